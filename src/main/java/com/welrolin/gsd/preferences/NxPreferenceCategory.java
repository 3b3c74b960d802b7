/*
 * Builds each category header as a TextView filled with the host AccentContext's accent colour and
 * returns it in place of the stock header view. The text colour is chosen against that accent, and
 * the text gets 14sp Inter Medium and fixed padding.
 */
package com.welrolin.gsd.preferences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import f1.AccentContext;

import k1.ColorUtils;

public class NxPreferenceCategory extends PreferenceCategory {
    public NxPreferenceCategory(Context context) {
        super(context);
    }

    public NxPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All eight radii are 0, giving the header background square corners; GradientDrawable reads
     * them as four x/y pairs starting top-left.
     */
    final float[] cornerRadii=new float[]{0,0,0,0,0,0,0,0};

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        TextView textView;

        AccentContext c = (AccentContext) getContext();
        @ColorInt int themeAccent = c.getAccentColor();
        int colorText;

        // Same rule as the preference rows, but against the accent: white on a dark accent,
        // otherwise contrastColor's result.
        if(ColorUtils.isDark(themeAccent)){
            colorText = Color.WHITE;
        }else{
            colorText=ColorUtils.contrastColor(themeAccent);

        }



        // Both gradient stops are the accent, so the drawable paints one flat colour.
        GradientDrawable gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{themeAccent,themeAccent});
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setBounds(0,0,32,0);

        // The cast requires the superclass header view to be a TextView.
        textView=(TextView) super.onCreateView(parent);

        textView.setTextColor(colorText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // setPadding takes raw pixels, so this padding looks smaller on denser screens.
        textView.setPadding(42,16,42,16);

        ViewGroup.LayoutParams params=textView.getLayoutParams();
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;

        Typeface typeface;
        textView.requestLayout();

        typeface = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Inter-Medium.ttf");

        textView.setTypeface(typeface);
        textView.setBackground(gradientDrawable);

        return textView;
    }
}
