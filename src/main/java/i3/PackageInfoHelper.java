/*
 * Looks up a package's details for one package name at a time. The version and the component lists
 * go through a PackageHunter, the label through PackageUtilities. Each helper is created once in
 * the constructor and shared by every call, so a single instance can serve many packages.
 */
package i3;

import android.content.Context;

import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;

import github.nisrulz.packagehunter.PackageHunter;

/** A package's name, version and components, as PackageHunter and PackageUtilities look them up. */
public class PackageInfoHelper {

    private final PackageHunter hunter;
    private final DataListUtility dataListUtility;
    private final PackageUtilities packageUtilities;

    public PackageInfoHelper(Context context) {
        hunter = new PackageHunter(context);
        dataListUtility = new DataListUtility(context);
        packageUtilities = new PackageUtilities(context);
    }

    public String getAppName(String packageName) {
        // The label comes from PackageUtilities, while the version below comes from the hunter.
        return packageUtilities.getAppLabel(packageName);
    }

    public String getVersionName(String packageName) {
        return hunter.getVersionForPkg(packageName);
    }

    public String[] getPermissions(String packageName) {
        // DataListUtility is handed the shared hunter, so every component look-up uses the same
        // instance.
        return dataListUtility.getPermissions(hunter, packageName);
    }

    public String[] getActivities(String packageName) {
        return dataListUtility.getActivities(hunter, packageName);
    }

    public String[] getReceivers(String packageName) {
        return dataListUtility.getReceivers(hunter, packageName);
    }

    public String[] getServices(String packageName) {
        return dataListUtility.getServices(hunter, packageName);
    }
}
