package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import menu.MenuBar;
import menu.MenuPanel;

class SkinTwoListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel selector;
	private final Context context;
	private final ImageView imageView;
	private final MenuBar action;

	SkinTwoListener(MainActivity mainactivity, MenuPanel menuPanel, Context context, ImageView imageView, MenuBar menuBar) {
		owner = mainactivity;
		selector = menuPanel;
		this.context = context;
		this.imageView = imageView;
		action = menuBar;
	}

	@Override
	public void onClick(View view) {
		selector.setOpen(false);
		MainActivity.captureAudioText.setVisibility(View.GONE);
		MainActivity.headImage.setVisibility(ImageView.VISIBLE);
		// Shows the second skin's first image; the type is set before the refresh so it uses this
		// skin.
		MainActivity.headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.t21cc));
		selector.setAnchor(imageView);
		AppSettings.skinType = 2;
		action.refresh();
		owner.updateHeadImage(context);
	}
    
}
