/*
 * Stand-in for the Google Mobile Ads SDK, which no public registry serves. It never serves an ad:
 * initialisation calls back at once, a banner stays empty and every full-screen ad load fails.
 * Only the members this app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner of the given width in dp; the stand-in's banners are never filled, so height is 0. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }
}
