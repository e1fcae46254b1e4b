/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls, no network. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up without a network: reports completion at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs before initialize returns; the SDK calls back later, on the main thread.
        listener.onInitializationComplete(new InitializationStatus());
    }

    /** No request is sent anywhere, so there is nothing for the configuration to change. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
