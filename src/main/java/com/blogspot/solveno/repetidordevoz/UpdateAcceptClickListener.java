package com.blogspot.solveno.repetidordevoz;

import android.content.DialogInterface;

/**
 * Click listener for the "yes" button of the update dialog.
 */
class UpdateAcceptClickListener implements DialogInterface.OnClickListener {
    /** reference to containing UpdateCheckTask parent class */
    final UpdateCheckTask owner;

    UpdateAcceptClickListener(UpdateCheckTask owner) {
        this.owner = owner;
    }

    /** opens the store page of the checked package */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoreUtils.openAppPage(owner.checker.context, owner.checker.packageName);
    }
}
