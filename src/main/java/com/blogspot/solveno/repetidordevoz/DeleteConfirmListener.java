package com.blogspot.solveno.repetidordevoz;

import android.content.DialogInterface;

  /**
   * This class implements an OnClickListener for the alert dialog to delete a row of the Spinner list.
   */
  class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    final DeleteClickListener owner;
    /**
     * Captured when the dialog opens, so if the list changes first it may point at a different
     * effect.
     */
    private final int position;

    DeleteConfirmListener(DeleteClickListener owner, int position) {
      this.owner = owner;
      this.position = position;
    }

    /**
     * The same message is sent whatever whichButton is, but only the positive button uses this
     * listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
      // 104: ask the main activity to delete the effect at this position
      MainActivity.handler.obtainMessage(104, 0, 0, Integer.valueOf(position)).sendToTarget();
    }
 
  };
