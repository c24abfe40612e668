/*
 * Switches back to skin 0. The capture text shows again and the head image is hidden. The menu
 * re-anchors and refreshes, and the main activity updates the head image.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import menu.MenuBar;
import menu.MenuPanel;

class ResetSkinClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel menuPanel;
	private final ImageView imageView;
	private final MenuBar menuBar;
	private final Context context;

	ResetSkinClickListener(MainActivity mainactivity, MenuPanel menuPanel, ImageView imageView, MenuBar menuBar, Context context) {
		owner = mainactivity;
		this.menuPanel = menuPanel;
		this.imageView = imageView;
		this.menuBar = menuBar;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		menuPanel.setOpen(false);
		MainActivity.captureAudioText.setVisibility(View.VISIBLE);
		MainActivity.headImage.setVisibility(ImageView.GONE);
		menuPanel.setAnchor(imageView);
		// With skinType 0, StateCodec.updateProgressIcon only moves the progress bar and leaves
		// the head image alone.
		AppSettings.skinType = 0;
		menuBar.refresh();
		owner.updateHeadImage(context);
	}
}
