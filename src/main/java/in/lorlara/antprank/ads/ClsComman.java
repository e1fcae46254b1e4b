/*
 * Static ad settings and helpers: unit ID strings, a global isShowAd switch read by the ad
 * loaders, builders for ad requests and adaptive banner sizes, a bridge to the interstitial kept
 * by the application, and a connectivity check. The interstitial helpers cast the activity's
 * application context to MainApplication, so that class must be the app's Application or they
 * throw ClassCastException.
 */
package in.lorlara.antprank.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ClsComman {


    public static String ADV_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static String ADV_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
    public static String ADV_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000002";
    public static String ADV_OPEN_APP_UNIT_ID = "ca-app-pub-0000000000000000/0000000003";
    /**
     * When false, MainApplication.googlefullscreenads and AppOpenManager.fetchAd return without
     * loading anything.
     */
    public static boolean isShowAd = true;

    public static final String ADV_NATIVE = "ca-app-pub-0000000000000000/0000000004";

    public static final String InternetProblem = "NetworkException";

    /**
     * The catch builds the same default request again, so callers get a request even when the
     * first build throws, unless the second build throws too.
     */
    public static AdRequest GetAdRequest() {
        try {
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();
            return adRequest;

        } catch (Exception e) {
            e.printStackTrace();
            return new AdRequest
                    .Builder()
                    .build();
        }
    }

    /**
     * Registers onADClosed as the listener run on dismissal and returns the loaded interstitial,
     * which is null until a load succeeds and becomes null again once the ad is shown.
     */
    public static InterstitialAd getFullScreenAD(AppCompatActivity activity, onADClosedInterface onADClosed) {

        return ((MainApplication) activity.getApplicationContext()).getmInterstitialAd(onADClosed);
    }

    /**
     * Starts a new interstitial load through the application.
     */
    public static void setIntertitial(AppCompatActivity activity) {
        ((MainApplication) activity.getApplicationContext()).setmInterstitialAd();
    }



    public static AdSize getAdSize(Activity activity) {
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);



            float density = outMetrics.density;

            float widthPixels = outMetrics.widthPixels;

            // The adaptive banner API takes a width in dp, so pixels are divided by density; for
            // example 1080 px at density 2.75 gives about 392.7, cast to 392.
            float adWidth = widthPixels / density;


            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,(int) adWidth);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to a 500 dp width if reading the display metrics throws.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, 500);
        }
    }



    /**
     * Returns true at the first network reported as CONNECTED; returns false if the service is
     * missing, the array is null or empty, or no entry is connected.
     */
    public static boolean isNetworkAvailable(final Context context) {

        final ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            Log.d("isNetworkAvailable", " connectivity is null");
            return false;
        } else {

            Log.d("isNetworkAvailable", " connectivity is not null");

            final NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                Log.d("isNetworkAvailable", " info is not null");
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    } else {
                        Log.d("isNetworkAvailable", " info[" + i + "] is not connected");
                    }
                }
            } else {
                Log.d("isNetworkAvailable", " info is null");
            }
        }
        return false;
    }

}
