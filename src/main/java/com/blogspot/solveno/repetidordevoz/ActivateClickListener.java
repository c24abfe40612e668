package com.blogspot.solveno.repetidordevoz;

import android.view.View;
import android.widget.ImageView;

import menu.MenuBar;
import menu.MenuPanel;

class ActivateClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel selector;
	private final ImageView imageView;
	private final MenuBar action;

	ActivateClickListener(MainActivity mainactivity, MenuPanel menuPanel, ImageView imageView, MenuBar menuBar) {
		owner = mainactivity;
		selector = menuPanel;
		this.imageView = imageView;
		action = menuBar;
	}

	@Override
	public void onClick(View view) {
		// Opens the panel and anchors it to the tapped image, then redraws the menu bar.
		selector.setOpen(true);
		selector.setAnchor(imageView);
		action.refresh();
	}

}
