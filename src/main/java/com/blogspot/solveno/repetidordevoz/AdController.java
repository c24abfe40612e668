package com.blogspot.solveno.repetidordevoz;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * This class controls the banner ad and the interstitial ad
 */
public class AdController {

    /// banner placed in the advLayout view
    private AdView adView;

    /// full-screen interstitial ad
    private InterstitialAd interstitial;

    /// list of string IDs for devices that should not actually be shown ads, such as your development device
    private String[] testDeviceIds;

    /// counter reset by resetCounter()
    private int adCounter;

    /**
     * While this is -1, refreshIfDue() passes the time test on every call, since any elapsed time
     * is at least -1.
     */
    long refreshIntervalMs; // minimum time between shown interstitials; -1 until setRefreshInterval is called
    private long lastAdTime; // this is the time at which the last ad was marked as shown

    /**
     * Instantiate a new Ad Controller class to take care of these details for us.
     * Nothing is set up unless adsEnabled is true.
     * @param activity activity holding the advLayout view
     * @param context not used
     * @param adsEnabled whether ads are set up at all
     * @param bannerAdId not used; the banner uses a fixed ad unit id
     * @param delayLaunchMs not used
     * @param interstitialAdId ad unit id of the interstitial
     * @param testDeviceIds ids of test devices
     */
    public AdController(
            Activity activity,
            Context context,
            Boolean adsEnabled,
            String bannerAdId,
            int delayLaunchMs,
            String interstitialAdId,
            String[] testDeviceIds) {

        // When ads are disabled every field stays null, so loadInterstitial() would throw;
        // pauseAds() and isInterstitialLoaded() check for null.
        if (adsEnabled) {
            this.testDeviceIds = testDeviceIds;

            // Create Ad Framework
            LinearLayout advLayout = activity.findViewById(R.id.advLayout);
            adView = new AdView(activity);
            // The ad unit id is fixed here; the bannerAdId argument is not used.
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            adView.setAdSize(AdSize.BANNER);

            // The layout must contain R.id.advLayout, or findViewById returns null and this
            // throws.
            advLayout.addView(adView);

            // Request an ad
            AdRequest.Builder adBuilder = new AdRequest.Builder();

            // Add test device IDs so they don't receive "real" ads when testing
            adBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
            // testDeviceIds must not be null; loadInterstitial() also iterates it.
            for (int i = 0; i < testDeviceIds.length; i++) {
                adBuilder.addTestDevice(testDeviceIds[i]);
            }

            AdRequest adRequest = adBuilder.build();
            adView.loadAd(adRequest);

            // Set before the interstitial starts loading, so the listener sees -1 until
            // setRefreshInterval() is called.
            refreshIntervalMs = -1;

            // Initialize the Interstitial ad.
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(interstitialAdId);

            // event listener for the interstitial Ad
            interstitial.setAdListener(new AdRefreshListener(this));

            // The listener is set first so the load's callbacks reach AdRefreshListener.
            loadInterstitial();

            resetCounter();
            // Starts the refresh interval from construction time.
            markAdShown();
        }
    }

    /** pauses ad displays in the top banner ad frame */
    public void pauseAds() {
        // Safe to call when ads are disabled, since adView is null then.
        if (adView != null) {adView.pause();}
    }

    /**
     * loadInterstitial requests a new interstitial ad
     */
    final void loadInterstitial() {

        // create a new ad request builder with device ids added
        AdRequest.Builder adBuilder = new AdRequest.Builder();

        // Every interstitial request repeats the same test-device list as the banner request.
        adBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        for (int i = 0; i < testDeviceIds.length; i++) {
            adBuilder.addTestDevice(testDeviceIds[i]);
        }

        // create a new ad request object request
        AdRequest adRequest = adBuilder.build();

        // Each call replaces the pending interstitial request with a new one.
        interstitial.loadAd(adRequest);
    }

    /**
     * isInterstitialLoaded is a public wrapper to check from outside if the interstitial has been loaded into the controller.
     * @return true if interstitial is loaded and ready to show
     */
    public Boolean isInterstitialLoaded() {
        // False when ads are disabled, because the interstitial is never created then.
        if (interstitial != null && interstitial.isLoaded()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * resetCounter sets the ad counter back to zero.
     */
    public void resetCounter() {
        adCounter = 0;
    }

    /** markAdShown is called to note that an advertisement has just been shown.
     * This restarts the ad refresh timer.
     */
    public void markAdShown() {
        // Wall-clock time; changing the device clock shifts when the next ad is due.
        lastAdTime = System.currentTimeMillis();
    }

    /**
     * setRefreshInterval is used to set the duration for time to pass between showing new ads
     * @param ms - ms delay between showing ads
     */
    public void setRefreshInterval(long ms) {
        refreshIntervalMs = ms;
    }

    /**
     * refreshIfDue is used to check if an ad needs to be shown at this time.
     * If the refresh interval has passed and an interstitial is loaded currently,
     * then the interstitial is shown
     */
    public void refreshIfDue() {
        // Both conditions must hold, so a due ad that has not loaded waits until a later call.
        if (System.currentTimeMillis() - lastAdTime >= refreshIntervalMs && isInterstitialLoaded()) {
            interstitial.show();
        }
    }
}
