package com.blogspot.solveno.repetidordevoz;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Used to implement an onClick Listener for a link button, which dismisses the dialog and opens
 * the page for the author name stored in AppSettings.
 */
class DialogLinkClickListener implements View.OnClickListener {
    /** Communication link to owning class */
    final AboutDialog owner;
    /** Reference to dialog that launched this listener */
    private final Dialog dialog;
    /** passed application context */
    private final Context context;

    /**
     * constructor
     * @param owner owning about dialog
     * @param dialog dialog to dismiss on click
     * @param context context used to open the page
     */
    DialogLinkClickListener(AboutDialog owner, Dialog dialog, Context context) {
        // The owner reference is kept but not used by onClick.
        this.owner = owner;
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * Click event handler function
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the page opens so it does not stay on screen behind it.
        dialog.dismiss();
        // The page is chosen by AppSettings.authorName when clicked, not when the listener was
        // built.
        ExternalLinks.openAuthorPage(context, AppSettings.authorName);
    }
}
