/*
 * Handles the notification's stop action: it records is_pet_showed as true, stops MyService and
 * ends the app process.
 */
package in.lorlara.antprank.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

public class MyNotificationService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_stop_animal".equals(intent.getAction())) {
            SharedPreferences preferences = context.getSharedPreferences("ScorpionPrankPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_pet_showed", true);
            // commit writes synchronously, so the flag reaches storage before killProcess ends the
            // process; an apply could still be pending at that point.
            editor.commit();

            Intent serviceIntent = new Intent(context, MyService.class);
            context.stopService(serviceIntent);
            Process.killProcess(Process.myPid());
        }
    }
}
