package in.lorlara.antprank.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import in.lorlara.antprank.SplashActivity;

import java.util.Date;

/** Shows app open ads when the app comes to the foreground. */
public class AppOpenManager
    implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


  private static final String LOG_TAG = "AppOpenManager";
private final MainApplication myApplication;

  private AppOpenAd.AppOpenAdLoadCallback loadCallback;

  private AppOpenAd appOpenAd = null;
  private Activity currentActivity;

  /**
   * Static, so the showing flag is shared by every manager instance.
   */
  private static boolean isShowingAd = false;
  private long loadTime = 0;

  /** Constructor. */
  public AppOpenManager(MainApplication myApplication) {
    this.myApplication = myApplication;
    // Activity callbacks track which activity to show over; the process observer shows the ad
    // whenever the app returns to the foreground.
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    showAdIfAvailable();
    Log.d(LOG_TAG, "onStart");
  }

  /**
   * Shows the cached ad, or starts a load when one is already showing, none is loaded, or it is
   * over four hours old.
   */
  public void showAdIfAvailable() {
    // Only show ad if there is not already an app open ad currently showing
    // and an ad is available.
    if (!isShowingAd && isAdAvailable()) {
      Log.d(LOG_TAG, "Will show ad.");

      FullScreenContentCallback fullScreenContentCallback =
          new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
              // Set the reference to null so isAdAvailable() returns false.
              AppOpenManager.this.appOpenAd = null;
              isShowingAd = false;
              // Start the next load right away so an ad is ready for the following foreground
              // event.
              fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {}

            @Override
            public void onAdShowedFullScreenContent() {
              isShowingAd = true;
            }
          };

      // The ad is shown over whichever activity last started or resumed.
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

      appOpenAd.show(currentActivity);

    } else {
      Log.d(LOG_TAG, "Can not show ad.");
      fetchAd();
    }
  }

  /** Request an ad. */
  public void fetchAd() {
    // Ads turned off globally means no load is ever started.
    if(!ClsComman.isShowAd)
    {
      return;
    }

    // Skip the request while a fresh ad is cached, so at most one is held.
    if (isAdAvailable()) {
      Log.d(LOG_TAG, "isAdAvailable");
      return;
    }

    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {
          /**
           * Called when an app open ad has loaded.
           *
           * @param ad the loaded app open ad.
           */
          @Override
          public void onAdLoaded(AppOpenAd ad) {
            appOpenAd = ad;
            // This time drives the four-hour expiry in isAdAvailable.
            loadTime = (new Date()).getTime();
            Log.d(LOG_TAG, "Loaded Sucess");
          }

          /**
           * Called when an app open ad has failed to load.
           *
           * @param loadAdError the error.
           */
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d(LOG_TAG, "" + loadAdError.getMessage());
          }
        };
    AdRequest request = getAdRequest();
    AppOpenAd.load(
        myApplication, ClsComman.ADV_OPEN_APP_UNIT_ID, request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  /** Utility method to check if ad was loaded more than n hours ago. */
  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // Example: with numHours 4 the limit is 4 * 3,600,000 = 14,400,000 ms. An ad loaded exactly
    // that long ago counts as expired.
    long dateDifference = (new Date()).getTime() - this.loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  /** Creates and returns ad request. */
  private AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }

  /** Utility method to check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    // An ad loaded more than four hours ago counts as unavailable, which makes the next show
    // attempt start a new load instead.
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }



  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


  }



  @Override
  public void onActivityDestroyed(Activity activity) {
    // Leaving the splash screen is a second trigger for showing, besides the app coming to the
    // foreground.
    if (activity.getClass()==SplashActivity.class) {
      showAdIfAvailable();
    }

    // Cleared on every destroy, including destroys of activities that are no longer current.
    currentActivity = null;

  }


  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;

  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

}
