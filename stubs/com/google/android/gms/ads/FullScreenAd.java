/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls, no network. */
package com.google.android.gms.ads;

import android.app.Activity;

/** What the stand-in's app open and interstitial ads share: show() reports shown, then dismissed. */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** An ad shows over an activity: without one, it fails to show. */
    public void show(Activity activity) {
        if (fullScreenContentCallback == null) {
            return;
        }
        if (activity == null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show over", null));
            return;
        }
        // Dismissal follows at once; the SDK reports it only when the user closes the ad.
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
