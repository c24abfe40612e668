package com.blogspot.solveno.repetidordevoz;

import android.content.DialogInterface;

/**
 * an OnCancelListener for the progress dialog that appears when checking for updates
 * When called, it will set a boolean to true to prevent final results from showing.
 */
class UpdateCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Only its cancelled flag is changed.
     */
    final UpdateCheckTask owner;

    /** constructor */
    UpdateCancelListener(UpdateCheckTask owner) {
        // The cancel listener keeps the task so it can set its flag.
        this.owner = owner;
    }

    /** this event fires if the user cancels the progress dialog */
    @Override
    public void onCancel(DialogInterface dialog) {
        // set cancelled flag so result will not be shown
        owner.cancelled = true;
    }
}
