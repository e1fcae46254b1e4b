package in.lorlara.antprank.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Caches a loaded interstitial on the application, then clears it or reloads it as it is shown.
 */
class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    final MainApplication app;

    InterstitialLoadCallback(MainApplication application) {
        app = application;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The mInterstitialAd reference will be null until
        // an ad is loaded.
        app.loadcounter++;
        app.mInterstitialAd = interstitialAd;

        app.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {

                // The listener last passed to getmInterstitialAd is told before the ad is cleared
                // and the next one is requested.
                app.onADClosedInterface.onFullscreenAdClosed();
                // Called when fullscreen content is dismissed.
                app.mInterstitialAd = null;
                app.setmInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                app.mInterstitialAd = null;
                // A failed show drops the ad and requests another without notifying the listener.
                app.setmInterstitialAd();
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Make sure to set your reference to null so you don't
                // show it a second time.
                app.mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // No cached ad remains, and no retry is started here.
        app.mInterstitialAd = null;
        Log.w("QuadAds:", ".......Google FullScreen ads failed....." + loadAdError.getMessage());
    }
}
