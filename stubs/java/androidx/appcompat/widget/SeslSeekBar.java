// Stand-in for Samsung's SESL SeslSeekBar, which no registry here serves: a SeekBar whose
// progress is drawn in a second colour past the overlap point.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeslSeekBar extends SeekBar {

    private static final int PROGRESS_COLOR = 0xFF3E91FF;
    private static final int OVERLAP_COLOR = Color.RED;

    private int mOverlapPoint = -1;

    public SeslSeekBar(Context context) {
        this(context, null);
    }

    public SeslSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgressTintList(ColorStateList.valueOf(PROGRESS_COLOR));
    }

    public void setProgress(int progress, boolean animate) {
        super.setProgress(progress, animate);
        updateDualColor();
    }

    /** The library's bar styles; the stand-in draws every mode as the standard bar. */
    public void setMode(int mode) {
    }

    /** Progress past this point is drawn in the overlap colour; -1 turns it off. */
    public void setOverlapPointForDualColor(int point) {
        mOverlapPoint = point;
        updateDualColor();
    }

    private void updateDualColor() {
        boolean over = mOverlapPoint >= 0 && getProgress() > mOverlapPoint;
        setProgressTintList(ColorStateList.valueOf(over ? OVERLAP_COLOR : PROGRESS_COLOR));
    }
}
