/*
 * Shows a report for the single package named by GradingActivity.deepsightPackage, built in
 * onCreateView. Counts of that package's permissions, services, providers and receivers are
 * gathered on a background worker and then drawn into four progress bars through a main-thread
 * Handler. Meanwhile, permission checks and a target SDK comparison fill four checkbox rows
 * directly on the main thread. Text rows open system actions for the same package when clicked.
 * The package name is kept in a field that getTargetSdk and every click listener read, so both
 * depend on onCreateView having run first, and the FragmentInfo methods supply the tab's title,
 * icon and app bar flag.
 */
package com.welrolin.gsd.secondaryFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.utils.SystemActions;
import com.welrolin.gsd.views.CheckboxLayout;
import com.welrolin.gsd.views.HorizontalProgressView;

import dev.zalnovan.oneui.widget.RelatedCard;

import github.nisrulz.packagehunter.PackageHunter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GradingFragment extends Fragment implements FragmentInfo {

    /**
     * Copied from GradingActivity.deepsightPackage on each onCreateView; listeners read it when
     * clicked and getTargetSdk reads it when called, so a later change to the static value only
     * reaches this fragment after its view is recreated.
     */
    private String deepsightPackage;

    /**
     * Written by the background worker and read inside the posted main-thread block; they are null
     * until the worker's first run assigns them, and each array's length becomes one progress
     * bar's value.
     */
    public String[] permissions;
    public String[] services;
    public String[] providers;
    public String[] receivers;

    @SuppressLint("StaticFieldLeak")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the container's layout parameters are not applied and
        // the view is not attached here; the fragment framework attaches the returned view, and
        // the lint suppression covers that null root.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_deepsight,null);

        Context context = view.getContext();
        deepsightPackage = GradingActivity.deepsightPackage;

        DataListUtility dataListUtility = new DataListUtility(context);
        PackageHunter packageHunter = new PackageHunter(context);
        SystemActions systemActions = new SystemActions(context);

        AppCompatTextView applicationInfo = view.findViewById(R.id.application_info);
        AppCompatTextView playstoreInfo = view.findViewById(R.id.playstore_info);
        AppCompatTextView uninstallInfo = view.findViewById(R.id.uninstall_info);
        AppCompatTextView batteryInfo = view.findViewById(R.id.battery_info);
        AppCompatTextView statsInfo = view.findViewById(R.id.stats_info);

        CheckboxLayout queryCheckbox = view.findViewById(R.id.query_checkbox);
        CheckboxLayout adsCheckbox = view.findViewById(R.id.ads_checkbox);
        CheckboxLayout billingCheckbox = view.findViewById(R.id.billing_checkbox);
        CheckboxLayout sdkCheckbox = view.findViewById(R.id.sdk_checkbox);

        RelatedCard relatedCard = view.findViewById(R.id.launcher_related);

        // The card title is the human-readable app label of the package being reported on, not its
        // package name.
        relatedCard.setTitleText(new PackageUtilities(context).getAppLabel(deepsightPackage));

        // A fresh single worker for each view creation, shut down once its lookups are queued. The
        // four component lookups run one after another off the main thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() ->{

            // All four assignments complete on the worker before the post below is made, so the
            // main-thread block runs with every array set by this run.
            permissions = dataListUtility.getPermissions(packageHunter, deepsightPackage);
            services = dataListUtility.getServices(packageHunter, deepsightPackage);
            providers = dataListUtility.getProviders(packageHunter, deepsightPackage);
            receivers = dataListUtility.getReceivers(packageHunter, deepsightPackage);

            // Views may only be touched on the main thread, so the bar updates are posted to the
            // main looper instead of being run on the worker.
            handler.post(() -> {

                HorizontalProgressView permissionSeekbar = view.findViewById(R.id.permission_seekbar);
                permissionSeekbar.setProgressLabel("Permissions");
                // The third argument is the array's length, e.g. a package declaring 30
                // permissions passes 30; the other three numbers are fixed per bar and differ
                // between the four bars.
                permissionSeekbar.setProgressValues(1,50, permissions.length, 25);

                HorizontalProgressView servicesSeekbar = view.findViewById(R.id.services_seekbar);
                servicesSeekbar.setProgressLabel("Services");
                servicesSeekbar.setProgressValues(1, 20,services.length, 15);

                HorizontalProgressView providersSeekbar = view.findViewById(R.id.providers_seekbar);
                providersSeekbar.setProgressLabel("Providers");
                providersSeekbar.setProgressValues(1,12,providers.length, 7);

                HorizontalProgressView receiversSeekbar = view.findViewById(R.id.receivers_seekbar);
                receiversSeekbar.setProgressLabel("Receivers");
                receiversSeekbar.setProgressValues(1,18,receivers.length, 13);

            });

        });
        // shutdown only refuses new submissions; the task queued above still runs to completion,
        // after which the worker thread can end.
        executorService.shutdown();

        // Each listener reads the package field at click time rather than a copy taken here.
        applicationInfo.setOnClickListener(v -> systemActions.getAppDetails(deepsightPackage));
        // Back presses and outside touches do not dismiss this dialog, so it closes through View,
        // which opens the market entry, or Share, which shares it.
        playstoreInfo.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Playstore Link")
                .setMessage("What would you like to do?")
                .setCancelable(false)
                .setPositiveButton("View", (dialog, which) -> systemActions.getMarketInfo(deepsightPackage))
                .setNegativeButton("Share", (dialog, which) -> systemActions.getShareInfo(deepsightPackage))
                .show());

        // The app label is looked up again on each click and passed together with the package to
        // the uninstall action.
        uninstallInfo.setOnClickListener(v -> systemActions.getUninstallInfo(deepsightPackage, new PackageUtilities(context).getAppLabel(deepsightPackage)));
        batteryInfo.setOnClickListener(v -> systemActions.getAppBatterySettings(deepsightPackage));
        statsInfo.setOnClickListener(v -> systemActions.getAppTrackUsage(deepsightPackage));

        // These checks run on the main thread during view creation; each asks serviceExist whether
        // a named permission appears in the package's declared permission list.
        String[] permissionsArray = packageHunter.getPermissionForPkg(deepsightPackage);
        boolean allowedQuery = dataListUtility.serviceExist(permissionsArray, Manifest.permission.QUERY_ALL_PACKAGES);
        boolean adPermission = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), "com.google.android.gms.permission.AD_ID");
        boolean billingPermission = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), "com.android.vending.BILLING");

        billingCheckbox.setCheckDetails(billingPermission, "Has Micro-transactions");
        billingCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Contains Micro-transactions")
                .setMessage("The user has the ability to buy add-ons, pledges or cosmetics inside the launcher.")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        adsCheckbox.setCheckDetails(adPermission, "Contains Ads");
        // The ads row has no explanation dialog, so its details link is hidden.
        adsCheckbox.getDetailsView().setVisibility(View.GONE);

        queryCheckbox.setCheckDetails(allowedQuery, "Allowed To Query Apps");
        queryCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Updated Launcher App")
                .setMessage("Recently updated launcher apps require the Query All Apps Permission to be added to the application manifest and if it is found, it simply means the launcher is up to date!")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        PackageUtilities packageUtilities = new PackageUtilities(context);


        // Both branches set the row from isTargetSdkCorrect and differ only in the suffix; e.g. a
        // package targeting 34 that passes the check reads "Target SDK : 34 (Up To Date)", while a
        // package getTargetSdk cannot find shows 0.
        if(packageUtilities.isTargetSdkCorrect(deepsightPackage)){
            sdkCheckbox.setCheckDetails(packageUtilities.isTargetSdkCorrect(deepsightPackage), "Target SDK : " + getTargetSdk(sdkCheckbox.getContext()) + " (Up To Date)");
        }

        else {
            sdkCheckbox.setCheckDetails(packageUtilities.isTargetSdkCorrect(deepsightPackage), "Target SDK : " + getTargetSdk(sdkCheckbox.getContext()) + " (Outdated)");
        }
        sdkCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("What's This?")
                .setMessage("Launcher Ops will check to see if the launcher is targeting the latest SDK available to compile android apps by comparing its own SDK to the Launcher App in question. This lets the user know if the app is falling behind in updates or if the developer is using an older android sdk to build their launcher. This in turn could mean possible security issues.")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        return view;
    }

    /**
     * Tab title this fragment reports through FragmentInfo.
     */
    @Override
    public CharSequence getTitle() {
        return "Deepsight";
    }

    /**
     * The icon comes from the dev.zalnovan.oneui library's R class rather than this app's
     * resources.
     */
    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_device_outline;
    }

    /**
     * Reports the app bar as enabled for this tab in every case.
     */
    @Override
    public boolean isAppBarEnabled() {
        return true;
    }

    /**
     * Looks up the package held in the field, not one derived from the context, which only
     * supplies the PackageManager. It returns that package's targetSdkVersion, or 0 when the
     * package is not installed; in that case the exception message is printed to standard output
     * and nothing is rethrown.
     */
    public int getTargetSdk(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(deepsightPackage, 0);
            if (info != null) {
                return info.targetSdkVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e.getMessage());
        }
        return 0;
    }




}
