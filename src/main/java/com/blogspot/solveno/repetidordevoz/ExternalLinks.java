package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// links to pages outside the app
public class ExternalLinks {

	// opens the store's page of the author's apps
	public static void openAuthorPage(Context context, String authorName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(authorName)));
		// needed when the context is not an activity
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
