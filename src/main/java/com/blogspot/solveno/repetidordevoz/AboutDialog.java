package com.blogspot.solveno.repetidordevoz;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The About dialog: the app's name and version, and buttons to close it, to see the author's
 * apps and to rate this app.
 */
class AboutDialog {

	AboutDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.about);
		dialog.setTitle(R.string.about);
		((TextView) dialog.findViewById(R.id.aboutText)).setText(context.getResources().getString(R.string.app_name) + " " + AppUtils.getVersionName(context));
		dialog.findViewById(R.id.closeButton).setOnClickListener(new DialogDismissClickListener(this, dialog));
		dialog.findViewById(R.id.authorButton).setOnClickListener(new DialogLinkClickListener(this, dialog, context));
		dialog.findViewById(R.id.rateButton).setOnClickListener(new RateAppClickListener(this, dialog, context));
		dialog.show();
	}
}
