/*
 * Static shortcuts over PackageUtilities and SystemActions. Each call creates a new helper from
 * the context it is given and keeps no state between calls. The public flags record, once, whether
 * this device's API level offers app shortcuts, battery optimisation and quick settings tiles, so
 * callers can check a flag before calling the matching method.
 */
package k1;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.utils.SystemActions;
import com.welrolin.gsd.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/** The Monet version's names for the package look-ups and system screens of utils. */
public final class LauncherUtils {

    /**
     * Set once when the class loads, from the running device's SDK level.
     */
    public static final boolean shortcutsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    public static final boolean batteryOptimizationSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /**
     * Always equal to batteryOptimizationSupported.
     */
    public static final boolean optimizationScoreSupported = batteryOptimizationSupported;
    public static final boolean quickSettingsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    private LauncherUtils() {
    }

    public static String getAppName(Context context, String packageName) {
        // A new PackageUtilities is made per call, so these methods are stateless and can use any
        // context.
        return new PackageUtilities(context).getAppLabel(packageName);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        return new PackageUtilities(context).getPackageIcon(packageName);
    }

    /** The drawable as a bitmap; no drawable (a package with no icon) gives none. */
    public static Bitmap toBitmap(Drawable drawable) {
        // A null drawable gives null instead of reaching drawableToBitmap.
        return drawable == null ? null : Utilities.drawableToBitmap(drawable);
    }

    /** A sheet background in the colour, with rounded top corners. */
    public static Drawable createBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Radii come in x/y pairs, in the order top-left, top-right, bottom-right, bottom-left; so
        // only the two top corners are rounded.
        background.setCornerRadii(new float[]{48, 48, 48, 48, 0, 0, 0, 0});
        return background;
    }

    public static String getLauncherPackage(Context context) {
        return new PackageUtilities(context).getDefaultLauncher();
    }

    public static ArrayList<ShortcutInfo> getShortcuts(Context context, List<ResolveInfo> launchers) {
        List<String> packages = new ArrayList<>();
        for (ResolveInfo launcher : launchers) {
            // Package names keep the order of the launchers list.
            packages.add(launcher.activityInfo.packageName);
        }
        return new PackageUtilities(context).getPendingLauncherList(packages);
    }

    public static void openAppPage(Context context, String packageName) {
        new SystemActions(context).getMarketInfo(packageName);
    }

    public static void openPlayStore(Context context, String packageName) {
        new SystemActions(context).getMarketInfo(packageName);
    }

    public static void openAppInfo(Activity activity, String packageName) {
        // Needs an Activity, unlike the other actions, which take any Context.
        new SystemActions(activity).getAppDetails(packageName);
    }

    public static void uninstall(Context context, String packageName, String label) {
        // The label is passed along with the package for the uninstall flow.
        new SystemActions(context).getUninstallInfo(packageName, label);
    }

    public static void share(Context context, String packageName) {
        new SystemActions(context).getShareInfo(packageName);
    }

    public static void openBatteryInfo(Context context, String packageName) {
        new SystemActions(context).getAppBatterySettings(packageName);
    }

    public static boolean isBatteryOptimized(Context context, String packageName) {
        return new PackageUtilities(context).isOptimized(packageName);
    }

    public static void openBatteryOptimizationSettings(Context context) {
        // Takes no package; it opens the general power settings.
        new PackageUtilities(context).openPowerSettings();
    }

    /** Whether the quick-settings tile plug-in is installed. */
    public static boolean hasQsAccess(Context context) {
        return new PackageUtilities(context).quickTileInstalled();
    }
}
