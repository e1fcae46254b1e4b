package in.lorlara.antprank.util;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * Static wrappers for the NotificationChannel constructor and the three-argument startForeground,
 * both of which need newer API levels.
 */
public final class MyService$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ NotificationChannel createChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* synthetic */ void startForegroundCompat(MyService myService, int i, Notification notification, int i2) {
        myService.startForeground(i, notification, i2);
    }
}
