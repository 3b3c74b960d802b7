// Stand-in for PackageHunter, which no registry here serves: its look-ups, done through
// PackageManager.
package github.nisrulz.packagehunter;

import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageHunter {

    private final PackageManager mPackageManager;

    public PackageHunter(Context context) {
        mPackageManager = context.getPackageManager();
    }

    private PackageInfo info(String packageName, int flags) {
        try {
            return mPackageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    private static String[] names(ComponentInfo[] components) {
        if (components == null) {
            return new String[0];
        }
        String[] names = new String[components.length];
        for (int i = 0; i < components.length; i++) {
            names[i] = components[i].name;
        }
        return names;
    }

    /** The requested permissions; null for a package that is not installed. */
    public String[] getPermissionForPkg(String packageName) {
        PackageInfo info = info(packageName, PackageManager.GET_PERMISSIONS);
        if (info == null) {
            return null;
        }
        return info.requestedPermissions != null ? info.requestedPermissions : new String[0];
    }

    public String[] getActivitiesForPkg(String packageName) {
        PackageInfo info = info(packageName, PackageManager.GET_ACTIVITIES);
        return info == null ? null : names(info.activities);
    }

    public String[] getServicesForPkg(String packageName) {
        PackageInfo info = info(packageName, PackageManager.GET_SERVICES);
        return info == null ? null : names(info.services);
    }

    public String[] getProvidersForPkg(String packageName) {
        PackageInfo info = info(packageName, PackageManager.GET_PROVIDERS);
        return info == null ? null : names(info.providers);
    }

    public String[] getReceiverForPkg(String packageName) {
        PackageInfo info = info(packageName, PackageManager.GET_RECEIVERS);
        return info == null ? null : names(info.receivers);
    }

    public String getVersionForPkg(String packageName) {
        PackageInfo info = info(packageName, 0);
        return info == null ? null : info.versionName;
    }

    public String getVersionCodeForPkg(String packageName) {
        PackageInfo info = info(packageName, 0);
        return info == null ? null : String.valueOf(info.getLongVersionCode());
    }
}
