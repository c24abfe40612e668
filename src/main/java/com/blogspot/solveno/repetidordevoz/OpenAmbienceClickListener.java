/*
 * Closes the menu panel, then starts CaptureAmbienceActivity through the context given at
 * construction.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import menu.MenuPanel;

class OpenAmbienceClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel menuPanel;
	private final Context context;

	OpenAmbienceClickListener(MainActivity mainactivity, MenuPanel menuPanel, Context context) {
		owner = mainactivity;
		this.menuPanel = menuPanel;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		menuPanel.setOpen(false);
		// This is an explicit intent naming the class, so only that activity of this app is
		// started.
		Intent myIntent = new Intent(context,CaptureAmbienceActivity.class);  
		context.startActivity(myIntent); 					
	}
}
