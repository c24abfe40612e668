package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;

import menu.MenuPanel;

class MainActionClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel selector;
	private final Context context;

	MainActionClickListener(MainActivity mainactivity, MenuPanel menuPanel, Context context) {
		owner = mainactivity;
		selector = menuPanel;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// Closes the panel and then rebuilds the effect menu.
		selector.setOpen(false);
		owner.setupEffectMenu(context);	       					
	}
}
