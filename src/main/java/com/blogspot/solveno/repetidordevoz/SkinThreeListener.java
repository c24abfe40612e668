/*
 * Selects skin 3. It hides the capture text and shows the head image with its first picture. It
 * then re-anchors the menu, stores skinType 3, refreshes the menu bar and has the main activity
 * update the head image.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import menu.MenuBar;
import menu.MenuPanel;

class SkinThreeListener implements android.view.View.OnClickListener {
	final MainActivity owner;
	private final MenuPanel menuPanel;
	private final Context context;
	private final ImageView imageView;
	private final MenuBar menuBar;

	SkinThreeListener(MainActivity mainactivity, MenuPanel menuPanel, Context context, ImageView imageView, MenuBar menuBar) {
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
		MainActivity.headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.cy1cc));
		menuPanel.setAnchor(imageView);
		// StateCodec reads 3 to build head image names with the cy prefix, and for this skin it
		// maps the mm state to aa. The value is set before the refresh and updateHeadImage.
		AppSettings.skinType = 3;
		menuBar.refresh();
		owner.updateHeadImage(context);
	}
}
