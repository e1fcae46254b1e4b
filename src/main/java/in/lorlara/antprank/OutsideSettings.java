/*
 * Edits and stores how the overlay animals look: how many there are, their size, their speed,
 * whether size and speed are random, and which animal type is shown. Three CustomSeekBars hold the
 * numeric values. The plus and minus buttons step these values by one inside the same bounds that
 * setupSeekBars sets, and each random switch disables the manual controls for its value. Values
 * are loaded in onResume from the preferences file that MainActivity also uses. They are saved on
 * pause, on back and on the up button. onCreate must bind every view and attach the listeners
 * before onResume loads the stored state.
 */
package in.lorlara.antprank;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import in.lorlara.antprank.ads.AdsClass;
import in.lorlara.antprank.ads.ClsComman;
import in.lorlara.antprank.common.CustomSeekBar;
import in.lorlara.antprank.util.SharePrefrClass;

public class OutsideSettings extends AdsClass implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    RelativeLayout rlAdContainer;
    private TextView tvAmount;
    private TextView tvSize;
    private ImageView ibMinusAmount;
    private ImageView ibMinusSize;
    private ImageView ibPlusAmount;
    private ImageView ibPlusSize;
    private RadioGroup animalTypeGroup;
    private Switch sizeSwitch;
    SharePrefrClass sharePrefrClass;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private CustomSeekBar amountSeekBar;
    private CustomSeekBar sizeSeekBar;
    private TextView tvSpeed;
    private CustomSeekBar speedSeekBar;
    private ImageView ibMinusSpeed;
    private ImageView ibPlusSpeed;
    private Switch speedSwitch;

    /**
     * Leaves sizeSeekBar unbound, because onCreate finds it separately, and that must happen
     * before setupSeekBars uses it.
     */
    private void bindViews() {
        this.amountSeekBar = findViewById(R.id.sbAmount);
        this.speedSeekBar = findViewById(R.id.sbSpeed);
        this.tvAmount = findViewById(R.id.tvAmount);
        this.tvSize = findViewById(R.id.tvSize);
        this.tvSpeed = findViewById(R.id.tvSpeed);
        this.ibMinusAmount = findViewById(R.id.ibMinusAmount);
        this.ibMinusSize = findViewById(R.id.ibMinusSize);
        this.ibMinusSpeed = findViewById(R.id.ibMinusSpeed);
        this.ibPlusAmount = findViewById(R.id.ibPlusAmount);
        this.ibPlusSize = findViewById(R.id.ibPlusSize);
        this.ibPlusSpeed = findViewById(R.id.ibPlusSpeed);
        this.sizeSwitch = findViewById(R.id.switchSize);
        this.speedSwitch = findViewById(R.id.switchSpeed);
        this.animalTypeGroup = findViewById(R.id.rgAnimalType);
    }

    /**
     * Sets the ranges to size 20 to 100, speed 5 to 80 and amount 1 to 20. change_options
     * hard-codes the same bounds, so a range change must be made in both places.
     */
    private void setupSeekBars() {
        this.sizeSeekBar.setMinProgress(20);
        this.sizeSeekBar.setMaxProgress(100);
        this.speedSeekBar.setMinProgress(5);
        this.speedSeekBar.setMaxProgress(80);
        this.amountSeekBar.setMinProgress(1);
        this.amountSeekBar.setMaxProgress(20);
        this.sizeSeekBar.setOnSeekBarChangeListener(this);
        this.speedSeekBar.setOnSeekBarChangeListener(this);
        this.amountSeekBar.setOnSeekBarChangeListener(this);
        this.speedSwitch.setOnCheckedChangeListener(this);
        this.sizeSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Stores the values from getValueProgress plus the two switch states. The animal type is saved
     * as the checked button's child index in the group, not its view id. For example, the third
     * button is saved as 2.
     */
    private void saveSettings() {
        this.prefsEditor.putInt("outside_amount", this.amountSeekBar.getValueProgress());
        this.prefsEditor.putInt("outside_size", this.sizeSeekBar.getValueProgress());
        this.prefsEditor.putInt("outside_speed", this.speedSeekBar.getValueProgress());
        this.prefsEditor.putBoolean("outside_random_size", this.sizeSwitch.isChecked());
        this.prefsEditor.putBoolean("outside_random_speed", this.speedSwitch.isChecked());
        this.prefsEditor.putInt("key_animal_type_out", this.animalTypeGroup.indexOfChild(findViewById(this.animalTypeGroup.getCheckedRadioButtonId())));
        this.prefsEditor.apply();
    }

    private void loadSettings() {
        // The defaults when nothing is stored are size 100, speed 25 and amount 6, with neither
        // random switch on and the first animal type.
        int size = this.prefs.getInt("outside_size", 100);
        int speed = this.prefs.getInt("outside_speed", 25);
        int amount = this.prefs.getInt("outside_amount", 6);
        this.sizeSeekBar.setCurrentProgress(size);
        // The labels are set here directly from the stored values.
        this.tvSize.setText(getString(R.string.animal_size, size));
        this.amountSeekBar.setCurrentProgress(amount);
        this.tvAmount.setText(getString(R.string.animal_amount, amount));
        this.speedSeekBar.setCurrentProgress(speed);
        this.tvSpeed.setText(getString(R.string.animal_speed, speed));
        boolean randomSize = this.prefs.getBoolean("outside_random_size", false);
        boolean randomSpeed = this.prefs.getBoolean("outside_random_speed", false);
        // setChecked fires onCheckedChanged when the state changes. Because setupSeekBars has
        // already attached that listener, the manual controls end up enabled or disabled to match
        // the stored switch.
        this.sizeSwitch.setChecked(randomSize);
        this.speedSwitch.setChecked(randomSpeed);
        // Turns the stored child index back into that child's view id, because check needs an id.
        this.animalTypeGroup.check(this.animalTypeGroup.getChildAt(this.prefs.getInt("key_animal_type_out", 0)).getId());
    }

    /**
     * Steps one value by one and clamps it to its range. For example, minus on size 21 gives 20,
     * and minus again leaves it at 20. Plus on amount 20 stays at 20. The label and the seek bar
     * are both updated.
     */
    public void change_options(View view) {
        int progress;
        if (view == this.ibMinusAmount || view == this.ibPlusAmount) {
            progress = this.amountSeekBar.getValueProgress();
            if (view == this.ibMinusAmount) {
                if (progress > 1) {
                    progress--;
                }
            } else if (progress < 20) {
                progress++;
            }
            this.tvAmount.setText(getString(R.string.animal_amount, progress));
            this.amountSeekBar.setCurrentProgress(progress);
        } else if (view == this.ibMinusSize || view == this.ibPlusSize) {
            progress = this.sizeSeekBar.getValueProgress();
            if (view == this.ibMinusSize) {
                if (progress > 20) {
                    progress--;
                }
            } else if (progress < 100) {
                progress++;
            }
            this.tvSize.setText(getString(R.string.animal_size, progress));
            this.sizeSeekBar.setCurrentProgress(progress);
        } else if (view == this.ibMinusSpeed || view == this.ibPlusSpeed) {
            progress = this.speedSeekBar.getValueProgress();
            if (view == this.ibMinusSpeed) {
                if (progress > 5) {
                    progress--;
                }
            } else if (progress < 80) {
                progress++;
            }
            this.tvSpeed.setText(getString(R.string.animal_speed, progress));
            this.speedSeekBar.setCurrentProgress(progress);
        }
    }

    /**
     * Turning a random switch on disables the minus and plus buttons, the seek bar and the label
     * for that value. Turning it off enables them again. Ids for other controls are ignored.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id != R.id.switchSize) {
            if (id == R.id.switchSpeed) {
                if (isChecked) {
                    this.ibMinusSpeed.setEnabled(false);
                    this.ibPlusSpeed.setEnabled(false);
                    this.speedSeekBar.setEnabled(false);
                    this.tvSpeed.setEnabled(false);
                    return;
                }
                this.ibMinusSpeed.setEnabled(true);
                this.ibPlusSpeed.setEnabled(true);
                this.speedSeekBar.setEnabled(true);
                this.tvSpeed.setEnabled(true);
            }
        } else if (isChecked) {
            this.ibMinusSize.setEnabled(false);
            this.ibPlusSize.setEnabled(false);
            this.sizeSeekBar.setEnabled(false);
            this.tvSize.setEnabled(false);
        } else {
            this.ibMinusSize.setEnabled(true);
            this.ibPlusSize.setEnabled(true);
            this.sizeSeekBar.setEnabled(true);
            this.tvSize.setEnabled(true);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings_outside);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Settings");

        // Found here rather than in bindViews, and it must come before setupSeekBars.
        this.sizeSeekBar = findViewById(R.id.sbSize);

        // Uses the same file as MainActivity, so settings written here sit beside the main
        // screen's keys.
        this.prefs = getApplicationContext().getSharedPreferences("ScorpionPrankPreference", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        bindViews();
        setupSeekBars();

        rlAdContainer = findViewById(R.id.adViewBanner);
        bindAdvertisement();
    }

    /**
     * Builds the same banner as the main screen and does nothing when ads are off. Exceptions are
     * caught and printed, so setup continues without an ad.
     */
    public void bindAdvertisement() {
        try {
            if (!ClsComman.isShowAd) {
                return;
            }
            AdView mAdView = new AdView(this);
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

    /**
     * Saves the settings, then closes the screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        saveSettings();
        Log.e("4", "4");
        finish();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item saves and leaves. All other items go to the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        saveSettings();
        onBackPressed();
        return true;
    }

    /**
     * Saving on every pause keeps the settings even when the screen is left without pressing back.
     */
    public void onPause() {
        super.onPause();
        saveSettings();
    }

    /**
     * fromUser is ignored, so the label follows the bar whether it moves by a drag or is set in
     * code.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.sbAmount) {
            // The label shows withOffset(progress) rather than the raw progress.
            this.tvAmount.setText(getString(R.string.animal_amount, this.amountSeekBar.withOffset(progress)));
        } else if (id == R.id.sbSize) {
            this.tvSize.setText(getString(R.string.animal_size, this.sizeSeekBar.withOffset(progress)));
        } else if (id == R.id.sbSpeed) {
            this.tvSpeed.setText(getString(R.string.animal_speed, this.speedSeekBar.withOffset(progress)));
        }
    }

    /**
     * Reloads on every resume, so the screen always shows what was last stored.
     */
    public void onResume() {
        super.onResume();
        loadSettings();
    }

    /**
     * Required by the seek bar listener. Nothing happens at touch start or end, because labels
     * update in onProgressChanged.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Required by View.OnClickListener. This class never registers itself as a click listener.
     */
    public void onClick(View v) {

    }
}
