// Stand-in for the ad service's AdSize (the ad service is not rebuilt here): the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {
    /** the standard banner, 320 x 50 dp */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
