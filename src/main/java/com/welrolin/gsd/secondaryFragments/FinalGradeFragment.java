/*
 * Builds the final grade screen for the launcher package named by deepsightPackage. onCreateView
 * reads that package's permissions and activities through PackageHunter, DataListUtility and
 * PackageUtilities, and turns them into three sub-scores: quality (permission flags), awareness
 * (activity data) and exposure (ads, billing, title and launcher-origin checks). It sums them into
 * a grade, draws them on a segmented bar and fills a set of detail cards. The detail cards start
 * hidden and are made visible only by the purchase-restore callback. getAllActivities must run
 * before the awareness score is summed, because it fills the exportedScore field that onCreateView
 * reads.
 */
package com.welrolin.gsd.secondaryFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.SegmentProgressBar;
import com.welrolin.gsd.views.SegmentProgressSummaryView;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import github.nisrulz.packagehunter.PackageHunter;

import java.util.List;
import java.util.Map;

/**
 * A FragmentInfo page whose only shared state is exportedScore, written by getAllActivities and
 * read once in onCreateView; every other value is local to a single onCreateView call.
 */
public class FinalGradeFragment extends Fragment implements FragmentInfo {

    /**
     * Count of exported activities, counted afresh by getAllActivities. It must be filled before
     * onCreateView reads it into activityScore.
     */
    private int exportedScore = 0;
    /**
     * Copied from the static field in GradingActivity when this fragment is constructed, so a
     * later change to that static field is not seen by this instance.
     */
    private final String deepsightPackage = GradingActivity.deepsightPackage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflated with a null root, so the layout's root is not attached to container here; the
        // fragment machinery attaches the returned view, and the lint warning about the missing
        // parent is suppressed.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.fragment_final_grade,null);
        CardView scoreCardView = v.findViewById(R.id.score_info_card);
        CardView packageInfoCardView = v.findViewById(R.id.launcher_info_card);
        CardView threatPermCardView = v.findViewById(R.id.threatening_perm_card);
        CardView permCardView = v.findViewById(R.id.perm_card);
        CardView sdkCardView = v.findViewById(R.id.sdk_card);
        CardView cloneCardView = v.findViewById(R.id.clone_card);
        CardView actCardView = v.findViewById(R.id.act_card);
        CardView adsCardView = v.findViewById(R.id.ads_card);
        CardView purchasesCardView = v.findViewById(R.id.purchases_card);
        CardView adminCardView = v.findViewById(R.id.admin_card);
        CardView acccessCardView = v.findViewById(R.id.access_card);
        CardView statsCardView = v.findViewById(R.id.stats_card);
        CardView dataCardView = v.findViewById(R.id.data_card);
        CardView titleCardView = v.findViewById(R.id.title_card);
        SegmentProgressBar segmentProgressBar = v.findViewById(R.id.scoring_segment_bar);
        SegmentProgressSummaryView qualitySummaryView = v.findViewById(R.id.quality_summary_view);
        SegmentProgressSummaryView awarenessSummaryView = v.findViewById(R.id.awareness_summary_view);
        SegmentProgressSummaryView exposureSummaryView = v.findViewById(R.id.exposure_summary_view);
        final Context ctx = v.getContext();
        // The cast requires this fragment to be hosted by GradingActivity, since the inflated
        // view's context is the host; any other host throws ClassCastException here.
        GradingActivity gradingActivity = (GradingActivity) ctx;
        List<Fragment> fragmentList = gradingActivity.getFragments();
        // The host's first fragment must be a GradingFragment, whose permissions field feeds
        // runtimeServiceExist below.
        GradingFragment gradingFragment = (GradingFragment) fragmentList.get(0);
        DataListUtility dataListUtility = new DataListUtility(ctx);
        final PackageHunter packageHunter = new PackageHunter(ctx);
        // Must run before the awareness sum further down, which adds exportedScore; it also resets
        // the count, so creating the view again does not double it.
        getAllActivities(ctx);
        int permissionScore = 0;
        int activityScore = 0;
        int exposureScore = 0;
        // Final and assigned once, after the three sub-scores are complete.
        final int totalScore;

        //Permission Scores
        int runtimeServiceExist = dataListUtility.servicesMath(gradingFragment.permissions);


        //Activity Scores
        int activityServiceExist = dataListUtility.servicesMath(dataListUtility.getActivities(packageHunter,deepsightPackage));


