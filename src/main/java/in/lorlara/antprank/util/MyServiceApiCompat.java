/*
 * Static pass-throughs that build a NotificationChannel and call the three-argument
 * startForeground on a MyService. Both calls exist only on newer Android API levels, so callers
 * must check the level first.
 */
package in.lorlara.antprank.util;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * Static wrappers for the NotificationChannel constructor and the three-argument startForeground,
 * both of which need newer API levels.
 */
public final class MyServiceApiCompat {
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void startForegroundCompat(MyService myService, int id, Notification notification, int foregroundServiceType) {
        myService.startForeground(id, notification, foregroundServiceType);
    }
}
