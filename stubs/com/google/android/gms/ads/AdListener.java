// Stand-in for the ad service's AdListener (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public class AdListener {
    /** called as an interstitial closes; does nothing by default */
    public void onAdClosed() {
    }
}
