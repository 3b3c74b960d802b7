/*
 * Extends Toolbar with setItemColor, which applies one colour to the title and subtitle text and
 * tints the navigation, overflow and logo icons.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/** A Toolbar whose title, subtitle and icons take one item colour. */
public class NxToolbar extends Toolbar {

    public NxToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemColor(int color) {
        setTitleTextColor(color);
        setSubtitleTextColor(color);
        // Only icons present at call time are tinted; the colour is not stored, so an icon set
        // later keeps its own colour.
        for (Drawable icon : new Drawable[]{getNavigationIcon(), getOverflowIcon(), getLogo()}) {
            if (icon != null) {
                icon.setTint(color);
            }
        }
    }
}
