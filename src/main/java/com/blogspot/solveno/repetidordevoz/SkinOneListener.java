package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import menu.MenuBar;
import menu.MenuPanel;

class SkinOneListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel menuPanel;
	private final Context context;
	private final ImageView imageView;
	private final MenuBar menuBar;

	SkinOneListener(MainActivity mainactivity, MenuPanel menuPanel, Context context, ImageView imageView, MenuBar menuBar) {
		owner = mainactivity;
		this.menuPanel = menuPanel;
		this.context = context;
		this.imageView = imageView;
		this.menuBar = menuBar;
	}
    
	@Override
    public void onClick(View view) {
		menuPanel.setOpen(false);
		MainActivity.captureAudioText.setVisibility(View.GONE);
		MainActivity.headImage.setVisibility(ImageView.VISIBLE);
		// The first skin image is shown before skinType changes, so the main activity refresh
		// runs with the new type already set.
		MainActivity.headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.sk1cc));
		menuPanel.setAnchor(imageView);
		// Must be set before updateHeadImage, which reads the current skin type.
		AppSettings.skinType = 1;
		menuBar.refresh();
		owner.updateHeadImage(context);
    }
    
}
