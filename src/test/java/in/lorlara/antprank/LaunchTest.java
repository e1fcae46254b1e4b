/*
 * Robolectric test of a cold start. It resolves the launcher activity from the package manager
 * instead of naming SplashActivity and checks the application singleton. It then steps the main
 * looper past the splash delay and builds MainActivity from the intent the splash started,
 * checking that the controls the other tests use exist.
 */
package in.lorlara.antprank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import in.lorlara.antprank.ads.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherIntentShowsSplashThenHandsOverToMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // Both static accessors must return the very application Robolectric created, so code
        // using either sees the same instance.
        assertTrue(MainApplication.getInstance() == app && MainApplication.getContext() == app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(splash.findViewById(R.id.activity_splash));

        // 1500 ms is short of the 2000 ms splash delay, so nothing may have started yet and the
        // splash must still be alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 1000 ms brings the clock to 2500 ms, past the delay, so the hand-over has run
        // and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the exact intent the splash started, and every listed control
        // must be present in its layout.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int id : new int[]{R.id.btnPlayOutsideApp, R.id.btnStopOnScreen, R.id.btnSettingOutside,
                R.id.rbImmediately, R.id.rbDelay, R.id.spinnerDelay, R.id.adViewBanner}) {
            assertNotNull(main.findViewById(id));
        }
    }
}
