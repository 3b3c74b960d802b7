/*
 * A read-only progress display: a top row holds a label and a right-aligned value, above a row
 * with an optional icon and a OneUI seek bar. setupView builds the rows from the constructor, and
 * the setters fill them in. The one-value setProgressValues also copies the bar's progress tint
 * onto both texts so their color matches the bar. Touches on the bar are swallowed, so its value
 * changes only through setProgressValues.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.core.content.ContextCompat;

import dev.zalnovan.oneui.design.R;
import dev.zalnovan.oneui.utils.SeekBarUtils;

public class HorizontalProgressView extends LinearLayoutCompat{
    private AppCompatTextView labelView, progressView;
    private AppCompatImageView progressBarIcon;
    private Drawable progressIconDrawable;
    private SeslSeekBar seekBar;

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Each call appends another top and bottom row to this layout.
     */
    public void setupView(Context context){
        setOrientation(VERTICAL);
        LinearLayoutCompat topLayout = new LinearLayoutCompat(context);
        topLayout.setOrientation(HORIZONTAL);

        LinearLayoutCompat botLayout = new LinearLayoutCompat(context);
        botLayout.setOrientation(HORIZONTAL);

        labelView = new AppCompatTextView(context);
        labelView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        labelView.setTextAppearance(context, R.style.OneUI_RelativeLinkTitleTextStyle);
        // The label uses mult 82 and the value mult 96, so the value text is smaller: on a 1080 px
        // screen at scale 1.0 they come to about 13.2 sp and 11.3 sp.
        normalizeTextSize(labelView, 82F);

        progressView = new AppCompatTextView(context);
        // A MATCH_PARENT width after the label, together with END gravity, pushes the value text
        // to the far edge of the row.
        progressView.setGravity(Gravity.END);
        progressView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        progressView.setTextAppearance(context, R.style.OneUI_RelativeLinkTextViewTextStyle);
        normalizeTextSize(progressView, 96F);

        seekBar = new SeslSeekBar(context);
        seekBar.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Enables the library's overlap preview drawing, which works with the overlap point passed
        // in setProgressValues.
        SeekBarUtils.showOverlapPreview(seekBar, true);
        // Returning true consumes every touch, so the user cannot drag the thumb.
        seekBar.setOnTouchListener((v, event) -> true);

        progressBarIcon = new AppCompatImageView(context);
        progressBarIcon.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        topLayout.addView(labelView);
        topLayout.addView(progressView);
        botLayout.addView(progressBarIcon);
        botLayout.addView(seekBar);
        this.addView(topLayout);
        this.addView(botLayout);
    }

    // ============== SETTERS/GETTERS ==============

    public void setProgressLabel(String label){
        labelView.setText(label);
    }
    public AppCompatTextView getLabelView(){
        return labelView;
    }

    /**
     * A null icon hides the icon view. A non-null one is tinted in place with the theme's
     * colored-button color and shows the icon view again.
     */
    public void setProgressBarIcon(Drawable icon){
        if(icon != null){
            progressIconDrawable = icon;
            progressIconDrawable.setTint(ContextCompat.getColor(getContext(), R.color.oui_btn_colored_background));
            progressBarIcon.setImageDrawable(progressIconDrawable);
            progressBarIcon.setVisibility(View.VISIBLE);
        }else{
            progressBarIcon.setVisibility(View.GONE);
        }
    }
    /**
     * Works like the one-argument form, but tints with the given color instead of the theme color.
     */
    public void setProgressBarIcon(Drawable icon, int color){
        if(icon != null){
            progressIconDrawable = icon;
            progressIconDrawable.setTint(color);
            progressBarIcon.setImageDrawable(progressIconDrawable);
            progressBarIcon.setVisibility(View.VISIBLE);
        }else{
            progressBarIcon.setVisibility(View.GONE);
        }
    }

    public void setProgressValues(int min, int max, int progress, int overlapPoint){
        // The range is set first, so the progress is kept within the new range, not the old one.
        seekBar.setMin(min);
        seekBar.setMax(max);
        // The true flag animates the move to the new value.
        seekBar.setProgress(progress, true);
        seekBar.setOverlapPointForDualColor(overlapPoint);
        // Text colors follow the bar's tint list only when one is set. Otherwise both texts keep
        // their current colors.
        if(seekBar.getProgressTintList() != null){
            progressView.setTextColor(seekBar.getProgressTintList());
            labelView.setTextColor(seekBar.getProgressTintList());
        }
        // Shows the raw progress number, e.g. 42, not a percentage of max.
        progressView.setText(String.valueOf(progress));
    }

    /**
     * Shows labelText instead of the number and leaves the text colors untouched.
     */
    public void setProgressValues(int min, int max, int progress, int overlapPoint, String labelText){
        seekBar.setMin(min);
        seekBar.setMax(max);
        seekBar.setProgress(progress, true);
        seekBar.setOverlapPointForDualColor(overlapPoint);
        progressView.setText(labelText);
    }

    /**
     * Real screen width in pixels divided by the font scale and by mult, applied in sp so the
     * user's font scale cancels out.
     */
    private void normalizeTextSize(AppCompatTextView view, float mult){
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, point.x / getResources().getConfiguration().fontScale / mult);
    }
}
