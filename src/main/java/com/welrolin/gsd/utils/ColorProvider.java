/*
 * Static helpers that classify, extract and blend ARGB colour ints using AndroidX ColorUtils and
 * Palette.
 */
package com.welrolin.gsd.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

public class ColorProvider {

    public static boolean isDark(int color){
        // Luminance runs from 0 to 1, so only colours below a quarter of full brightness count as
        // dark.
        return ColorUtils.calculateLuminance(color) < 0.25;
    }

    public static int getDominantColor(Bitmap bitmap) {
        Palette palette = Palette.from(bitmap).generate();
        // Returns 0 when Palette finds no dominant swatch.
        return palette.getDominantColor(0);
    }

    public static int darkenColor(int color){
        // A ratio of 0.60 keeps 40% of the input and adds 60% black, so a channel of 200 becomes
        // 80; lightenColor turns a channel of 0 into 153.
        return ColorUtils.blendARGB(color,Color.BLACK,0.60f);
    }

    public static int lightenColor(int color){
        return ColorUtils.blendARGB(color,Color.WHITE,0.60f);
    }

    public static int getTransparentColor(int color,double f){
        // Only alpha is scaled and then truncated: alpha 255 with f 0.5 gives 127, and RGB stay
        // unchanged.
        int a = (int) (Color.alpha(color) * f);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,r,g,b);
    }
}
