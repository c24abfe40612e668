package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import menu.MenuBar;
import menu.MenuPanel;

class ResetSkinClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel selector;
	private final ImageView imageView;
	private final MenuBar action;
	private final Context context;

	ResetSkinClickListener(MainActivity mainactivity, MenuPanel menuPanel, ImageView imageView, MenuBar menuBar, Context context) {
		owner = mainactivity;
		selector = menuPanel;
		this.imageView = imageView;
		action = menuBar;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		selector.setOpen(false);
		// Type 0 shows the text instead of the head image.
		MainActivity.captureAudioText.setVisibility(View.VISIBLE);
		MainActivity.headImage.setVisibility(ImageView.GONE);
		selector.setAnchor(imageView);
		AppSettings.skinType = 0;
		action.refresh();
		owner.updateHeadImage(context);
	}
}
