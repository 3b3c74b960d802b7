/*
 * Provides flags for the device's Android release, computed once when the class loads, and
 * converts any Drawable to a Bitmap.
 */
package com.welrolin.gsd.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class Utilities {

    /**
     * Each flag is true on that release or newer: Q is API 29, R is API 30 and Tiramisu is API 33.
     */
    public static final boolean ATLEAST_Q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    private Utilities() {
    }

    /**
     * Draws the drawable at its intrinsic size, or 1×1 when it has none.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // This returns the drawable's own bitmap rather than a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour drawables report -1 as their intrinsic size. Clamping to 1 gives a 1×1 bitmap,
        // since createBitmap rejects sizes of zero or less.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints within the drawable's bounds, so setting them here makes it fill the whole
        // bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
