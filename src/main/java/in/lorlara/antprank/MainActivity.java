/*
 * Runs the main prank screen, which starts, stops and schedules the overlay prank and opens its
 * settings. The play button first checks the draw-over-other-apps permission. If the permission is
 * missing, it opens the system settings page, and onActivityResult retries the start. startPrank
 * either writes a delay to preferences and starts CountDownService, or starts MyService at once,
 * but only when neither service is running. stopPrank stops both services. The immediate-or-delay
 * choice and the spinner position are saved on pause and restored on resume, in the same
 * preferences file that OutsideSettings uses.
 */
package in.lorlara.antprank;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Iterator;

import in.lorlara.antprank.ads.AdsClass;
import in.lorlara.antprank.ads.ClsComman;
import in.lorlara.antprank.util.CountDownService;
import in.lorlara.antprank.util.MyService;

public class MainActivity extends AdsClass implements View.OnClickListener {
    private static final int OVERLAY_REQUEST_CODE = 33;
    /**
     * Opened in onCreate and reused by every save method, so it is null before onCreate runs.
     */
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private ImageView btnPlayOutsideImage;
    private ImageView btnStopOnScreenImage;
    private ImageView btnSettingOutsideImage;
    RadioButton immediateRadio;
    RadioButton delayRadio;
    Spinner delaySpinner;


    GridLayoutManager gLayout;
    AdView mAdView;
    RelativeLayout progress_containerAppList, rlAdContainer;

    String regid = "";
    /**
     * Copies the "token" extra into regid. When the extra is absent, regid becomes null instead of
     * keeping its earlier value.
     */
    BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            String tmp_token = intent.getStringExtra("token");

