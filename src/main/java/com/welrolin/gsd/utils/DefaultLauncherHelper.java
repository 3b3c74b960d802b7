/*
 * Queries and requests the home-screen role through RoleManager, and toggles this app's
 * FakeLauncherActivity component through PackageManager. getRoleManager fetches the system service
 * and stores it in the roleManager field, which requestLauncherIntent reads right after calling
 * it. When no RoleManager is available, the request falls back to the system home-settings screen.
 * isComponentEnabled resolves a component's effective enabled state and checks the manifest when
 * no explicit setting exists.
 */
package com.welrolin.gsd.utils;

import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welrolin.gsd.activity.FakeLauncherActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultLauncherHelper {

    private final Object sInstanceLock = new Object();

    private RoleManager roleManager;

    private final Context context;

    public DefaultLauncherHelper(Context context) {

        this.context = context;

    }

    /**
     * Fetches the service on every call and overwrites the field; the result is null when the
     * system offers no role service.
     */
    public RoleManager getRoleManager(){

        roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);

        return roleManager;
    }

    /**
     * Each call builds a new helper for the given context; the lock only serializes construction,
     * and no instance is kept.
     */
    public DefaultLauncherHelper getInstance(Context context) {
        synchronized (sInstanceLock) {
            return new DefaultLauncherHelper(context);
        }
    }

    public boolean isRoleHeld(){
        // Without a RoleManager the role counts as unavailable, as requestLauncherIntent treats it.
        boolean isRoleAvailable = getRoleManager() != null && getRoleManager().isRoleAvailable(RoleManager.ROLE_HOME);

        boolean isRoleHeld = isRoleAvailable && getRoleManager().isRoleHeld(RoleManager.ROLE_HOME);

        return isRoleAvailable && isRoleHeld;
    }

    public Intent requestLauncherIntent(){
        // The getRoleManager call in this condition assigns roleManager, which the branch below
        // reads directly.
        if (getRoleManager() != null){

            System.out.println("Initializing Role Manager");

            return  roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
        }else {

            System.out.println("Role Manager is not available");

            // Opens the home-app picker in system settings when the role API cannot be used.
            return new Intent(android.provider.Settings.ACTION_HOME_SETTINGS);
        }
    }

    public void enableSpoofLauncher() {

        PackageManager packageManager = context.getPackageManager();

        ComponentName componentName = new ComponentName(context, FakeLauncherActivity.class);

        // DONT_KILL_APP keeps this app's process running while the component state changes.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    public void disableSpoofLauncher() {

        PackageManager packageManager = context.getPackageManager();

        ComponentName componentName = new ComponentName(context, FakeLauncherActivity.class);

        // Resetting to DEFAULT returns the component to whatever its manifest declares, rather
        // than forcing it disabled.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);

    }

    public boolean isComponentEnabled(ComponentName componentName) {

        PackageManager packageManager = context.getPackageManager();

        int setting = packageManager.getComponentEnabledSetting(componentName);

        // Any state other than explicit enabled or disabled, including the user-disabled states,
        // reaches the manifest lookup.
        switch (setting) {
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                return true;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                return false;
            default:
                // Fall back to the manifest-declared state of the component
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(componentName.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
                    List<ComponentInfo> components = new ArrayList<>();
                    if (packageInfo.activities != null) {
                        Collections.addAll(components, packageInfo.activities);
                    }
                    if (packageInfo.services != null) {
                        Collections.addAll(components, packageInfo.services);
                    }
                    if (packageInfo.receivers != null) {
                        Collections.addAll(components, packageInfo.receivers);
                    }
                    if (packageInfo.providers != null) {
                        Collections.addAll(components, packageInfo.providers);
                    }
                    // Components are matched by full class name across activities, services,
                    // receivers and providers; no match or an unknown package yields false.
                    for (ComponentInfo info : components) {
                        if (info.name.equals(componentName.getClassName())) {
                            return info.isEnabled();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                return false;
        }
    }



}
