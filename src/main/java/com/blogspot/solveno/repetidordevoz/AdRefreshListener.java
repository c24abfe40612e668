package com.blogspot.solveno.repetidordevoz;

import com.google.android.gms.ads.AdListener;

/** Ad listener of the interstitial that loads the next interstitial when called back */
class AdRefreshListener extends AdListener {

    final AdController owner;

    AdRefreshListener(AdController owner) {
        // The owner is needed to reload the interstitial and restart its timer.
        this.owner = owner;
    }

    /**
     * After each callback the next interstitial is requested at once, so one is usually ready when
     * refreshIfDue() next checks.
     */
    @Override
    public void onAdClosed() {
        // Load the next interstitial
        owner.loadInterstitial();
        // restart the refresh interval when refreshing is enabled
        if (owner.refreshIntervalMs > 0) {owner.markAdShown();}
    }
}
