// Stand-in for the ad service's full-screen ad (the ad service is not rebuilt here): a loaded ad
// shows as a dialog, and the listener hears of it as the dialog closes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loaded at once here; the library loads asynchronously and tells the listener later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** whether an ad is loaded */
    public boolean isLoaded() {
        return loaded;
    }

    /** shows the loaded ad */
    public void show() {
        loaded = false;
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClosed();
            }
        });
        dialog.show();
    }
}
