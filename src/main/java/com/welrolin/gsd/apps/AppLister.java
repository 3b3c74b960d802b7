/*
 * Lists every installed app's package and label, taken from the package manager and ordered by
 * label.
 */
package com.welrolin.gsd.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class AppLister {

    private AppLister() {
    }

    /** Every installed app, sorted by label. */
    public static List<AppInfo> getApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // Flags of 0 ask for no extra metadata, and each entry becomes one AppInfo.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            apps.add(new AppInfo(info.packageName, pm.getApplicationLabel(info).toString()));
        }
        // Labels that differ only in case, such as "maps" and "Maps", compare equal, and List.sort
        // keeps them in the order the package manager returned.
        apps.sort(Comparator.comparing(AppInfo::getLabel, String.CASE_INSENSITIVE_ORDER));
        return apps;
    }
}
