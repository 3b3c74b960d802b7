package com.welrolin.gsd.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.PowerManager;
import android.os.Process;
import android.os.UserManager;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up installed packages: labels, icons, battery and target-SDK state, the plug-ins this app
 * knows, and the home-app reset.
 */
public class PackageUtilities {

    private static final String QUICK_TILE_PACKAGE = "com.welrolin.gsd.qt";
    private static final String MAGISK_PACKAGE = "com.topjohnwu.magisk";
    private static final String QUICK_SWITCH_PACKAGE = "xyz.paphonb.quickswitch";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/data/local/bin/su"};

    private final Context context;
    private final PackageManager packageManager;

    public PackageUtilities(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
    }

    private boolean isInstalled(String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The current default home app's package, or this app's own when none resolves. */
    public String getDefaultLauncher() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null ? info.activityInfo.packageName : context.getPackageName();
    }

    /** The label, or "" for a package that is not installed. */
    public String getAppLabel(String packageName) {
        if (packageName == null) {
            return "";
        }
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The icon, or null for a package that is not installed. */
    public Drawable getPackageIcon(String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the system may restrict the package's battery use. */
    public boolean isOptimized(String packageName) {
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        return !powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    public void openPowerSettings() {
        context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether this app runs in a profile whose quiet mode is on. */
    public boolean isQuietUser() {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager.isQuietModeEnabled(Process.myUserHandle());
    }

    public boolean flagSystemApp(String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public String getQuickTilePackage() {
        return QUICK_TILE_PACKAGE;
    }

    public boolean quickTileInstalled() {
        return isInstalled(QUICK_TILE_PACKAGE);
    }

    public String quickTileVersion() {
        try {
            return packageManager.getPackageInfo(QUICK_TILE_PACKAGE, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getMagiskPackage() {
        return MAGISK_PACKAGE;
    }

    public boolean magiskInstalled() {
        return isInstalled(MAGISK_PACKAGE);
    }

    public boolean quickSwitchInstalled() {
        return isInstalled(QUICK_SWITCH_PACKAGE);
    }

    public boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the package targets at least the SDK that this app targets. */
    public boolean isTargetSdkCorrect(String packageName) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).targetSdkVersion >= context.getApplicationInfo().targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the system to choose the home app again: while FakeLauncherActivity is enabled the
     * saved default no longer covers every home activity, so the home intent opens the chooser.
     */
    public void resetLauncher() {
        DefaultLauncherHelper helper = new DefaultLauncherHelper(context);
        helper.enableSpoofLauncher();
        Intent home = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        helper.disableSpoofLauncher();
    }

    /**
     * One shortcut for each launcher, with ids "1", "2", … in list order; "0" is left for the
     * reset shortcut.
     */
    public ArrayList<ShortcutInfo> getPendingLauncherList(List<String> launchers) {
        ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
        for (int i = 0; i < launchers.size(); i++) {
            String packageName = launchers.get(i);
            Intent launch = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .setPackage(packageName);
            String label = getAppLabel(packageName);
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, String.valueOf(i + 1))
                    .setShortLabel(label.isEmpty() ? packageName : label)
                    .setIntent(launch);
            Drawable icon = getPackageIcon(packageName);
            if (icon != null) {
                builder.setIcon(Icon.createWithBitmap(Utilities.drawableToBitmap(icon)));
            }
            shortcuts.add(builder.build());
        }
        return shortcuts;
    }

    /**
     * Adds the package to the discovered list (the "Launchers" array of response, or a new one
     * when response is null or unreadable) and writes the list to its file.
     */
    public void initializeDiscovery(DiscoveryUtilities discovery, String response, String packageName) {
        try {
            JSONObject root;
            try {
                root = new JSONObject(response);
            } catch (JSONException | NullPointerException e) {
                root = new JSONObject().put("Launchers", new JSONArray());
            }
            root.getJSONArray("Launchers").put(discovery.createDiscoveredObject(packageName, getAppLabel(packageName)));
            discovery.writeJsonFile(discovery.getJsonFile(), root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
