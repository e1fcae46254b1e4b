/*
 * Decodes the animal frame drawables into one static bitmap array that every caller shares, and
 * later frees it. loadBitmaps replaces the cached array on each call, and recycleBitmaps frees the
 * bitmaps in the current array and clears the reference, so the next load decodes them again.
 */
package in.lorlara.antprank.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AnimalBitmaps {
    private static Bitmap[] cachedBitmaps;

    public static void recycleBitmaps() {
        if (cachedBitmaps != null) {
            for (Bitmap bmp : cachedBitmaps) {
                if (bmp != null && !bmp.isRecycled()) bmp.recycle();
            }
            cachedBitmaps = null;
        }
    }

    public static Bitmap[] loadBitmaps(Context context, int type) {
        int[] ids;
        // Each type value, including any value not listed, selects the same frameResIds table.
        switch (type) {
            default:
            case 0: ids = AnimalFrameIds.frameResIds; break;
            case 1: ids = AnimalFrameIds.frameResIds; break;
            case 2: ids = AnimalFrameIds.frameResIds; break;
            case 3: ids = AnimalFrameIds.frameResIds; break;
        }
        cachedBitmaps = new Bitmap[ids.length];
        for (int i = 0; i < ids.length; i++) {
            cachedBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), ids[i]);
        }
        return cachedBitmaps;
    }
}
