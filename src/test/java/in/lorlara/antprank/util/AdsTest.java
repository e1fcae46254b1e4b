/*
 * Robolectric tests of the ad plumbing: banners on both screens, the interstitial handed out by
 * ClsComman and the app-open ad held by AppOpenManager. They also cover the ads-off switch, the
 * network check, the stored ad ids, the market link and bitmap release. The manager is read from
 * MainApplication's static appOpenManager field, and its appOpenAd field is read by reflection, so
 * a different object there means a new load. isShowAd is static and outlives a test, so the one
 * test that clears it restores it in finally.
 */
package in.lorlara.antprank.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.lorlara.antprank.MainActivity;
import in.lorlara.antprank.OutsideSettings;
import in.lorlara.antprank.PrankTest;
import in.lorlara.antprank.R;
import in.lorlara.antprank.SplashActivity;
import in.lorlara.antprank.ads.AppOpenManager;
import in.lorlara.antprank.ads.ClsComman;
import in.lorlara.antprank.ads.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppOpenManager manager = ReflectionHelpers.getStaticField(MainApplication.class, "appOpenManager");

    /**
     * Builds one of each screen that holds an adViewBanner container.
     */
    private static List<Activity> screens() {
        List<Activity> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        screens.add(Robolectric.buildActivity(OutsideSettings.class).setup().get());
        return screens;
    }

    private Object appOpenAd() {
        return ReflectionHelpers.getField(manager, "appOpenAd");
    }

    @Test
    public void bothScreensHoldAScreenWideBanner() {
        for (Activity screen : screens()) {
            // The AdView is the container's first child. Its width must equal the screen width in
            // dp, truncated; for example 720 px at density 2.0 gives 360.
            AdView banner = (AdView) ((ViewGroup) screen.findViewById(R.id.adViewBanner)).getChildAt(0);
            DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
            assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
            assertEquals(ClsComman.ADV_BANNER_ID, banner.getAdUnitId());
        }
    }

    @Test
    public void theInterstitialLoadedAtStartIsHandedOutAndReplacedAfterItCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambdas count closings, since lambdas may only capture
        // effectively final locals.
        int[] closed = {0};
        InterstitialAd first = ClsComman.getFullScreenAD(main, () -> closed[0]++);
        assertEquals(ClsComman.ADV_INTERSTITIAL_ID, first.getAdUnitId());
        // Showing the first ad must run the close callback once. The next call must then hand out
        // a different, already loaded ad, and setIntertitial loads yet another.
        first.show(main);
        assertEquals(1, closed[0]);
        InterstitialAd second = ClsComman.getFullScreenAD(main, () -> closed[0]++);
        assertNotNull(second);
        assertNotSame(first, second);
        ClsComman.setIntertitial(main);
        assertNotSame(second, ClsComman.getFullScreenAD(main, () -> closed[0]++));
    }

    @Test
    public void theAppOpenAdShowsOnLeavingTheSplashAndOnReturningAndExpires() {
        // Registers the lifecycle-process provider so ProcessLifecycleOwner is set up and process
        // lifecycle events are dispatched in this test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "in.lorlara.antprank.lifecycle-process");
        assertNull(appOpenAd());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Setting up the splash alone must start a fetch.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Object fetched = appOpenAd();
        assertNotNull(fetched);

        // Two seconds reach the splash delay. Building MainActivity leaves the ad untouched, but
        // destroying the splash uses it, after which a new one is loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        assertEquals(fetched, appOpenAd());
        splash.pause().stop().destroy();
        Object next = appOpenAd();
        assertNotNull(next);
        assertNotSame(fetched, next);

        // Stopping MainActivity and idling a second gives ProcessLifecycleOwner time to report the
        // app as backgrounded. Resuming then uses the ad and replaces it.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.start().resume();
        assertNotSame(next, appOpenAd());

        // An ad is usable for under four hours. Loaded one minute short of that it is available;
        // loaded exactly four hours ago it is not.
        long fourHours = 4 * 3600000L;
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - fourHours + 60000);
        assertTrue(manager.isAdAvailable());
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - fourHours);
        assertFalse(manager.isAdAvailable());
        // Asking to show with only an expired ad logs Can not show ad. under the AppOpenManager
        // tag and loads a new ad, so one is available again.
        ShadowLog.clear();
        manager.showAdIfAvailable();
        assertTrue(manager.isAdAvailable());
        assertEquals("Can not show ad.", ShadowLog.getLogsForTag("AppOpenManager").get(0).msg);
    }

    @Test
    public void withAdsOffNoBannerAndNoLoadStarts() {
        ClsComman.isShowAd = false;
        try {
            for (Activity screen : screens()) {
                assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adViewBanner)).getChildCount());
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // With ads off no banner is added. The ad handed out here can still be shown, but
            // setIntertitial then loads nothing, so the next call returns null and the manager
            // never gets an ad.
            ClsComman.getFullScreenAD(main, () -> { }).show(main);
            ClsComman.setIntertitial(main);
            assertNull(ClsComman.getFullScreenAD(main, () -> { }));
            manager.showAdIfAvailable();
            assertFalse(manager.isAdAvailable());
        } finally {
            ClsComman.isShowAd = true;
        }
    }

    @Test
    public void theNetworkIsAvailableOnlyWhileOneIsConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected network, and disconnecting every NetworkInfo must
        // make the check fail.
        assertTrue(ClsComman.isNetworkAvailable(app));
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(ClsComman.isNetworkAvailable(app));
    }

    @Test
    public void theAdIdsAreKeptTogether() {
        SharePrefrClass ids = new SharePrefrClass(app);
        // A fresh sp_adv file reports no ids. After addData all three read back and are stored,
        // and an empty interstitial id makes isContains false again.
        assertFalse(ids.isContains());
        ids.addData("app", "banner", "inter");
        assertTrue(ids.isContains());
        assertEquals("app banner inter", ids.getAdvAppId() + " " + ids.getAdvBannerId() + " " + ids.getAdvInterId());
        assertTrue(app.getSharedPreferences("sp_adv", Context.MODE_PRIVATE).contains(SharePrefrClass.ADV_INTER_ID));
        ids.addData("app", "banner", "");
        assertFalse(ids.isContains());
    }

    @Test
    public void shareAppOpensTheMarketPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The package name goes into a market details URI opened with ACTION_VIEW.
        main.shareApp("com.example.app");
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.app", market.getDataString());
    }

    @Test
    public void releaseBitmapsRecyclesTheLatestFramesOnce() {
        // A live overlay from PrankTest.playNow is used so the view holds the frames it loaded.
        // The second release must not throw on bitmaps that are already recycled.
        AnimalView view = PrankTest.overlayWindows(PrankTest.playNow()).get(0).findViewById(R.id.antView);
        view.releaseBitmaps();
        for (Bitmap frame : view.frames) {
            assertTrue(frame.isRecycled());
        }
        view.releaseBitmaps();
    }
}
