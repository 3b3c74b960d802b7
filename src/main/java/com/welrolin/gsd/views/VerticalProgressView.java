/*
 * Shows a read-only seek bar with the current progress number beneath it. The constructor builds
 * both children, and setProgressValues() sets the bar's range, progress and dual-color overlap
 * point, then copies the bar's progress tint onto the number so the two match.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SeslSeekBar;

import dev.zalnovan.oneui.design.R;
import dev.zalnovan.oneui.utils.SeekBarUtils;

public class VerticalProgressView extends LinearLayoutCompat {
    private AppCompatTextView progressView;
    private SeslSeekBar seekBar;

    public VerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public void setupView(Context context){
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        progressView = new AppCompatTextView(context);
        LayoutParams lpText = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        progressView.setLayoutParams(lpText);
        progressView.setTextAppearance(context, dev.zalnovan.oneui.design.R.style.OneUI_RelativeLinkTextViewTextStyle);
        // Same width-based sizing as the summary row, with divisor 72: a 1080 px wide screen at
        // font scale 1.0 gives 15 sp.
        calculateTextSize(progressView);

        seekBar = new SeslSeekBar(context);
        // The bar is a fixed 608 px tall, not scaled by screen density.
        LayoutParams lpBar = new LayoutParams(LayoutParams.MATCH_PARENT, 608);
        seekBar.setLayoutParams(lpBar);
        seekBar.setMode(3);
        // The overlap preview is what makes the overlap point set in setProgressValues visible on
        // the bar.
        SeekBarUtils.showOverlapPreview(seekBar, true);
        // Every touch is consumed here, so the user cannot drag the bar and it only displays
        // values.
        seekBar.setOnTouchListener((v, event) -> true);

        // Adding the bar first places the number below it in the vertical stack.
        addView(seekBar);
        addView(progressView);

    }

    public void setProgressValues(int min, int max, int progress, int overlap){
        // Set the range first so the progress is not clamped to the old range
        seekBar.setMax(max);
        seekBar.setMin(min);
        // The text below always shows the progress argument as passed, while the bar animates to
        // it within min..max.
        seekBar.setProgress(progress, true);
        seekBar.setOverlapPointForDualColor(overlap);
        progressView.setTextColor(seekBar.getProgressTintList());
        progressView.setText(String.valueOf(progress));
    }

    private void calculateTextSize(AppCompatTextView view){
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);

        //Scales the text size with the screen width and the font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (point.x / getResources().getConfiguration().fontScale) / 72);
    }
}
