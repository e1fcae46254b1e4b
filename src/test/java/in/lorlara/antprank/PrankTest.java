/*
 * Robolectric tests of the prank flow from the main screen: play, delayed play, stop from the
 * screen, the overlay's stop button and the notification. Clicks on MainActivity only record start
 * requests, so each test pulls the requested intent with nextStartedService and uses run to create
 * and start that service. State is shared through the ScorpionPrankPreference file, mainly
 * is_pet_showed, which play clears and every stop sets. overlayWindows, listAsRunning and playNow
 * are public static so the util tests can reuse them to reach a live overlay.
 */
package in.lorlara.antprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import in.lorlara.antprank.util.AnimalView;
import in.lorlara.antprank.util.CountDownService;
import in.lorlara.antprank.util.MyService;

@RunWith(RobolectricTestRunner.class)
public class PrankTest {
    /**
     * Instance fields are evaluated again for each test, and Robolectric gives each test a fresh
     * application, so these preferences start empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ScorpionPrankPreference", Context.MODE_PRIVATE);

    private MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    /** Does the host's part for a service start that the app asked for. */
    private static <T extends android.app.Service> ServiceController<T> run(Class<T> cls, Intent intent) {
        // Fails early when the app asked for a different service than the caller expects.
        // startCommand(0, 1) then delivers the first start with no flags and start id 1.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    /** The windows of type 2038, TYPE_APPLICATION_OVERLAY. */
    public static List<View> overlayWindows(Context context) {
        // Views come from Robolectric's window manager shadow, which keeps every view added
        // through it. The cast requires each view to carry WindowManager.LayoutParams.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == 2038) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** Makes ActivityManager list a service of this class as running. */
    public static void listAsRunning(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, cls);
        // setServices replaces the whole list, so only the class from the latest call counts as
        // running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    /** Play on the main screen with the overlay permission, and the host starting the service. */
    public static MyService playNow() {
        // Each call builds a new MainActivity and a new MyService, so a second call in one test
        // adds another overlay window beside the first.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btnPlayOutsideApp).performClick();
        return run(MyService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).get();
    }

    @Test
    public void playStartsTheOverlayServiceInTheForegroundOnlyOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        // Preset to true so the check after the click proves that play cleared it, not that it was
        // never set.
        prefs.edit().putBoolean("is_pet_showed", true).commit();
        MainActivity main = mainScreen();
        main.findViewById(R.id.btnPlayOutsideApp).performClick();
        assertFalse(prefs.getBoolean("is_pet_showed", true));

        ServiceController<MyService> controller = run(MyService.class, nextStartedService());
        // A second start with id 2 must not add another overlay window to the running service.
        MyService service = controller.startCommand(0, 2).get();
        List<View> windows = overlayWindows(service);
        assertEquals(1, windows.size());
        View overlay = windows.get(0);
        assertTrue(overlay.findViewById(R.id.antView) instanceof AnimalView);
        assertNotNull(overlay.findViewById(R.id.btnStop));

        // The foreground notification uses id 1. Its tap target is a broadcast, not an activity,
        // carrying action_stop_animal to MyNotificationService.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Click to exit", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent exit = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isBroadcast());
        assertEquals("action_stop_animal", exit.getAction());
        assertEquals("in.lorlara.antprank.util.MyNotificationService", exit.getComponent().getClassName());

        // With either service listed as running, play must request nothing. Because listAsRunning
        // replaces the list, each pass lists only one of the two.
        for (Class<?> running : new Class<?>[]{MyService.class, CountDownService.class}) {
            listAsRunning(running);
            main.findViewById(R.id.btnPlayOutsideApp).performClick();
            assertNull(nextStartedService());
        }
    }

    @Test
    public void playWithoutOverlayPermissionAsksForItAndActsOnTheAnswer() {
        MainActivity main = mainScreen();
        main.findViewById(R.id.btnPlayOutsideApp).performClick();
        // Without the permission, play opens the system overlay-permission screen for this package
        // with request code 33 and starts no service.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        assertEquals("package:in.lorlara.antprank", request.intent.getDataString());
        assertEquals(33, request.requestCode);
        assertNull(nextStartedService());

        // A cancelled answer while the permission is still missing shows the toast and starts
        // nothing.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("You must enable overlay permission to use this function", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedService());

        // Once the permission is granted and the answer comes back, the service start goes out
        // without another click.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(MyService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void delayedPlayCountsDownThenStartsThePrankAndStopsItself() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs.edit().putBoolean("is_pet_showed", true).commit();
        MainActivity main = mainScreen();
        Spinner spinner = main.findViewById(R.id.spinnerDelay);
        // The spinner is disabled in immediate mode. Choosing the delay radio button enables it
        // and unchecks rbImmediately.
        assertFalse(spinner.isEnabled());
        main.findViewById(R.id.rbDelay).performClick();
        assertTrue(spinner.isEnabled());
        assertFalse(((RadioButton) main.findViewById(R.id.rbImmediately)).isChecked());
        // Item 1 is saved as key_time_delay 10, the countdown length in seconds.
        spinner.setSelection(1);
        main.findViewById(R.id.btnPlayOutsideApp).performClick();
        assertEquals(10, prefs.getInt("key_time_delay", 0));

        // The countdown runs on the main looper. At 9900 ms nothing has started, and the preset
        // is_pet_showed has not yet been cleared.
        CountDownService countdown = run(CountDownService.class, nextStartedService()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertNull(nextStartedService());
        assertTrue(prefs.getBoolean("is_pet_showed", false));

        // 200 ms more gives 10100 ms, past the 10 s delay, so MyService is requested, the flag is
        // cleared and the countdown stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MyService.class.getName(), nextStartedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("is_pet_showed", true));
        assertTrue(shadowOf(countdown).isStoppedBySelf());
    }

    @Test
    public void stopOnTheMainScreenStopsBothServicesAndTheOverlayGoes() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = mainScreen();
        main.findViewById(R.id.btnPlayOutsideApp).performClick();
        ServiceController<MyService> prank = run(MyService.class, nextStartedService());
        // CountDownService is started directly with a bare intent so that both services are alive
        // when stop is pressed.
        ServiceController<CountDownService> countdown = run(CountDownService.class,
                new Intent(app, CountDownService.class));

        // Stop requests MyService first, then CountDownService, and sets is_pet_showed.
        main.findViewById(R.id.btnStopOnScreen).performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CountDownService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("is_pet_showed", false));

        // In Robolectric stopService only records the request, so the notification and overlay
        // stay until each controller is destroyed.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1));
        prank.destroy();
        countdown.destroy();
        assertTrue(overlayWindows(prank.get()).isEmpty());
        assertNull(shadowOf(notifications).getNotification(1));
        // Ten idle seconds after the countdown is destroyed must not start the prank late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(nextStartedService());
    }

