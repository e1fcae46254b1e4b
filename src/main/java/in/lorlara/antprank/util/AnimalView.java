/*
 * Full-screen view that draws a group of animal sprites and redraws itself continuously. The
 * sprite count, size, speed and randomness are read from shared preferences once, at construction.
 * All sprites share one bitmap array from AnimalBitmaps. Each onDraw draws every sprite and then
 * invalidates to request the next frame.
 */
package in.lorlara.antprank.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import in.lorlara.antprank.common.AnimalBitmaps;

import java.util.ArrayList;
import java.util.Random;

public class AnimalView extends View {

    ArrayList<AnimalSprite> sprites;
    Bitmap[] frames;
    Random random;
    Canvas currentCanvas;
    public int amount = 2;

    /**
     * Defaults are six sprites at speed 25 and size 100 percent; if loading fails, the exception
     * is printed and the list keeps whatever sprites were already added.
     */
    private void init(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("ScorpionPrankPreference", Context.MODE_PRIVATE);
        amount =sharedPrefs.getInt("outside_amount", 6);
        int speed = sharedPrefs.getInt("outside_speed", 25);
        int size = sharedPrefs.getInt("outside_size", 100);
        boolean randomSpeed =sharedPrefs.getBoolean("outside_random_speed", false);
        boolean randomSize =sharedPrefs.getBoolean("outside_random_size", false);
        int animalType =sharedPrefs.getInt("key_animal_type_out",0);

        sprites = new ArrayList<>();
        random = new Random();

        try {
            frames = AnimalBitmaps.loadBitmaps(context,animalType);
            for (int i = 0; i < amount; i++) {
                AnimalSprite sprite = new AnimalSprite(frames);
                // Random size takes effect only at the first respawn; until then the sprite keeps
                // its full bitmap size.
                if (randomSize == true)
                    sprite.setRandomSize(true);
                else
                    sprite.setSize(size);

                if (randomSpeed == true)
                    sprite.setRandomSpeed(true);
                else
                    sprite.setSpeed(speed);

                sprites.add(sprite);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public AnimalView(Context context) {
        super(context);
        init(context);
    }

    public AnimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Recycles the shared static array, which every sprite in this view still references.
     */
    public void releaseBitmaps() {
        AnimalBitmaps.recycleBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        currentCanvas = canvas;
        try {
            for (AnimalSprite sprite : sprites) {
                sprite.draw(canvas);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // Requests another draw, so onDraw keeps running frame after frame.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs the action and consumes every touch.
        Log.e("Touch==",""+event.getAction());
        return true;
    }

}
