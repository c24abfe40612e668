package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// store utils
public class StoreUtils {

	// opens the store page of the given app
	public static void openAppPage(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.storeUrl + packageName));
		// needed when the context is not an activity
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
