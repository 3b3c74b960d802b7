package com.welrolin.gsd.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** The old manager's helpers: the package left out of the quick-launch shortcuts, and icons. */
public final class AppUtils {

    private static final String PREFS = "manager";
    private static final String EXCLUDED_PACKAGE = "excluded_package";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The package left out of the quick-launch shortcuts; "" when none is. */
    public static String getExcludedPackage(Context context) {
        return prefs(context).getString(EXCLUDED_PACKAGE, "");
    }

    public static void setExcludedPackage(Context context, String packageName) {
        prefs(context).edit().putString(EXCLUDED_PACKAGE, packageName).apply();
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return Utilities.drawableToBitmap(drawable);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        return new PackageUtilities(context).getPackageIcon(packageName);
    }
}
