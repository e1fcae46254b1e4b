/*
 * Robolectric tests of OutsideSettings: the defaults, the plus and minus buttons and seek bars,
 * the random switches, and how saved values reach the next overlay. open always goes through a new
 * MainActivity's settings button and builds the screen from the intent it started, so every test
 * also exercises that hand-over. Values are stored in the ScorpionPrankPreference file when the
 * screen pauses, goes back or goes up. nextOverlay starts a new prank so they can be read back
 * from its AnimalView.
 */
package in.lorlara.antprank.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import in.lorlara.antprank.MainActivity;
import in.lorlara.antprank.OutsideSettings;
import in.lorlara.antprank.PrankTest;
import in.lorlara.antprank.R;
import in.lorlara.antprank.common.CustomSeekBar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ScorpionPrankPreference", Context.MODE_PRIVATE);

    /** Opens the settings screen from the main screen's settings button. */
    private ActivityController<OutsideSettings> open() {
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btnSettingOutside).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OutsideSettings.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OutsideSettings.class, intent).setup();
    }

    private static String text(OutsideSettings screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int value(OutsideSettings screen, int id) {
        // getValueProgress is the value shown to the user, which the tests below show can differ
        // from the raw progress.
        return ((CustomSeekBar) screen.findViewById(id)).getValueProgress();
    }

    private static void tap(OutsideSettings screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(id).performClick();
        }
    }

    private AnimalView nextOverlay() {
        List<View> windows = PrankTest.overlayWindows(PrankTest.playNow());
        // Takes the newest window, since overlays from earlier plays in the same test are still
        // attached.
        return windows.get(windows.size() - 1).findViewById(R.id.antView);
    }

    @Test
    public void theSettingsButtonStopsTheOverlayAndOpensTheDefaults() {
        // With MyService listed as running, opening settings must request its stop before showing
        // the defaults 6, 100 and 25 with type 0.
        PrankTest.listAsRunning(MyService.class);
        OutsideSettings screen = open().get();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Amount: 6", text(screen, R.id.tvAmount));
        assertEquals("Size: 100", text(screen, R.id.tvSize));
        assertEquals("Speed: 25", text(screen, R.id.tvSpeed));
        assertEquals(6, value(screen, R.id.sbAmount));
        assertEquals(100, value(screen, R.id.sbSize));
        assertEquals(25, value(screen, R.id.sbSpeed));
        assertTrue(((RadioButton) screen.findViewById(R.id.rbType0)).isChecked());
    }

    @Test
    public void plusAndMinusStopAtTheBoundsAndTheSeekBarsShowTheirOffset() {
        OutsideSettings screen = open().get();
        // Each row is button, seek bar, label and the bound that 100 taps must clamp to: amount 1
        // to 20, size 20 to 100, speed 5 to 80.
        int[][] cases = {{R.id.ibPlusAmount, R.id.sbAmount, R.id.tvAmount, 20}, {R.id.ibMinusAmount, R.id.sbAmount, R.id.tvAmount, 1},
                {R.id.ibPlusSize, R.id.sbSize, R.id.tvSize, 100}, {R.id.ibMinusSize, R.id.sbSize, R.id.tvSize, 20},
                {R.id.ibPlusSpeed, R.id.sbSpeed, R.id.tvSpeed, 80}, {R.id.ibMinusSpeed, R.id.sbSpeed, R.id.tvSpeed, 5}};
        for (int[] c : cases) {
            tap(screen, c[0], 100);
            assertEquals(c[3], value(screen, c[1]));
            assertTrue(text(screen, c[2]).endsWith(": " + c[3]));
        }
        // From the speed minimum of 5, one plus gives 6.
        tap(screen, R.id.ibPlusSpeed, 1);
        assertEquals("Speed: 6", text(screen, R.id.tvSpeed));
        ((CustomSeekBar) screen.findViewById(R.id.sbSize)).setProgress(10);
        // Raw progress 10 on the size bar shows 30, and raw 0 on the amount bar shows 1, so these
        // bars show their progress plus 20 and plus 1.
        assertEquals("Size: 30", text(screen, R.id.tvSize));
        ((CustomSeekBar) screen.findViewById(R.id.sbAmount)).setProgress(0);
        assertEquals("Amount: 1", text(screen, R.id.tvAmount));
    }

    @Test
    public void aRandomSwitchTurnsItsManualControlsOffAndOn() {
        OutsideSettings screen = open().get();
        int[][] controls = {{R.id.switchSize, R.id.ibMinusSize, R.id.ibPlusSize, R.id.sbSize, R.id.tvSize},
                {R.id.switchSpeed, R.id.ibMinusSpeed, R.id.ibPlusSpeed, R.id.sbSpeed, R.id.tvSpeed}};
        for (int[] group : controls) {
            // Checking a random switch disables that group's minus, plus, seek bar and label, and
            // unchecking enables them again. The amount controls stay enabled throughout.
            for (boolean on : new boolean[]{true, false}) {
                ((CompoundButton) screen.findViewById(group[0])).setChecked(on);
                for (int i = 1; i < group.length; i++) {
                    assertEquals(!on, screen.findViewById(group[i]).isEnabled());
                }
            }
        }
        assertTrue(screen.findViewById(R.id.ibPlusAmount).isEnabled());
    }

    @Test
    public void valuesSavedOnPauseBackAndUpReachTheNextOverlay() {
        ActivityController<OutsideSettings> first = open();
        // Amount 6 becomes 7 and size 100 becomes 99. Pausing must save both before the second
        // screen opens.
        tap(first.get(), R.id.ibPlusAmount, 1);
        tap(first.get(), R.id.ibMinusSize, 1);
        first.pause();

        OutsideSettings second = open().get();
        assertEquals("Amount: 7", text(second, R.id.tvAmount));
        tap(second, R.id.ibMinusSpeed, 1);
        second.findViewById(R.id.rbType2).performClick();
        // Speed 25 becomes 24 and type 2 is chosen, and back must save and finish.
        second.onBackPressed();
        assertTrue(second.isFinishing());

        // The overlay uses the saved values: seven sprites, each at 99 percent of its frame width
        // (40 gives 39), speed 24 and nothing random.
        AnimalView fixed = nextOverlay();
        assertEquals(7, fixed.sprites.size());
        for (Object o : fixed.sprites) {
            AnimalSprite sprite = (AnimalSprite) o;
            assertEquals((int) (sprite.width * 0.99f), sprite.spriteWidth);
            assertEquals(24, (int) ReflectionHelpers.getField(sprite, "speed"));
            assertFalse(sprite.randomSize || sprite.randomSpeed);
        }

        OutsideSettings third = open().get();
        assertTrue(((RadioButton) third.findViewById(R.id.rbType2)).isChecked());
        ((CompoundButton) third.findViewById(R.id.switchSize)).setChecked(true);
        ((CompoundButton) third.findViewById(R.id.switchSpeed)).setChecked(true);
        // With both random switches on, the up item must save and finish, and the stored animal
        // type is 2.
        shadowOf(third).clickMenuItem(android.R.id.home);
        assertTrue(third.isFinishing());
        assertEquals(2, prefs.getInt("key_animal_type_out", 0));

        // Every sprite in the next overlay now has random size and speed.
        AnimalView random = nextOverlay();
        assertEquals(7, random.sprites.size());
        for (Object o : random.sprites) {
            assertTrue(((AnimalSprite) o).randomSize && ((AnimalSprite) o).randomSpeed);
        }
    }
}
