/*
 * Stand-in for the Google Mobile Ads SDK, which no public registry serves. It never serves an ad:
 * initialisation calls back at once, a banner stays empty and every full-screen ad load fails.
 * Only the members this app calls are here.
 */
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
