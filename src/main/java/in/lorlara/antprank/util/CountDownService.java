/*
 * Waits a configured number of seconds, then starts MyService and stops itself. onCreate turns
 * key_time_delay (default 5 seconds) into an ExpiryTimer that ticks each second. onStartCommand
 * starts the timer, and ExpiryTimer.onFinish calls onCountdownFinished and then stopSelf.
 */
package in.lorlara.antprank.util;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

public class CountDownService extends Service {
    private ExpiryTimer timer;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    /**
     * Relies on prefs being set in onCreate; clears is_pet_showed once the overlay service has
     * been started.
     */
    public void onCountdownFinished() {
        editor = prefs.edit();

        startService(new Intent(this, MyService.class));

        editor.putBoolean("is_pet_showed", false);
        editor.apply();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Log.e("CountDownService", "onCreate");
        prefs = getSharedPreferences("ScorpionPrankPreference", MODE_PRIVATE);
        int delay=prefs.getInt("key_time_delay", 5)*1000;
        timer = new ExpiryTimer(
                this, delay, 1000
        );
    }

    public void onDestroy() {
        // Cancelling keeps onFinish from starting MyService after this service has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        timer.start();
        return START_STICKY;
    }
}
