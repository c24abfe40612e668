package com.blogspot.solveno.repetidordevoz;

import android.app.Dialog;
import android.view.View;

/**
 * Used to implement an onClick callback for a dialog you are going to close.
 */
class DialogDismissClickListener implements View.OnClickListener {
    /** Communication link to owning class */
    final AboutDialog owner;
    /** Dialog to which this listener has been assigned */
    private final Dialog dialog;

    /** Constructor */
    DialogDismissClickListener(AboutDialog owner, Dialog dialog) {
        // The owner reference is kept but not used by onClick.
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Click event handler function
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // Only closes the dialog; the clicked view is ignored.
        dialog.dismiss();
    }
}
