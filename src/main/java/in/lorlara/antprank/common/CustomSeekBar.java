/*
 * Extends SeekBar so its range can start at a minimum other than zero, by shifting the stored
 * progress by minOffset.
 */
package in.lorlara.antprank.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {

    private int minOffset = 0;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getValueProgress() {
        return getProgress()+minOffset;
    }

    public void setCurrentProgress(int progress) {
        setProgress(progress-minOffset);
    }

    public void setMaxProgress(int max) {
        setMax(max-minOffset);
    }

    public int withOffset(int number) {
        return minOffset+number;
    }

    /**
     * Call this before setMaxProgress or setCurrentProgress, since both subtract the offset; with
     * min 5 and max 100 the bar's max becomes 95, and progress 0 reads as 5.
     */
    public void setMinProgress(int minOffset)
    {
        this.minOffset = minOffset;
    }
}
