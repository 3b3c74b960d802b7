/*
 * Reports which installer package installed this app or another package, and derives a
 * developer-mode flag from that. Installer lookups use InstallSourceInfo when Utilities.ATLEAST_R
 * holds, and the older getInstallerPackageName otherwise.
 */
package com.welrolin.gsd.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;

public class PackageInstallerSource {

    public static String GOOGLE_PLAY = "com.android.vending";
    private final Context mContext;

    public PackageInstallerSource(Context context) {
        mContext = context;
    }

    public boolean inDeveloperMode() {
        int flags = mContext.getApplicationInfo().flags;
        // True only for a debuggable build that the Play Store package did not install; a
        // sideloaded debug build qualifies.
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && !isInstalledVia(GOOGLE_PLAY);
    }

    public boolean isInstalledVia(String pkgSrc) {
        // pkgSrc is the receiver of equals, so a null installer name compares false instead of
        // throwing, but pkgSrc itself must not be null.
        return pkgSrc.equals(getInstallerPackageName());
    }

    public boolean isInstalledVia(String pkgSrc, String pkgTarget) {
        return pkgSrc.equals(getInstallerPackageName(pkgTarget));
    }

    private String getInstallerPackageName() {
        try {
            String packName = mContext.getPackageName();

            PackageManager pm = mContext.getPackageManager();
            if (Utilities.ATLEAST_R) {
                InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(packName);
                // A null InstallSourceInfo falls through to the older lookup below.
                if (sourceInfo != null) {
                    return sourceInfo.getInstallingPackageName();
                }
            }
            return pm.getInstallerPackageName(packName);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty name, so isInstalledVia returns false for any
            // non-empty source.
            return "";
        }
    }

    public String getInstallerPackageName(String target) {
        try {
            PackageManager pm = mContext.getPackageManager();
            if (Utilities.ATLEAST_R) {
                InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(target);
                if (sourceInfo != null) {
                    return sourceInfo.getInstallingPackageName();
                }
            }
            return pm.getInstallerPackageName(target);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
