/*
 * Closes the menu panel, then has the main activity rebuild its effect menu using the stored
 * context.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;

import menu.MenuPanel;

class ReloadEffectsClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel menuPanel;
	private final Context context;

	ReloadEffectsClickListener(MainActivity mainactivity, MenuPanel menuPanel, Context context) {
		owner = mainactivity;
		this.menuPanel = menuPanel;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		menuPanel.setOpen(false);
		// This runs on every click, so each tap rebuilds the menu again.
		owner.setupEffectMenu(context);	       					
	}
}
