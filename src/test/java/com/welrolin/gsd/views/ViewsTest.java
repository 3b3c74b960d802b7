/*
 * Checks two custom views using Robolectric's native graphics mode, which measures text with real
 * font metrics.
 */
package com.welrolin.gsd.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void progressBeyondTheOldRangeKeepsItsValue() {
        HorizontalProgressView view = new HorizontalProgressView(context, null);
        // The SeekBar is the second child of the view's second child.
        SeekBar bar = (SeekBar) ((ViewGroup) view.getChildAt(1)).getChildAt(1);
        view.setProgressValues(0, 200, 150, 100);
        assertEquals(150, bar.getProgress());
        // 300 lies past the first call's maximum of 200. A ProgressBar clamps progress to its
        // range, so reading 300 back shows the new maximum of 400 was applied before the progress.
        view.setProgressValues(0, 400, 300, 100, "300 apps");
        assertEquals(300, bar.getProgress());
    }

    /**
     * Measures with exact specs and lays out at that size, giving the text view a fixed box to fit
     * its text into.
     */
    private static InterTextView laidOut(InterTextView view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void textShrinksToItsLineLimitAndSpacing() {
        InterTextView line = new InterTextView(context, null);
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        line.setSingleLine();
        line.setText("Overall launcher score");
        laidOut(line, 300, 120);
        // The phrase starts at 60 px. After layout, its measured width must be at most the 300 px
        // box.
        assertTrue("a single line wider than the view shrinks", line.getPaint().measureText("Overall launcher score") <= 300);

        InterTextView wrapped = new InterTextView(context, null);
        wrapped.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        wrapped.setText("Launcher Ops scores each home app");
        laidOut(wrapped, 300, 200);
        float single = wrapped.getTextSize();
        // Doubling line spacing in the same 300 by 200 box must lower the text size below the size
        // fitted with normal spacing.
        wrapped.setLineSpacing(0, 2f);
        assertTrue("double spacing fits a smaller size", wrapped.getTextSize() < single);
    }
}
