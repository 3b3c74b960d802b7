/*
 * Styles a preference row at bind time. It reads the hosting AccentContext's background colour and
 * picks a text colour from it, then applies that colour and the Inter Medium font from assets to
 * the standard title and summary views.
 */
package com.welrolin.gsd.preferences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import f1.AccentContext;

import k1.ColorUtils;

public class NxPreference extends Preference {

    public NxPreference(Context context) {
        super(context);
    }

    public NxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // The cast needs the preference to be inflated under an AccentContext; any other context
        // throws ClassCastException here.
        AccentContext accentContext = (AccentContext) getContext();
        Typeface inter =
                Typeface.createFromAsset(accentContext.getAssets(),"fonts/Inter-Medium.ttf");
        int textColor = accentContext.getBackgroundColor();
        // The background only chooses the text colour: white when isDark reports it dark,
        // otherwise whatever contrastColor returns for it.
        if(ColorUtils.isDark(textColor)){
            textColor = Color.WHITE;
        }else{
            textColor = ColorUtils.contrastColor(textColor);
        }
        TextView title = view.findViewById(android.R.id.title);
        title.setTextColor(textColor);
        title.setTypeface(inter);
        TextView summary = view.findViewById(android.R.id.summary);
        summary.setTextColor(textColor);
        summary.setTypeface(inter);
    }
}
