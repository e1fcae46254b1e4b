/*
 * Foreground service that shows an inflated layout as a full-screen overlay above other apps,
 * together with an ongoing notification. onCreate builds the view and window parameters once. The
 * first onStartCommand adds the view to the WindowManager, and every call posts the notification
 * whose tap sends the stop broadcast to MyNotificationService. onDestroy cancels the notification
 * and removes the view if it was added.
 */
package in.lorlara.antprank.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import in.lorlara.antprank.R;

public class MyService extends Service implements View.OnTouchListener {
    /**
     * Keeps the view from being added to the WindowManager twice, which would throw.
     */
    private boolean started;
    View customView;
    private SharedPreferences sharedPreferences;
    WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager = null;
    /**
     * On Android 12 and later, touches pass through an overlay window from another app only when
     * its opacity is at most 0.8.
     */
    private static final float MAXIMUM_OPACITY_ALLOWED_FOR_S_AND_HIGHER = 0.8f;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("MyService", "onCreate");
        sharedPreferences = getSharedPreferences("ScorpionPrankPreference", MODE_PRIVATE);
        started = false;
        customView = new AnimalView(this);
        customView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custome_view, null);
        // The stop button ends both this overlay service and the countdown service.
        ImageView btnView = customView.findViewById(R.id.btnStop);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MyService", "onClick");
                Intent intent = new Intent(MyService.this, MyService.class);
                stopService(intent);

                Intent timer = new Intent(MyService.this, CountDownService.class);
                stopService(timer);
            }
        });
        // TYPE_APPLICATION_OVERLAY is required for overlays from Android O; older releases use
        // TYPE_PHONE.
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                -statusBarHeightPx(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and keys go to the app underneath;
        // on S and later, the reduced alpha keeps that pass-through working.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            layoutParams.alpha = MAXIMUM_OPACITY_ALLOWED_FOR_S_AND_HIGHER;
        }
        customView.setOnTouchListener(this);
        // Places the window at the origin, replacing the offsets given to the constructor.
        layoutParams.x = 0;
        layoutParams.y = 0;
    }


    @Override
    public void onDestroy() {
        // Removes the view and cancels notification id 1 before the service ends.
        hideOverlay();
        stopForeground(true);
        super.onDestroy();
    }




    /**
     * Runs once per service instance; keeping windowManager lets hideOverlay tell whether a view
     * was added.
     */
    private void showOverlay() {
        Log.e("MyService", "showOverlay");
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        customView.setOnClickListener(null);


        windowManager.addView(customView, layoutParams);
    }


    /**
     * When add is true, builds the exit notification and promotes the service to the foreground
     * with id 1; when false, cancels id 1. On S and later a PendingIntent must declare its
     * mutability, and FLAG_UPDATE_CURRENT reuses the single intent for request code 0.
     */
    private void updateForegroundNotification(boolean add) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (add) {
            Intent notificationIntent = new Intent(this, MyNotificationService.class).setAction("action_stop_animal");
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getPackageName());
            notificationBuilder.setSmallIcon(R.drawable.sc1_right2)
                    .setWhen(0)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Click to exit")
                    .setContentIntent(pendingIntent)
                    .setChannelId("MyChannelId");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an id that already exists only updates it, so this runs
                // on every start without making duplicates.
                NotificationChannel channel = new NotificationChannel("NOTIFICATION_ID",
                        "Downloading..", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
                notificationBuilder.setChannelId("NOTIFICATION_ID");
            }


            Notification notification = notificationBuilder.build();

            // From TIRAMISU onward, the foreground service type is passed explicitly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                startForeground(1, notification);
            } else {

                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            }

        } else {
            notificationManager.cancel(1);
        }
    }


    private void hideOverlay() {
        updateForegroundNotification(false);

        // windowManager is set only by showOverlay, so a service destroyed before its first start
        // skips removeView.
        if (windowManager != null) {
            windowManager.removeView(customView);
        }
    }


    /**
     * Repeated starts post the notification again but add the view only once; START_STICKY asks
     * the system to recreate the service if it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            showOverlay();
            started = true;
        }

        updateForegroundNotification(true);
        return START_STICKY;
    }


    /**
     * Fixed at 25 pixels; used as the initial y offset of the window.
     */
    private int statusBarHeightPx() {
        return 25;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Consumes every touch delivered to the overlay view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
