/*
 * Closes the menu panel, then starts ImportEffectActivity through the context given at
 * construction.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import menu.MenuPanel;

class OpenImportClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel menuPanel;
	private final Context context;

	OpenImportClickListener(MainActivity mainactivity, MenuPanel menuPanel, Context context) {
		owner = mainactivity;
		this.menuPanel = menuPanel;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		menuPanel.setOpen(false);
		// The intent is built and started with the stored context, not the clicked view's.
		Intent myIntent = new Intent(context,ImportEffectActivity.class);  
		context.startActivity(myIntent); 					
	}
}
