/*
 * Application subclass that starts the Mobile Ads SDK, keeps a single interstitial slot that
 * InterstitialLoadCallback fills and clears, and creates the AppOpenManager. It publishes itself
 * and its context through static fields set in onCreate, so getInstance and getContext return null
 * before onCreate has run.
 */
package in.lorlara.antprank.ads;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application {


    public static boolean isFileRefresh = false;
    public static Context context;
    /**
     * Set by getmInterstitialAd and called by the load callback when an interstitial is dismissed;
     * null until getmInterstitialAd is first called.
     */
    onADClosedInterface onADClosedInterface;
    /**
     * Incremented by InterstitialLoadCallback on each successful load.
     */
    int loadcounter = 0;
    int requestcounter = 0;
    InterstitialAd mInterstitialAd;
    private static AppOpenManager appOpenManager;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        MainApplication.context = context;
    }


    public static synchronized MainApplication getInstance() {
        return mainApplication;
    }

    private static MainApplication mainApplication;


    @Override
    public void onCreate() {
        super.onCreate();
        mainApplication = this;


        context = this;
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });


        // An empty list, so no device is registered for test ads.
        List<String> testDeviceIds = Collections.emptyList();


        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Starts the first interstitial load after the request configuration is applied and before
        // the app open manager is created.
        googlefullscreenads();


        appOpenManager = new AppOpenManager(this);


    }

    public void setmInterstitialAd() {
        googlefullscreenads();
    }

    /**
     * Replaces any earlier listener, so only the most recent caller is told of a dismissal.
     */
    public InterstitialAd getmInterstitialAd(in.lorlara.antprank.ads.onADClosedInterface onADClosed) {
        this.onADClosedInterface = onADClosed;
        return mInterstitialAd;
    }


    /**
     * Each call starts a fresh load with a new callback; the result reaches mInterstitialAd
     * asynchronously.
     */
    public void googlefullscreenads() {
        try {
            if (!ClsComman.isShowAd) {
                return;
            }
            InterstitialAd.load(this, ClsComman.ADV_INTERSTITIAL_ID, ClsComman.GetAdRequest(), new InterstitialLoadCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
