/*
 * Lists sixteen frame drawables, two per direction, in the row order AnimalSprite indexes: up,
 * down, left, right, down-right, down-left, up-right, up-left.
 */
package in.lorlara.antprank.common;

import in.lorlara.antprank.R;

public class AnimalFrameIds {
    public static final int[] frameResIds = {
            R.drawable.sc1_up1, R.drawable.sc1_up2,
            R.drawable.sc1_down1, R.drawable.sc1_down2,
            R.drawable.sc1_left1, R.drawable.sc1_left2,
            R.drawable.sc1_right1, R.drawable.sc1_right2,
            R.drawable.sc1_downright1, R.drawable.sc1_downright2,
            R.drawable.sc1_downleft1, R.drawable.sc1_downleft2,
            R.drawable.sc1_upright1, R.drawable.sc1_upright2,
            R.drawable.sc1_upleft1, R.drawable.sc1_upleft2
    };
}