            if (tmp_token != null) {
                regid = tmp_token;
            } else {
                regid = tmp_token;
            }
        }
    };

    /**
     * Dispatches on the view id of the three image buttons that initViews registers with this
     * listener.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPlayOutsideApp) {
            // The prank starts only while the overlay permission is held. Otherwise the settings
            // page for this package opens, and onActivityResult starts the prank if permission was
            // granted there.
            if (Settings.canDrawOverlays(this)) {
                startPrank();
            } else {
                // The request code must stay equal to the one onActivityResult checks.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), OVERLAY_REQUEST_CODE);
            }
        } else if (id == R.id.btnStopOnScreen) {
            stopPrank();
        } else if (id == R.id.btnSettingOutside) {
            // A running MyService is stopped before the settings screen opens. A pending
            // CountDownService is left running.
            if (isServiceRunning(MyService.class, this)) {
                stopService(new Intent(this, MyService.class));
            }
            startActivity(new Intent(this, OutsideSettings.class));
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        initViews();
        // Uses the same file name that OutsideSettings opens, so both screens read and write one
        // store.
        this.prefs = getApplicationContext().getSharedPreferences("ScorpionPrankPreference", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();

        // This must be assigned before bindAdvertisement, which adds the banner to this container.
        rlAdContainer = findViewById(R.id.adViewBanner);
        bindAdvertisement();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }


    }

    /**
     * Opens the store details page for the given package through a market: URI. startActivity
     * throws ActivityNotFoundException if no installed app handles that scheme.
     */
    public void shareApp(String appPackageName) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    }


    // Checks whether a service of the given class is currently running.
    public static boolean isServiceRunning(Class cls, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Compares fully qualified class names, for example "in.lorlara.antprank.util.MyService".
        // From API 26 on, getRunningServices returns only the caller's own services, which is
        // enough here.
        Iterator<ActivityManager.RunningServiceInfo> it = activityManager.getRunningServices(Integer.MAX_VALUE).iterator();
        while (it.hasNext()) {
            if (cls.getName().equals(it.next().service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        this.btnPlayOutsideImage = findViewById(R.id.btnPlayOutsideApp);
        this.btnStopOnScreenImage = findViewById(R.id.btnStopOnScreen);
        this.btnSettingOutsideImage = findViewById(R.id.btnSettingOutside);
        this.btnPlayOutsideImage.setOnClickListener(this);
        this.btnStopOnScreenImage.setOnClickListener(this);
        this.btnSettingOutsideImage.setOnClickListener(this);
        this.immediateRadio = findViewById(R.id.rbImmediately);
        this.delayRadio = findViewById(R.id.rbDelay);
        this.delaySpinner = findViewById(R.id.spinnerDelay);
        // startPrank parses the selected entry as an integer, so every entry must stay a plain
        // digit string. saveState stores the position, not the value, so reordering entries
        // changes what a saved position means.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{"5", "10", "20", "30", "60", "90", "120"});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.delaySpinner.setAdapter(arrayAdapter);
    }

    private void startPrank() {
        // Does nothing if either service is already running, so repeated taps never start a second
        // prank or a second countdown.
        if (!isServiceRunning(MyService.class, this) && !isServiceRunning(CountDownService.class, this)) {
            Log.e("1", "1");
            if (this.delayRadio.isChecked()) {
                Log.e("if", "if");

                // For example, selecting "20" stores 20 under key_time_delay. apply updates the
                // in-memory preferences at once, before startService is called.
                int delay = Integer.parseInt((String) this.delaySpinner.getSelectedItem());
                Intent intent = new Intent(this, CountDownService.class);
                this.prefsEditor.putInt("key_time_delay", delay);
                this.prefsEditor.apply();
                startService(intent);
                return;
            }
            // Reached only when immediate mode is selected.
            startMyService();
        }
    }

    /**
     * Adds nothing when ClsComman.isShowAd is false. Any exception is caught and printed, so an ad
     * setup failure never breaks onCreate. Load failures are only logged.
     */
    public void bindAdvertisement() {
        try {
            if (!ClsComman.isShowAd) {
                return;
            }
            mAdView = new AdView(this);
            mAdView.setAdSize(ClsComman.getAdSize(this));
            mAdView.setAdUnitId(ClsComman.ADV_BANNER_ID);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Log.w("AD Failed ", adError.getCode() + " , " + adError.getMessage() + " , " + adError.getCause());
                }
            });
            mAdView.loadAd(ClsComman.GetAdRequest());
            rlAdContainer.addView(mAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startMyService() {
        Log.e("MainActivity", "startMyService");
        startService(new Intent(this, MyService.class));
        // The start path writes is_pet_showed false and the stop path writes true. commit writes
        // to disk synchronously.
        this.prefsEditor.putBoolean("is_pet_showed", false);
        this.prefsEditor.commit();
    }

    private void stopPrank() {

        // Stops both services whatever state they are in. stopService on a service that is not
        // running just returns false.
        stopService(new Intent(this, MyService.class));
        this.prefsEditor.putBoolean("is_pet_showed", true);
        this.prefsEditor.commit();
        stopService(new Intent(this, CountDownService.class));
    }

    /**
     * Called from onPause, and restoreState reads the same two keys in onResume.
     */
    private void saveState() {
        int selectedItemPosition = this.delaySpinner.getSelectedItemPosition();
        this.prefsEditor.putBoolean("key_start_immediately", this.immediateRadio.isChecked());
        this.prefsEditor.putInt("key_time_delay_position", selectedItemPosition);
        this.prefsEditor.apply();
    }

    private void restoreState() {
        int delayPosition = this.prefs.getInt("key_time_delay_position", 0);
        // On the first run, defaults to immediate mode with position 0, which is the "5" entry.
        boolean startImmediately = this.prefs.getBoolean("key_start_immediately", true);
        this.immediateRadio.setChecked(startImmediately);
        this.delayRadio.setChecked(!startImmediately);
        // The spinner is enabled only in delay mode, matching what timer_click does.
        this.delaySpinner.setEnabled(!startImmediately);
        this.delaySpinner.setSelection(delayPosition);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for any other request. Only the overlay settings launch uses this code.
        if (requestCode != OVERLAY_REQUEST_CODE) {
            return;
        }
        // The permission is checked again because the returned result code does not report whether
        // the user granted it.
        if (Settings.canDrawOverlays(this)) {
            startPrank();
        } else {
            Toast.makeText(this, "You must enable overlay permission to use this function", Toast.LENGTH_SHORT).show();
        }
    }

    public void onPause() {
        super.onPause();
        saveState();
    }

    public void onResume() {
        super.onResume();
        restoreState();
    }

    /**
     * Keeps the two radio buttons exclusive by hand and enables the spinner only when the delay
     * option is chosen.
     */
    public void timer_click(View view) {
        int id = view.getId();
        if (id == R.id.rbImmediately) {
            this.delayRadio.setChecked(false);
            this.delaySpinner.setEnabled(false);
            return;
        }
        if (id == R.id.rbDelay) {
            this.immediateRadio.setChecked(false);
            this.delaySpinner.setEnabled(true);
        }
    }


}
