/*
 * Opens the menu panel, anchors it to the stored image view, and then refreshes the menu bar.
 */
package com.blogspot.solveno.repetidordevoz;

import android.view.View;
import android.widget.ImageView;

import menu.MenuBar;
import menu.MenuPanel;

class OpenMenuClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel menuPanel;
	private final ImageView imageView;
	private final MenuBar menuBar;

	OpenMenuClickListener(MainActivity mainactivity, MenuPanel menuPanel, ImageView imageView, MenuBar menuBar) {
		owner = mainactivity;
		this.menuPanel = menuPanel;
		this.imageView = imageView;
		this.menuBar = menuBar;
	}

	@Override
	public void onClick(View view) {
		menuPanel.setOpen(true);
		// The anchor is set after the panel opens, and the refresh runs last so it comes after
		// both changes.
		menuPanel.setAnchor(imageView);
		menuBar.refresh();
	}

}