    @Test
    public void theOverlaysStopButtonStopsBothServices() {
        // The overlay's own stop button must request the same two stops, in the same order, as the
        // main screen's button.
        MyService service = playNow();
        overlayWindows(service).get(0).findViewById(R.id.btnStop).performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CountDownService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theNotificationExitsThePrankAndTheProcess() throws Exception {
        MyService service = playNow();
        // Sending the content intent and idling the looper delivers the broadcast. It sets
        // is_pet_showed, stops MyService and kills this process, as ShadowProcess records.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("is_pet_showed", false));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theMainScreenRemembersTheModeAndDelay() {
        // The controller is kept so the screen can be paused, stopped and destroyed before a
        // second screen opens, proving the choice survives leaving the screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbDelay).performClick();
        ((Spinner) main.findViewById(R.id.spinnerDelay)).setSelection(3);
        controller.pause().stop().destroy();

        MainActivity again = mainScreen();
        assertTrue(((RadioButton) again.findViewById(R.id.rbDelay)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rbImmediately)).isChecked());
        Spinner spinner = again.findViewById(R.id.spinnerDelay);
        assertTrue(spinner.isEnabled());
        // Selection 3 comes back as the string 30, so the spinner's items are strings.
        assertEquals("30", spinner.getSelectedItem());
    }
}
