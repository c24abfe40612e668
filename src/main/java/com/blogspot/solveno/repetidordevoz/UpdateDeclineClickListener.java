package com.blogspot.solveno.repetidordevoz;

import android.content.DialogInterface;

/**
 * Click listener for the "no" button of the update dialog.
 */
class UpdateDeclineClickListener implements DialogInterface.OnClickListener {
    /** reference to containing UpdateCheckTask parent class */
    final UpdateCheckTask owner;

    /**
     * Only the owner reference is stored.
     */
    UpdateDeclineClickListener(UpdateCheckTask owner) {
        this.owner = owner;
    }

    /** declining back to main app does nothing  */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
