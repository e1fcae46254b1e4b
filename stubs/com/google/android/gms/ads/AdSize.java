/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls, no network. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp; the adaptive banner here is the given width and a fixed 50 dp high. */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }
}
