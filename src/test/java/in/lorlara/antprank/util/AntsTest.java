/*
 * Robolectric tests of the ant animation: the overlay's AnimalView drawing its sprites, and
 * AnimalSprite movement, frame choice, respawn and random size and speed. RecordingCanvas reports
 * a 1080 by 1920 size and records each drawBitmap target and bitmap instead of drawing, so
 * positions can be read back. sprite builds an AnimalSprite on sixteen fresh 40 by 40 frames with
 * speed 10. step draws it six times, which is one movement step, and returns its last place.
 */
package in.lorlara.antprank.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import in.lorlara.antprank.PrankTest;
import in.lorlara.antprank.R;

@RunWith(RobolectricTestRunner.class)
public class AntsTest {
    static final int WIDTH = 1080;
    static final int HEIGHT = 1920;

    /** A phone-sized canvas that records where each frame is drawn, and which frame. */
    static class RecordingCanvas extends Canvas {
        /**
         * Parallel lists: places.get(i) is where frames.get(i) was drawn. dst is copied because
         * the caller may reuse that Rect.
         */
        final List<Rect> places = new ArrayList<>();
        final List<Bitmap> frames = new ArrayList<>();

        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            places.add(new Rect(dst));
            frames.add(bitmap);
        }

        Rect last() {
            return places.get(places.size() - 1);
        }
    }

    /**
     * True if any part of the rect overlaps the screen, so an ant half past an edge still counts
     * as on screen.
     */
    static boolean onScreen(Rect r) {
        return r.intersects(0, 0, WIDTH, HEIGHT);
    }

    private final Bitmap[] frames = new Bitmap[16];

    private AnimalSprite sprite(int direction) {
        // Refills the shared frames array on each call, so the assertSame checks compare against
        // the bitmaps of the latest sprite.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        }
        AnimalSprite sprite = new AnimalSprite(frames);
        sprite.canvasWidth = WIDTH;
        sprite.canvasHeight = HEIGHT;
        sprite.setSpeed(10);
        sprite.direction = direction;
        return sprite;
    }

    /** Draws one movement step (six draws) and returns where the sprite is then drawn. */
    private static Rect step(AnimalSprite sprite, RecordingCanvas canvas) {
        for (int i = 0; i < 6; i++) {
            sprite.draw(canvas);
        }
        return canvas.last();
    }

    @Test
    public void theOverlayDrawsTheSavedAmountOfAntsThatCrossAndComeBack() {
        MyService service = PrankTest.playNow();
        AnimalView view = PrankTest.overlayWindows(service).get(0).findViewById(R.id.antView);
        // Six is the default amount when nothing has been saved.
        assertEquals(6, view.sprites.size());

        RecordingCanvas canvas = new RecordingCanvas();
        int ants = view.sprites.size();
        boolean[] wasOff = new boolean[ants];
        boolean[] cameBack = new boolean[ants];
        List<Rect> first = null;
        // Over 3000 frames each ant must move from its first place, leave the screen at least once
        // and later be seen on it again. Each onDraw draws exactly one bitmap per ant.
        for (int frame = 0; frame < 3000; frame++) {
            canvas.places.clear();
            view.onDraw(canvas);
            assertEquals(ants, canvas.places.size());
            if (first == null) {
                first = new ArrayList<>(canvas.places);
            }
            for (int i = 0; i < ants; i++) {
                boolean on = onScreen(canvas.places.get(i));
                // cameBack reads wasOff before it is updated, so an ant that first goes off in
                // this frame does not count as back.
                cameBack[i] |= wasOff[i] && on;
                wasOff[i] |= !on;
            }
        }
        for (int i = 0; i < ants; i++) {
            assertNotEquals(first.get(i), canvas.places.get(i));
            assertTrue("ant " + i + " came back in", cameBack[i]);
        }
    }

    @Test
    public void eachDirectionMovesItsWayAndShowsItsOwnFrameRow() {
        // direction -> {dx, dy, frame row}; rows follow AnimalFrameIds: up, down, left, right,
        // down-right, down-left, up-right, up-left.
        int[][] expected = {{1, 0, 3}, {0, 1, 1}, {0, -1, 0}, {-1, 0, 2},
                {1, 1, 4}, {-1, 1, 5}, {1, -1, 6}, {-1, -1, 7}};
        // Starting at 500,900 with 40-pixel frames and two 10-pixel steps, no ant reaches an edge,
        // so the direction must not change. For example, direction 4 moves +10,+10 and ends on
        // frames[9], the second frame of row 4.
        for (int direction = 0; direction < 8; direction++) {
            AnimalSprite sprite = sprite(direction);
            ReflectionHelpers.setField(sprite, "x", 500);
            ReflectionHelpers.setField(sprite, "y", 900);
            RecordingCanvas canvas = new RecordingCanvas();
            Rect before = step(sprite, canvas);
            Rect after = step(sprite, canvas);
            int[] e = expected[direction];
            assertEquals("dx of " + direction, e[0] * 10, after.left - before.left);
            assertEquals("dy of " + direction, e[1] * 10, after.top - before.top);
            assertSame("frame of " + direction, frames[e[2] * 2 + 1], canvas.frames.get(canvas.frames.size() - 1));
            assertEquals(direction, sprite.direction);
        }
    }

    @Test
    public void aRespawnedAntComesBackFromOffScreenHeadingTheOtherWay() {
        // For each last direction, every allowed new direction reverses its motion. For example, 0
        // moves right and may come back as 3, 5 or 7, which all move left.
        int[][] next = {{3, 5, 7}, {2, 7, 6}, {1, 5, 4}, {0, 6, 4}, {7, 2, 3}, {6, 2, 0}, {5, 1, 3}, {4, 1, 0}};
        for (int last = 0; last < 8; last++) {
            // Thirty tries per direction, since the new direction and starting place are random.
            for (int n = 0; n < 30; n++) {
                AnimalSprite sprite = sprite(last);
                sprite.respawn(last);
                int direction = sprite.direction;
                assertTrue(last + " -> " + direction, Arrays.stream(next[last]).anyMatch(d -> d == direction));
                RecordingCanvas canvas = new RecordingCanvas();
                sprite.draw(canvas);
                // The first draw after respawn is fully off screen. The ant must enter within two
                // steps and keep its new direction.
                assertFalse(onScreen(canvas.last()));
                assertTrue(onScreen(step(sprite, canvas)) || onScreen(step(sprite, canvas)));
                assertEquals(direction, sprite.direction);
            }
        }
    }

    @Test
    public void randomSizeAndSpeedAreRolledAgainOnEachRespawn() {
        AnimalSprite sprite = sprite(0);
        sprite.setRandomSize(true);
        sprite.setRandomSpeed(true);
        Set<Integer> widths = new HashSet<>();
        Set<Integer> speeds = new HashSet<>();
        for (int n = 0; n < 200; n++) {
            // respawn(3) only yields directions 0, 4 or 6, all moving right. x is reset to 500 so
            // each measurement starts inside the screen.
            sprite.respawn(3);
            // With random size, spriteWidth stays between 8 and 39 for 40-pixel frames.
            assertTrue(sprite.spriteWidth >= 8 && sprite.spriteWidth < 40);
            widths.add(sprite.spriteWidth);
            ReflectionHelpers.setField(sprite, "x", 500);
            RecordingCanvas canvas = new RecordingCanvas();
            sprite.draw(canvas);
            Rect start = canvas.last();
            // The position changes only every few draws, so drawing continues until left moves.
            // That jump is the speed, which must lie between 5 and 79.
            do {
                sprite.draw(canvas);
            } while (canvas.last().left == start.left);
            int speed = canvas.last().left - start.left;
            assertTrue(speed >= 5 && speed < 80);
            speeds.add(speed);
        }
        // More than ten distinct values over 200 respawns shows that both are rolled again each
        // time.
        assertTrue(widths.size() > 10 && speeds.size() > 10);
    }
}
