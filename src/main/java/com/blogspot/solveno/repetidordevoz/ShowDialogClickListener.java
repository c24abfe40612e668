/*
 * Creates a new AboutDialog with the stored context on each click; the dialog object is not kept.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;

class ShowDialogClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final Context context;

	ShowDialogClickListener(MainActivity mainactivity, Context context) {
		owner = mainactivity;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		new AboutDialog(context);		
    }

}
