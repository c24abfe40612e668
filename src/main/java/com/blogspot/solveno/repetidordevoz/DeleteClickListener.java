/*
 * Confirms deletion of a spinner row when its delete icon is tapped, showing a confirm/cancel
 * dialog that names the effect; confirming passes the row index to a DeleteConfirmListener,
 * cancelling just closes the dialog.
 */
package com.blogspot.solveno.repetidordevoz;

import android.app.AlertDialog;
import android.view.View;

  /**
   * This class implements an OnClickListener for the "delete" button for a row of the Spinner list.
   */
  class DeleteClickListener implements View.OnClickListener {
    
    final EffectAdapter owner;
    
    DeleteClickListener(EffectAdapter a) {
      owner = a;
    }
    
    @Override
    public void onClick(View v) {
      // The tag is the row index that EffectAdapter.buildView stored on the icon, and it is used
      // to look up the effect in owner.items.
      Integer position = (Integer) v.getTag();
      AlertDialog dialog =  new AlertDialog.Builder(owner.context)
        .setMessage(owner.context.getResources().getString(R.string.ask_delete_effect) + " '" + ((Effect) owner.items.get(position)).name + "'?")
        .setPositiveButton(owner.context.getResources().getString(R.string.dialog_yes), new DeleteConfirmListener(this, position.intValue()))
        .setNegativeButton(owner.context.getResources().getString(R.string.dialog_no), null)
        .create();
      dialog.show();
    }
}
