/*
 * A horizontal row with a tappable question-mark icon followed by a checkbox that only displays
 * state. The checkbox is not clickable, so its checked state and text change only through
 * setCheckDetails. Callers attach behaviour to the icon returned by getDetailsView.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.welrolin.gsd.flea.R;

public class CheckboxLayout extends LinearLayoutCompat {
    private final AppCompatCheckBox checkBox;
    private final AppCompatImageView detailsView;
    public CheckboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Drawable qDraw = ContextCompat.getDrawable(context, R.drawable.timeline_question_outline);
        // The tint is chosen once, from the night-mode bits of the configuration at construction,
        // and is not updated afterwards.
        boolean isDarkMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        if (isDarkMode){
            qDraw.setTint(Color.WHITE);
        }else{
            qDraw.setTint(Color.BLACK);
        }

        checkBox = new AppCompatCheckBox(context);
        checkBox.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        checkBox.setClickable(false);
        // With mult 82 on a 1080 px wide screen at font scale 1.0, the label comes to about 13.2
        // sp.
        normalizeTextSize(checkBox, 82F);

        detailsView = new AppCompatImageView(context);
        // setPadding takes raw pixels, not dp.
        detailsView.setPadding(8, 0, 8, 0);
        detailsView.setClickable(true);
        detailsView.setFocusable(true);
        detailsView.setImageDrawable(qDraw);
        detailsView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        // The icon is added before the checkbox, so it sits at the start of the row.
        addView(detailsView);
        addView(checkBox);
    }

    public void setCheckDetails(boolean isChecked, String label){
        checkBox.setChecked(isChecked);
        checkBox.setText(label);
    }
    public AppCompatImageView getDetailsView(){
        return detailsView;
    }


    /**
     * Uses the same width-based sizing as BreezeTextView.calculateTextSize: real width in pixels
     * divided by the font scale and by mult, applied in sp.
     */
    private void normalizeTextSize(AppCompatCheckBox view, float mult){
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, point.x / getResources().getConfiguration().fontScale / mult);
    }
}
