/*
 * Moves one animated sprite across a canvas in one of eight directions and sends it back in from
 * another edge once it leaves. draw is called once per frame, and on every sixth call it reads the
 * canvas size, moves the position by speed and advances the animation column. When the sprite is
 * fully off screen, respawn picks a new entry edge and direction, and optionally a new size and
 * speed. Size is a percent of the bitmap and speed is pixels per movement step.
 */
package in.lorlara.antprank.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class AnimalSprite {

    private Bitmap[] frames;
    private Rect bounds;
    public int width;
    public int height;
    public int spriteWidth;
    public int spriteHeight;
    public int canvasWidth;
    public int canvasHeight;
    // 0 right, 1 down, 2 up, 3 left, 4 down-right, 5 down-left, 6 up-right, 7 up-left
    public int direction = 0;
    private int framesPerRow;
    int row = 3;
    protected int column = 0;
    int frameTick;
    public boolean randomSpeed = false;
    public boolean randomSize = false;
    float scale = 1.0f;
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    private int frameIndex = 0;
    private int x = 0;
    private int y = 0;
    private int speed = 50;
    private int baseSpeed = 50;
    public Random random;

    public AnimalSprite(Bitmap[] f) {
        width = f[0].getWidth();
        height = f[0].getHeight();
        // Frames are taken as eight rows of equal length, so sixteen frames give two per row and
        // row * framesPerRow + column indexes one of them.
        framesPerRow = f.length / 8;
        spriteWidth = width;
        spriteHeight = height;
        frames = f;
        random = new Random();
        // Starts just left of the screen; until draw supplies a canvas size, the right and bottom
        // limits are zero.
        x = -width;
        direction = new Random().nextInt(8);
        updateBounds();
    }

    private void advance(Canvas canvas) {
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();

        updateBounds();
        moveAndCheckBounds();

        // With two frames per row the column alternates 0, 1, 0, 1.
        column = (column + 1) % framesPerRow;
    }

    private void moveDownRight() { stepRight(); stepDown(); }
    private void moveUpLeft() { stepLeft(); stepUp(); }
    private void moveDownLeft() { stepLeft(); stepDown(); }
    private void moveUpRight() { stepRight(); stepUp(); }
    private void moveRight() { stepRight(); }
    private void moveLeft() { stepLeft(); }
    private void moveDown() { stepDown(); }
    private void moveUp() { stepUp(); }

    /**
     * Each case picks the bitmap row that matches AnimalFrameIds order, moves, and respawns once
     * the sprite has fully crossed an edge; for instance, a right-moving sprite on a 1080-pixel
     * canvas respawns when x exceeds 1080, and an up-moving one when y drops below -spriteHeight.
     */
    private void moveAndCheckBounds() {
        switch (direction) {
            case 0:
                row = 3; moveRight();
                if (x > maxX) respawn(direction); break;
            case 1:
                row = 1; moveDown();
                if (y > maxY) respawn(direction); break;
            case 2:
                row = 0; moveUp();
                if (y < minY) respawn(direction); break;
            case 3:
                row = 2; moveLeft();
                if (x < minX) respawn(direction); break;
            case 4:
                row = 4; moveDownRight();
                if (x > maxX || y > maxY) respawn(direction); break;
            case 5:
                row = 5; moveDownLeft();
                if (x < minX || y > maxY) respawn(direction); break;
            case 6:
                row = 6; moveUpRight();
                if (x > maxX || y < minY) respawn(direction); break;
            case 7:
                row = 7; moveUpLeft();
                if (x < minX || y < minY) respawn(direction);
        }
    }

    /**
     * Each placer puts the sprite just past one edge and sets the direction that leads back in;
     * the random ranges need a canvas larger than the sprite, or Random.nextInt throws.
     */
    private void placeOffRight() { x = canvasWidth; y = random.nextInt(canvasHeight - spriteHeight); direction = 3; }
    private void placeOffLeft() { x = -spriteWidth; y = random.nextInt(canvasHeight - spriteHeight); direction = 0; }
    private void placeOffBottom() { y = canvasHeight; x = random.nextInt(canvasWidth - spriteWidth); direction = 2; }
    private void placeOffTop() { y = -spriteHeight; x = random.nextInt(canvasWidth - spriteWidth); direction = 1; }
    /**
     * Diagonal entries use the lower half of a side or the right half of the top; on a canvas 1920
     * pixels high, y falls in 960..1919.
     */
    private void placeOffRightLower() { x = canvasWidth; y = random.nextInt(canvasHeight / 2) + canvasHeight / 2; direction = 7; }
    private void placeOffLeftLower() { x = -spriteWidth; y = random.nextInt(canvasHeight / 2) + canvasHeight / 2; direction = 6; }
    private void placeOffTopRight() { x = random.nextInt(canvasWidth / 2) + canvasWidth / 2; y = -spriteHeight; direction = 5; }
    /**
     * x ranges from -spriteWidth up to half the free width beyond that; with a canvas 1080 wide
     * and a sprite 100 wide, x falls in -100..389.
     */
    private void placeOffTopLeft() { x = -spriteWidth + random.nextInt((canvasWidth - spriteWidth) / 2); y = -spriteHeight; direction = 4; }

    /**
     * Returns 0 when given no options.
     */
    public int pickRandom(int... options) {
        if (options.length <= 0) return 0;
        return options[random.nextInt(options.length)];
    }

    /**
     * Random size is 20..99 percent and random speed is 5..79; otherwise speed is recomputed from
     * baseSpeed, which is unchanged while scale is 1.0. The next direction leads away from the
     * exit side, e.g. after leaving to the right it picks left, down-left or up-left. Each placer
     * sets direction to the value chosen here.
     */
    public void respawn(int lastDirection) {
        if (randomSize) setSize(random.nextInt(80) + 20);
        if (randomSpeed) setSpeed(random.nextInt(75) + 5);
        else setSpeed((int)(baseSpeed / scale));

        int next;
        switch (lastDirection) {
            case 0:  next = pickRandom(3, 5, 7); break;
            case 1:  next = pickRandom(2, 7, 6); break;
            case 2:  next = pickRandom(1, 5, 4); break;
            case 3:  next = pickRandom(0, 6, 4); break;
            case 5:  next = pickRandom(6, 2, 0); break;
            case 6:  next = pickRandom(5, 1, 3); break;
            case 7:  next = pickRandom(4, 1, 0); break;
            // Covers down-right (4) as well as any value outside 0..7.
            default: next = pickRandom(7, 2, 3); break;
        }

        switch (next) {
            case 0: placeOffLeft(); break;
            case 3: placeOffRight(); break;
            case 1: placeOffTop(); break;
            case 2: placeOffBottom(); break;
            case 4: placeOffTopLeft(); break;
            case 6: placeOffLeftLower(); break;
            case 5: placeOffTopRight(); break;
            case 7: placeOffRightLower();
        }
    }

    /**
     * frameTick runs 1..201 and then wraps, so the sprite moves every sixth call, with one gap of
     * nine calls at the wrap. frameIndex is computed before advance, so the frame shown comes from
     * the previous row and column; row 4, column 1 gives index 9, the second down-right frame.
     */
    public void draw(Canvas canvas) {
        if (frameTick > 200) { frameTick = 0; }
        frameTick++;
        if (frameTick % 6 == 0) {
            frameIndex = row * framesPerRow + column;
            advance(canvas);
        }
        // Scales the whole bitmap into spriteWidth by spriteHeight at the current position.
        bounds = new Rect(x, y, x + spriteWidth, y + spriteHeight);
        canvas.drawBitmap(frames[frameIndex], new Rect(0, 0, width, height), bounds, null);
    }

    private float stepRight() { return x += speed; }
    private float stepLeft() { return x -= speed; }
    private float stepUp() { return y -= speed; }
    private float stepDown() { return y += speed; }

    /**
     * The limits reach one sprite size past the top and left, and the right and bottom limits are
     * the canvas edges themselves, so a respawn waits until the sprite is wholly off screen.
     */
    public void updateBounds() {
        minX = -spriteWidth;
        minY = -spriteHeight;
        maxX = canvasWidth;
        maxY = canvasHeight;
    }

    public void setRandomSpeed(boolean isActive) {
        this.randomSpeed = isActive;
    }

    /**
     * With scale 1.0, setSpeed(25) moves the sprite 25 pixels per step.
     */
    public void setSpeed(int speed) {
        this.baseSpeed = (int)(speed * scale);
        this.speed = baseSpeed;
    }

    public void setRandomSize(boolean isActive) {
        this.randomSize = isActive;
    }

    /**
     * Size is a percent of the bitmap; 50 on a bitmap 120 pixels wide gives 60.
     */
    public void setSize(int sizeToSet) {
        spriteWidth = (int)((width * sizeToSet) / 100f);
        spriteHeight = (int)((height * sizeToSet) / 100f);
    }
}
