/*
 * Wraps PackageHunter lookups and PackageManager queries, and holds the scoring rules used to
 * grade packages. Each component getter turns a null PackageHunter result into an empty array, so
 * the counting and matching methods can iterate it directly. getLauncherApps lists home-screen
 * packages and, as a side effect, writes the shared static systemRolePackage. The remaining
 * methods turn service arrays, titles and a total score into small integers, booleans or a grade
 * label.
 */
package com.welrolin.gsd.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import github.nisrulz.packagehunter.PackageHunter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataListUtility {

    private final Context mContext;

    /**
     * Static and public, so every instance and any caller share it. Only getLauncherApps assigns
     * it, and it keeps its previous value when no listed launcher is flagged as a system app.
     */
    public static String systemRolePackage;

    public DataListUtility(Context context){

        mContext = context;

    }
    //Use this method to get a string array of permissions
    public String[] getPermissions(PackageHunter hunter, String mPackage) {

        String[] permissions = hunter.getPermissionForPkg(mPackage);

        if (permissions != null) {

            return permissions;

        } else {

            return new String[0];
        }


    }
    //Use this method to get a string array of activities

    public String[] getActivities(PackageHunter hunter, String mPackage) {

        String[] activities = hunter.getActivitiesForPkg(mPackage);

        if (activities != null) {
            return activities;
        } else {

            return new String[0];
        }



    }
    //Use this method to get a string array of services

    public  String[] getServices(PackageHunter hunter, String mPackage) {

        String[] services = hunter.getServicesForPkg(mPackage);

        if (services != null) {

            return services;

        } else {

            return new String[0];
        }


    }
    //Use this method to get a string array of providers

    public String[] getProviders(PackageHunter hunter, String mPackage) {

        String[] providers = hunter.getProvidersForPkg(mPackage);

        if (providers != null) {
            return providers;
        } else {

            return new String[0];
        }

    }
    //Use this method to get a string array of receivers

    public String[] getReceivers(PackageHunter hunter, String mPackage) {

        String[] receivers = hunter.getReceiverForPkg(mPackage);

        if (receivers != null) {

            return receivers;

        } else {

            return new String[0];
        }

    }

    //Use this method to get a list of installed home (launcher) app packages

    public List<String> getLauncherApps(){

        PackageManager packageManager = mContext.getPackageManager();
        PackageUtilities packageUtilities = new PackageUtilities(mContext);

        List<String> apps = new ArrayList<>();

        Set<String> exclusions = new HashSet<>();

        exclusions.add("com.sec.android.desktopmode.uiservice");
        exclusions.add("com.sec.android.app.desktoplauncher");
        exclusions.add(" com.samsung.desktopsystemui");
        exclusions.add("com.android.settings");

        // Resolves each activity that answers the HOME intent, so the list gets one entry per
        // matching activity, and a package with two home activities appears twice.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(i, PackageManager.GET_META_DATA);

        for (ResolveInfo resolveInfo : resolveInfoList) {

            if (!exclusions.contains(resolveInfo.activityInfo.packageName)) {
                String pack = resolveInfo.activityInfo.packageName;

                try {
                    // When several system launchers match, the last one in query order wins; a
                    // package that cannot be looked up makes this app's own package the role
                    // package.
                    if (packageUtilities.flagSystemApp(resolveInfo.activityInfo.packageName)){
                        systemRolePackage = resolveInfo.activityInfo.packageName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    systemRolePackage = mContext.getPackageName();
                }

                apps.add(pack);
            }
        }

        return apps;


    }


    /**
     * Scans the whole array and returns 1 if any element equals the target, else 0; a null array
     * or null element throws NullPointerException.
     */
    public int serviceExistInt(String[] serviceString, String serviceTarget){

        int count = 0;

        for (String service : serviceString) {
            if (service.equals(serviceTarget)) {
                count = 1;

            }
        }
        return count;

    }

    /**
     * The same test as serviceExistInt, returned as a Boolean, but it stops at the first match.
     */
    public Boolean serviceExist(String[] serviceString, String serviceTarget){
        boolean exists = false;

        for (String service : serviceString) {
            if (service.equals(serviceTarget)) {
                exists = true;
                break;

            }
        }
        return exists;

    }

    /**
     * Lower totals earn better grades: up to 50 S, up to 60 A, up to 65 B, up to 70 C, up to 75 D,
     * below 95 F, above 95 OOF. A total of 62 fails the first two tests and returns "(B) Basic".
     * Each branch breaks on the first pass, so the loop acts as a single check, and a total of
     * exactly 95 matches no branch and keeps the initial value.
     */
    public String returnGrade(int totalScore){
        String result = "";

        String[] grades = {"(S) Super", "(A) Average", "(B) Basic", "(C) Contemptible", "(D) Deficient", "(F) Fail", "(OOF) Below Expectations"};

        for (int i = 0; i < grades.length; i++){
            if (totalScore <= 50){
                result = grades[0];
                break;
            } else {
                if (totalScore <= 60) {
                    result = grades[1];
                    break;
                }else {
                    if(totalScore <= 65){
                        result = grades[2];
                        break;
                    } else {
                        if (totalScore <= 70){
                            result = grades[3];
                            break;
                        } else {
                            if (totalScore <= 75){
                                result = grades[4];
                                break;
                            } else {
                                if (totalScore < 95){
                                    result = grades[5];
                                    break;
                                } else {
                                    if (totalScore > 95){
                                        result = grades[6];
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Matching is a case-insensitive substring search, so single-letter keywords such as "R" and
     * "S" hit many titles; "Smart Home" contains "s" and scores 1. Any match returns 1, and no
     * match returns 0.
     */
    public  int dockPointsForTitle(String title){
        int count;
        String[] keywords = {"3D", "Cool", "Live", "Effect", "Lollipop", "Marshmallow", "Nougat", "Oreo", "Pro", "X", "Interactive", "R", "S", "4D", "N+", "Mac", "Apple", "Android", "Pro", "Pie", "Lively", "Super", "Samsung", "Holo", "Good", "Final", "Interface", "IOS10", "IOS11", "IOS12", "IOS13", "Total", "Future", "Futuristic", "Wallpaper", "Wallpapers", "Theme", "IOS14", "IOS15", "Phone", "XOS", "GO", "ADW", "free","2020","2021","2022","2023"};

        count = 0;

        for (String keyword : keywords) {
            if (title.toLowerCase().contains(keyword.toLowerCase())) {
                count = 1;
                break;
            }
        }
        return count;
    }

    /**
     * Half the service count, truncated toward zero: 7 services give 3, 1 gives 0, and a null
     * array gives 0.
     */
    public int servicesMath(String[] services){
        int finalMath = 0;
        if (services != null) {
            finalMath = (int) ((services.length) *0.5);
        }

        return finalMath;
    }

    /**
     * Only the first entry is compared, so the answer depends on the order of the service list; an
     * empty array returns false and a null one throws.
     */
    public boolean quickSwitchSupport(String[] services){
        boolean hasEssentials = services.length > 0;
        if (hasEssentials){
            hasEssentials = services[0].equals("com.android.quickstep.TouchInteractionService");
        }

        return hasEssentials;
    }

}
