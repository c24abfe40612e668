/*
 * Closes the given dialog, then opens this app's store page by its package name through
 * StoreUtils.
 */
package com.blogspot.solveno.repetidordevoz;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class RateAppClickListener implements android.view.View.OnClickListener {
	final AboutDialog owner;
    private final Dialog dialog;
    private final Context context;

	RateAppClickListener(AboutDialog aboutdialog, Dialog dialog, Context context) {
		owner = aboutdialog;
        this.dialog = dialog;
        this.context = context;
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed before the store page is opened.
		dialog.dismiss();
	    StoreUtils.openAppPage(context, context.getPackageName());	
	}

}
