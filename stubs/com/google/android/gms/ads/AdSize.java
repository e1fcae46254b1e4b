/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls, no network. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size: only its width in dp, which is all the app sets. */
public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /**
     * Keeps the width only; the SDK also works out a height for the banner.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}