        //Penalties
        int accessibilityPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.BIND_ACCESSIBILITY_SERVICE);
        // Each penalty flag is the int that serviceExistInt returns for one permission checked
        // against the target's permission list, which is fetched again for every flag; the flags
        // are summed directly into dangerCount and permissionScore.
        int bodySensorPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.BODY_SENSORS);
        int readCalendarPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.READ_CALENDAR);
        int readContactsPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.READ_CONTACTS);
        int accessBackgroundLocationPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        int recordAudioPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.RECORD_AUDIO);
        int manageUnknownAppsPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.MANAGE_DEVICE_POLICY_INSTALL_UNKNOWN_SOURCES);
        int callPhonePermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.CALL_PHONE);
        int sendSMSPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.SEND_SMS);
        int readStoragePermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int usageStatsPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.PACKAGE_USAGE_STATS);
        int userDataPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.MANAGE_DEVICE_POLICY_ACROSS_USERS);
        int cameraPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.CAMERA);
        int deleteAppsPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.REQUEST_DELETE_PACKAGES);
        int installPackagesPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // There is no Manifest constant for this permission, so it is matched by its literal
        // string.
        int superUserPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),"android.permission.ACCESS_SUPERUSER");
        int policyAdminPermission = dataListUtility.serviceExistInt(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.BIND_DEVICE_ADMIN);
        // dangerCount counts 17 of the permission flags; accessibility is left out. For example,
        // CAMERA, READ_CONTACTS and CALL_PHONE give 3, which reaches the high-threat threshold
        // below.
        int dangerCount = bodySensorPermission + readCalendarPermission + readContactsPermission + accessBackgroundLocationPermission
                + recordAudioPermission + manageUnknownAppsPermission + callPhonePermission + sendSMSPermission + readStoragePermission
                + writeStoragePermission + usageStatsPermission + userDataPermission + cameraPermission + deleteAppsPermission
                + installPackagesPermission + superUserPermission + policyAdminPermission;
        // These three checks use the boolean serviceExist and map the result to 1 or 0 so it can
        // be added into the scores.
        int readInstalledAppsPermission = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage),Manifest.permission.QUERY_ALL_PACKAGES) ? 1 : 0;
        int advertisingServiceId = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage),"com.google.android.gms.permission.AD_ID") ? 1 : 0;
        final int inAppPurchase = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage),"com.android.vending.BILLING") ? 1 : 0;
        // A correct target SDK gives 1, which is added to permissionScore and selects the "up to
        // date" text on the SDK card.
        final int sdkRecent = new PackageUtilities(ctx).isTargetSdkCorrect(deepsightPackage) ? 1 : 0;
        //Exposure Scores
        String[] activitiesToCheck = dataListUtility.getActivities(packageHunter,deepsightPackage);
        // Each flag stays 0 or 1 however many activities match, because it is set to 1 rather than
        // incremented.
        int isLawnChair = 0;
        int isElementOs = 0;
        int isOmni = 0;
        int isPixel = 0;
        // The four tests are independent ifs, not else-if, so one activity can raise several
        // flags; for example "ch.deletescape.lawnchair.Launcher" matches the exact-name test at
        // the next check and the "ch.deletescape" prefix test, setting isElementOs and isOmni
        // together.
        for (String activity : activitiesToCheck) {
            // startsWith is case-sensitive, while the exact-name tests below use equalsIgnoreCase.
            if (activity.startsWith("com.android.launcher3")){
                isLawnChair = 1;
            }
            if (activity.equalsIgnoreCase("ch.deletescape.lawnchair.Launcher")){
                isElementOs = 1;
            }
            if (activity.startsWith("ch.deletescape")){
                isOmni = 1;
            }
            if (activity.equalsIgnoreCase("com.google.android.apps.nexuslauncher.NexusLauncherActivity")){
                isPixel = 1;
            }
        }
        // Ranges from 0 to 4 and is used only to choose the clone card text; the four flags are
        // also added one by one into exposureScore.
        final int aospDetection = (isLawnChair + isElementOs + isOmni + isPixel);
        // Derived from the app label, not the package name; a non-zero value adds to exposureScore
        // and switches the title card to its notice text.
        final int exposureCount = dataListUtility.dockPointsForTitle(new PackageUtilities(ctx).getAppLabel(deepsightPackage));
        // This is dangerCount plus runtimeServiceExist, readInstalledAppsPermission and sdkRecent.
        // accessibilityPermission is not in any score and only drives the accessibility card.
        permissionScore = (runtimeServiceExist + bodySensorPermission + readCalendarPermission
        + readContactsPermission + accessBackgroundLocationPermission + recordAudioPermission + manageUnknownAppsPermission + callPhonePermission
                + sendSMSPermission + readStoragePermission + writeStoragePermission + usageStatsPermission + userDataPermission + cameraPermission + deleteAppsPermission
        + installPackagesPermission + superUserPermission + policyAdminPermission + readInstalledAppsPermission + sdkRecent);

        // activityServiceExist plus the exported-activity count; for example 2 plus 9 exported
        // activities gives an awareness score of 11.
        activityScore += (activityServiceExist + exportedScore);

        // For example, an AD_ID permission (1), no billing (0), exposureCount 0 and one
        // launcher3-prefixed activity (1) give an exposure score of 2.
        exposureScore += (advertisingServiceId + inAppPurchase + exposureCount + isLawnChair + isElementOs + isOmni + isPixel);
        // For example, quality 6 plus awareness 11 plus exposure 2 gives 19, which is the value
        // passed to returnGrade and shown in the summary text.
        totalScore = permissionScore + activityScore + exposureScore;
        // The letter or label comes from returnGrade applied to the summed score; the raw number
        // is shown on the next line.
        scoreCardView.setTitleText("Scoring Grade : " + dataListUtility.returnGrade(totalScore));
        scoreCardView.setSummaryText("Overall launcher score is " + totalScore);
        packageInfoCardView.setTitleText(new PackageUtilities(ctx).getAppLabel(deepsightPackage));
        packageInfoCardView.setSummaryText(deepsightPackage);
        packageInfoCardView.setTitleIcon(new PackageUtilities(ctx).getPackageIcon(deepsightPackage));

        segmentProgressBar.setCornerRadius(22f);
        // The bar is scaled to 50, and its three segments carry the quality, awareness and
        // exposure sub-scores in that order.
        segmentProgressBar.setMax(50);
        segmentProgressBar.setPrimaryProgress(permissionScore);
        segmentProgressBar.setSecondaryProgress(activityScore);
        segmentProgressBar.setThirdProgress(exposureScore);
        // Each summary view reuses the matching segment colour, so the legend lines up with the
        // bar.
        qualitySummaryView.setSummaryInformation(segmentProgressBar.getPrimaryColor(),"Quality",permissionScore);
        awarenessSummaryView.setSummaryInformation(segmentProgressBar.getSecondaryColor(),"Awareness",activityScore);
        exposureSummaryView.setSummaryInformation(segmentProgressBar.getThirdColor(),"Exposure",exposureScore);
        // A red checked box marks a flagged finding and a green unchecked box marks a pass; the
        // same two Drawable objects are shared by every card below.
        Drawable iconTicked = ContextCompat.getDrawable(ctx,dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_checked);
        iconTicked.setTint(Color.RED);
        Drawable iconUntick = ContextCompat.getDrawable(ctx,dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_unchecked);
        iconUntick.setTint(Color.GREEN);
        // All detail cards start hidden; the text set later fills them in, but only the restore
        // callback makes them visible.
        threatPermCardView.setVisibility(View.GONE);
        permCardView.setVisibility(View.GONE);
        sdkCardView.setVisibility(View.GONE);
        cloneCardView.setVisibility(View.GONE);
        actCardView.setVisibility(View.GONE);
        adsCardView.setVisibility(View.GONE);
        purchasesCardView.setVisibility(View.GONE);
        adminCardView.setVisibility(View.GONE);
        acccessCardView.setVisibility(View.GONE);
        statsCardView.setVisibility(View.GONE);
        dataCardView.setVisibility(View.GONE);
        titleCardView.setVisibility(View.GONE);
        // A new listener is registered on the host's IAP connector on every onCreateView; only the
        // restore callback acts, while price updates and new purchases are ignored here.
        gradingActivity.getIapConnector().addPurchaseListener(
                new PurchaseServiceListener() {
                    @Override
                    public void onPricesUpdated(@NonNull Map<String, ? extends List<DataWrappers.ProductDetails>> iapKeyPrices) {

                    }

                    @Override
                    public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {

                    }

                    @Override
                    public void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
                    // The non-short-circuit | evaluates all four equals calls; a restored purchase
                    // whose SKU matches any of the four listed values reveals every detail card.
                    if ((purchaseInfo.getSku().equals("001") | purchaseInfo.getSku().equals("002") | purchaseInfo.getSku().equals("003"))| (purchaseInfo.getSku().equals("005"))) {
                        //Premium Content goes here.
                        threatPermCardView.setVisibility(View.VISIBLE);
                        permCardView.setVisibility(View.VISIBLE);
                        sdkCardView.setVisibility(View.VISIBLE);
                        cloneCardView.setVisibility(View.VISIBLE);
                        actCardView.setVisibility(View.VISIBLE);
                        adsCardView.setVisibility(View.VISIBLE);
                        purchasesCardView.setVisibility(View.VISIBLE);
                        adminCardView.setVisibility(View.VISIBLE);
                        acccessCardView.setVisibility(View.VISIBLE);
                        statsCardView.setVisibility(View.VISIBLE);
                        dataCardView.setVisibility(View.VISIBLE);
                        titleCardView.setVisibility(View.VISIBLE);
                    }
                    }
                }
        );
        // Counts the whole requested-permission list, not only the flagged ones: 25 or more is
        // shown as unsafe and 24 as safe.
        if (dataListUtility.getPermissions(packageHunter,deepsightPackage).length >= 25){
            permCardView.setTitleIcon(iconTicked);
            permCardView.setTitleText("Permission Level Unsafe");
            permCardView.setSummaryText("The number of Permissions needed by this launcher exceed the value recommended by Launcher Ops");
        } else {
            permCardView.setTitleIcon(iconUntick);
            permCardView.setTitleText("Permission Level Safe");
            permCardView.setSummaryText("The number of Permissions needed by this launcher is safe by Launcher Ops standards");
        }
        // Uses dangerCount; 2 flagged permissions still read as normal.
        if (dangerCount >= 3){
            threatPermCardView.setTitleIcon(iconTicked);
            threatPermCardView.setTitleText("High Threat Level permissions detected");
            threatPermCardView.setSummaryText("This launcher has access to 3 or more Dangerous Level permissions");
        } else {
            threatPermCardView.setTitleIcon(iconUntick);
            threatPermCardView.setTitleText("Permission Access Normal");
            threatPermCardView.setSummaryText("This launcher does not require any special access to your device");
        }
        // sdkRecent is only ever 0 or 1, so this branch is the 0 case, meaning isTargetSdkCorrect
        // returned false.
        if (sdkRecent != 1){
            sdkCardView.setTitleIcon(iconTicked);
            sdkCardView.setTitleText("SDK Out of Date");
            sdkCardView.setSummaryText("This launcher was compiled with an older SDK level which could lead to security threats. This also means it is not fully up to date to android standards and supported features.");
        } else {
            sdkCardView.setTitleIcon(iconUntick);
            sdkCardView.setTitleText("SDK Up to Date");
            sdkCardView.setSummaryText("This launcher was compiled with the latest SDK");
        }
        // Any single launcher-origin match, such as one activity under com.android.launcher3, is
        // enough to show the AOSP text.
        if (aospDetection != 0){
            cloneCardView.setTitleIcon(iconTicked);
            cloneCardView.setTitleText("AOSP Origin");
            cloneCardView.setSummaryText("Launcher Ops has detected this launcher was based on original Launcher3 code from AOSP. This is a very common practice for many OEM as it makes widgets and apps more compatible with their devices. Launcher Ops just detects this as a ding for creativity.");
        } else {
            cloneCardView.setTitleIcon(iconUntick);
            cloneCardView.setTitleText("Original Development");
            cloneCardView.setSummaryText("Launcher Ops did not detect any class files from known AOSP projects on file");
        }
        // Uses the raw activity array from PackageHunter rather than the DataListUtility list,
        // with a strict limit: 35 activities still count as secure and 36 do not.
        if (packageHunter.getActivitiesForPkg(deepsightPackage).length > 35){
            actCardView.setTitleIcon(iconTicked);
            actCardView.setTitleText("Class Activity Insecurities");
            actCardView.setSummaryText("Launcher Ops has detected an overwhelming amount of activities found in this launcher that could potentially be a security risk");
        } else {
            actCardView.setTitleIcon(iconUntick);
            actCardView.setTitleText("Class Activities Secure");
            actCardView.setSummaryText("Launcher Ops did not detect any issues with the activity deepsight");
        }
        // Driven by the PACKAGE_USAGE_STATS flag, which also counts in dangerCount and
        // permissionScore.
        if (usageStatsPermission != 0){
            statsCardView.setTitleIcon(iconTicked);
            statsCardView.setTitleText("Has access to Usage Stats");
            statsCardView.setSummaryText("Only if the user grants access to this information");
        } else {
            statsCardView.setTitleIcon(iconUntick);
            statsCardView.setTitleText("Doesn't have access to Usage Stats");
            statsCardView.setSummaryText("This information cannot be accessed by the launcher");
        }
        // Driven by the BIND_DEVICE_ADMIN flag, which is also part of dangerCount.
        if (policyAdminPermission != 0){
            adminCardView.setTitleIcon(iconTicked);
            adminCardView.setTitleText("Can act as an Admin Application");
            adminCardView.setSummaryText("Only if the user grants access to this protocol");
        } else {
            adminCardView.setTitleIcon(iconUntick);
            adminCardView.setTitleText("Doesn't have access to Admin Protocol");
            adminCardView.setSummaryText("This information cannot be accessed by the launcher");
        }
        // Based only on the AD_ID permission; the same flag also adds one point to exposureScore.
        if (advertisingServiceId != 0){
            adsCardView.setTitleIcon(iconTicked);
            adsCardView.setTitleText("Contains Ads");
            adsCardView.setSummaryText("AD_ID android permission was detected in the android Manifest");
        } else {
            adsCardView.setTitleIcon(iconUntick);
            adsCardView.setTitleText("No Ads");
            adsCardView.setSummaryText("Happy Life.");
        }
        if (inAppPurchase != 0){
            purchasesCardView.setTitleIcon(iconTicked);
            purchasesCardView.setTitleText("Contains Micro Transactions");
            purchasesCardView.setSummaryText("This launcher has the ability to sell additional add-ons or user keys from inside the launcher");
        } else {
            purchasesCardView.setTitleIcon(iconUntick);
            purchasesCardView.setTitleText("Doesn't contain Micro Transactions");
            purchasesCardView.setSummaryText("No additional purchases necessary, it appears");
        }
        // The accessibility flag affects only this card and never any score.
        if (accessibilityPermission != 0){
            acccessCardView.setTitleIcon(iconTicked);
            acccessCardView.setTitleText("Can gain access to Accessibility Options");
            acccessCardView.setSummaryText("Only if granted access by the user");
        } else {
            acccessCardView.setTitleIcon(iconUntick);
            acccessCardView.setTitleText("Accessibility Options unavailable");
            acccessCardView.setSummaryText("Launcher meets guidelines");
        }
        // Driven by the MANAGE_DEVICE_POLICY_ACROSS_USERS flag, which is also counted in
        // dangerCount and permissionScore.
        if (userDataPermission != 0){
            dataCardView.setTitleIcon(iconTicked);
            dataCardView.setTitleText("Can access User Data");
            dataCardView.setSummaryText("User information could be at risk");
        } else {
            dataCardView.setTitleIcon(iconUntick);
            dataCardView.setTitleText("User Data is secure");
            dataCardView.setSummaryText("Launcher meets guidelines");
        }
        // The label is fetched again here for the message text; it is the same label that
        // exposureCount was computed from.
        if (exposureCount != 0){
            titleCardView.setTitleIcon(iconTicked);
            titleCardView.setTitleText("Launcher Title Notice");
            titleCardView.setSummaryText("Launcher Ops has detected that " + new PackageUtilities(ctx).getAppLabel(deepsightPackage) + " has been located in it's database to possibly be spam");
        } else {
            titleCardView.setTitleIcon(iconUntick);
            titleCardView.setTitleText("Launcher Title Check");
            titleCardView.setSummaryText("Launcher Ops has detected that " + new PackageUtilities(ctx).getAppLabel(deepsightPackage) + " has not been under surveillance and checks out");
        }
        // Returned with every card filled in, though the detail cards remain hidden until a
        // qualifying restore arrives.
        return v;
    }

    /**
     * Sets exportedScore to the number of non-null exported activities of deepsightPackage. If the
     * package is not installed, the exception is logged and exportedScore stays 0.
     */
    private void getAllActivities(Context context) {
        // Reset first so that each call counts from zero.
        exportedScore = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            // GET_ACTIVITIES is required for packageInfo.activities to be filled in; a package
            // that is not installed throws NameNotFoundException.
            PackageInfo packageInfo = packageManager.getPackageInfo(deepsightPackage,PackageManager.GET_ACTIVITIES);
            for (ActivityInfo activityInfo : packageInfo.activities){
                // Null entries are skipped, and only activities marked exported are counted and
                // logged by name.
                if (activityInfo != null && activityInfo.exported) {
                    exportedScore++;
                    Log.i("Exported Activities",activityInfo.name);
                }
            }
            Log.i("Total Exported Activities",String.valueOf(exportedScore));

        } catch (PackageManager.NameNotFoundException e) {
            // On a missing package, only the stack trace is printed, and the awareness score then
            // relies on activityServiceExist alone.
            e.printStackTrace();
        }
    }

    @Override
    public int getIconResId() {
        // Icon taken from the oneui drawable set for this page's FragmentInfo entry.
        return dev.zalnovan.oneui.R.drawable.ic_oui_repeat_all;
    }

    @Override
    public CharSequence getTitle() {
        // Fixed page title, independent of the package being graded.
        return "Overall";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }

}
