/*
 * Draws a rounded background track and then three coloured segments from left to right, each
 * starting where the previous one ended. Each segment's width is its progress over max, times the
 * view's width. Every setter stores a value and calls invalidate, so the bar redraws on the next
 * frame. The four colours are read once from resources in the constructor.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welrolin.gsd.flea.R;

/**
 * One horizontal bar holding three segments side by side, each as wide as its share of max.
 */
public class SegmentProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int primaryColor;
    private final int secondaryColor;
    private final int thirdColor;
    private final int backgroundColor;
    /**
     * Progress values share this unit; with the default of 100 they read as percentages.
     */
    private float max = 100;
    private float primaryProgress;
    private float secondaryProgress;
    private float thirdProgress;
    /**
     * Starts at 0, which gives square corners until setCornerRadius is called.
     */
    private float cornerRadius;

    public SegmentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryColor = ContextCompat.getColor(context, R.color.one);
        secondaryColor = ContextCompat.getColor(context, R.color.two);
        thirdColor = ContextCompat.getColor(context, R.color.three);
        backgroundColor = ContextCompat.getColor(context, R.color.segment_background);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setPrimaryProgress(float progress) {
        primaryProgress = progress;
        invalidate();
    }

    public void setSecondaryProgress(float progress) {
        secondaryProgress = progress;
        invalidate();
    }

    public void setThirdProgress(float progress) {
        thirdProgress = progress;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getThirdColor() {
        return thirdColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        paint.setColor(backgroundColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // A max of zero or less draws only the background, which also avoids dividing by zero
        // below.
        if (max <= 0) {
            return;
        }
        float left = 0;
        float[] segments = {primaryProgress, secondaryProgress, thirdProgress};
        int[] colors = {primaryColor, secondaryColor, thirdColor};
        for (int i = 0; i < segments.length; i++) {
            // Example: width 300, max 100, progress 20, 30 and 60 give segments 0–60, 60–150 and
            // 150–300, because the third one's 330 is clamped to the width.
            float right = Math.min(width, left + width * segments[i] / max);
            paint.setColor(colors[i]);
            rect.set(left, 0, right, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // The next segment starts where this one ended, so the segments touch without gaps.
            left = right;
        }
    }
}
