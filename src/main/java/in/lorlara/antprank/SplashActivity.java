/*
 * Shows the splash layout, waits two seconds, points the activity's intent at MainActivity and
 * calls GotoPage. LaunchTest expects MainActivity to have been started and the splash to be
 * finishing at that point.
 */
package in.lorlara.antprank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import in.lorlara.antprank.ads.AdsClass;

/**
 * Launcher screen: shows the splash layout, then hands over to MainActivity and finishes, which
 * lets AppOpenManager show the app open ad.
 */
public class SplashActivity extends AdsClass {
    /**
     * LaunchTest sees nothing started at 1500 ms and MainActivity started at 2500 ms.
     */
    private static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setIntent(new Intent(SplashActivity.this, MainActivity.class));
                GotoPage();
            }
        }, SPLASH_DELAY_MS);
    }
}
