/*
 * Draws one legend row for a segmented progress display: a small tinted indicator, a label and a
 * right-aligned number. All three child views are created and sized in the constructor, and
 * setSummaryInformation() fills them in, so it can be called again to update the row. Text sizes
 * are computed once from the screen width, so they follow the orientation at creation time.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

import dev.zalnovan.oneui.design.R;

public class SegmentProgressSummaryView extends LinearLayoutCompat {
    private AppCompatImageView indicatorView;
    private AppCompatTextView labelView, valueView;
    private final Context context;

    public SegmentProgressSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setupView(context);
    }

    private void setupView(Context context){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        indicatorView = new AppCompatImageView(context);
        // Layout params are in raw pixels, so the indicator is 42 px square on any screen density.
        LayoutParams lpIndicator = new LayoutParams(42, 42);
        indicatorView.setLayoutParams(lpIndicator);

        labelView = new AppCompatTextView(context);
        labelView.setTextAppearance(context, dev.zalnovan.oneui.design.R.style.OneUI_RelativeLinkTextViewTextStyle);
        labelView.setPadding(16,8,12,8);

        valueView = new AppCompatTextView(context);
        valueView.setGravity(Gravity.END);
        // MATCH_PARENT lets the value take all width left after the indicator and label, and END
        // gravity pushes the number to the right edge.
        LayoutParams lpText = new LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        valueView.setLayoutParams(lpText);
        valueView.setTextAppearance(context, dev.zalnovan.oneui.design.R.style.OneUI_RelativeLinkTextViewStyle);
        valueView.setPadding(12,8,12,8);

        // A larger divisor gives smaller text: on a 1080 px wide screen at font scale 1.0 the
        // label gets 1080/82 ≈ 13.2 sp and the value 1080/96 = 11.25 sp.
        calculateTextSize(labelView, 82);
        calculateTextSize(valueView, 96);

        addView(indicatorView);
        addView(labelView);
        addView(valueView);
    }

    /**
     * A new drawable is built on each call, so repeated calls do not share shape state; the value
     * is shown as a plain decimal string.
     */
    public void setSummaryInformation(int indicatorColor, String label, int value){
        //set indicator background, label, and value
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
        shapeDrawable.setCornerSize(28);
        // The stroke uses the app's segment background color, outlining the indicator against the
        // segment it stands for.
        shapeDrawable.setStroke(4, ContextCompat.getColor(context, com.welrolin.gsd.flea.R.color.segment_background));
        shapeDrawable.setTint(indicatorColor);
        indicatorView.setImageDrawable(shapeDrawable);
        labelView.setText(label);
        valueView.setText(String.valueOf(value));

    }

    /**
     * getRealSize gives the full display size in the current rotation, so point.x is the width in
     * the orientation active when the view was built.
     */
    private void calculateTextSize(AppCompatTextView view, float size){
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);

        //Scales the text size with the screen width and the font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (point.x / getResources().getConfiguration().fontScale) / size);
    }
}
