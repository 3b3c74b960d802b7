/*
 * Builds a permission overview screen that sorts the apps shown in the launcher into twelve
 * permission categories and shows, for each category, how many of those apps declare a matching
 * permission. onCreateView sets up the rows and starts collectPermissionApps on a worker thread;
 * it asks hasStrictPermission about each category for every app and fills paired package and label
 * lists. The result is posted to the main thread, where updateProgressViews fills or hides each
 * row and attaches a tap handler that opens openPackageList for that category. The rows stay
 * hidden behind a license card until the host activity's purchase connector reports a restored
 * purchase with one of four accepted SKU strings.
 */
package com.welrolin.gsd.primaryFragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.ActivityUtils;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.HorizontalProgressView;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

import github.nisrulz.packagehunter.PackageHunter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shown as a page of the host activity, which reads its icon, title and app bar flag through the
 * FragmentInfo methods at the end of the class. Each instance owns its category lists; every new
 * view reuses and refills them.
 */
public class CategorizePermissionFragment extends Fragment implements FragmentInfo {
    /**
     * The category ids that hasStrictPermission switches on; any other id returns false.
     */
    private final int CALL_PHONE = 1;
    private final int LOCATION = 2;
    private final int PHYSICAL_LOCATION = 3;
    private final int CONTACTS = 4;
    private final int CALL_LOGS = 5;
    private final int MEDIA = 6;
    private final int CALENDAR = 7;
    private final int NEARBY = 8;
    private final int SMS = 9;
    private final int AUDIO = 10;
    private final int CAMERA = 11;
    private final int MIC = 12;
    /**
     * Kept as a field because the purchase callback, which runs after onCreateView has returned,
     * must be able to show this container. It starts hidden on every view build.
     */
    private RoundLinearLayout layoutRoot;
    // permission oversight arrays
    private final List<String> call_phone_list = new ArrayList<>();
    /**
     * Each package list and the label list declared after it are appended together, one entry per
     * matching app, so index i of both names the same app. openPackageList maps a tapped row back
     * to its package through that shared index. Only collectPermissionApps fills these lists, and
     * it clears them first, so another scan on the same instance starts again from empty lists.
     */
    private final List<String> call_phone_label_list = new ArrayList<>();
    private final List<String> location_list = new ArrayList<>();
    private final List<String> location_label_list = new ArrayList<>();
    private final List<String> physical_location_list = new ArrayList<>();
    private final List<String> physical_location_label_list = new ArrayList<>();
    private final List<String> contacts_list = new ArrayList<>();
    private final List<String> contacts_label_list = new ArrayList<>();
    private final List<String> call_logs_list = new ArrayList<>();
    private final List<String> call_logs_label_list = new ArrayList<>();
    private final List<String> media_list = new ArrayList<>();
    private final List<String> media_label_list = new ArrayList<>();
    private final List<String> calendar_list = new ArrayList<>();
    private final List<String> calendar_label_list = new ArrayList<>();
    private final List<String> nearby_list = new ArrayList<>();
    private final List<String> nearby_label_list = new ArrayList<>();
    private final List<String> sms_list = new ArrayList<>();
    private final List<String> sms_label_list = new ArrayList<>();
    private final List<String> audio_list = new ArrayList<>();
    private final List<String> audio_label_list = new ArrayList<>();
    private final List<String> camera_list = new ArrayList<>();
    private final List<String> camera_label_list = new ArrayList<>();
    private final List<String> mic_list = new ArrayList<>();
    private final List<String> mic_label_list = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The value returned by the superclass is discarded; the view inflated below is the one
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the view is not attached here; the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_categorize, null);
        Context context = view.getContext();
        // Requires the view's context to be a MainActivity, since the purchase connector is read
        // from it; any other context throws ClassCastException here.
        MainActivity activity = (MainActivity) context;
        DataListUtility utility = new DataListUtility(context);
        PackageHunter hunter = new PackageHunter(context);
        PackageUtilities utilities = new PackageUtilities(context);
        // Read once on the main thread before the scan starts. Its size is the total that every
        // category count is measured against, and its order sets the row order in each package
        // dialog.
        List<String> launcherApps = utility.getLauncherApps();

        // Built once and reused by every tap on the pending card below.
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

        // Parent of all twelve category rows, so hiding it hides the whole overview at once.
        layoutRoot = view.findViewById(R.id.reference_class_holder);
        HorizontalProgressView phoneView = view.findViewById(R.id.reference_phone);
        HorizontalProgressView locationView = view.findViewById(R.id.reference_location);
        HorizontalProgressView physicalView = view.findViewById(R.id.reference_physical);
        HorizontalProgressView contactsView = view.findViewById(R.id.reference_contacts);
        HorizontalProgressView callLogsView = view.findViewById(R.id.reference_call_logs);
        HorizontalProgressView mediaView = view.findViewById(R.id.reference_media);
        HorizontalProgressView calendarView = view.findViewById(R.id.reference_calendar);
        HorizontalProgressView nearbyView = view.findViewById(R.id.reference_nearby);
        HorizontalProgressView smsView = view.findViewById(R.id.reference_sms);
        HorizontalProgressView audioView = view.findViewById(R.id.reference_audio);
        HorizontalProgressView cameraView = view.findViewById(R.id.reference_camera);
        HorizontalProgressView micView = view.findViewById(R.id.reference_microphone);

        // Opens the system accessibility settings screen when tapped.
        CardView pendingCard = view.findViewById(R.id.permission_card);
        CardView licenseCard = view.findViewById(R.id.license_card);

        // open accessibility settings
        pendingCard.setOnClickListener(disabledServices -> context.startActivity(intent));

        // Every view build begins with the overview hidden and the license card shown; only the
        // restore callback below reverses this.
        layoutRoot.setVisibility(View.GONE);
        licenseCard.setVisibility(View.VISIBLE);
        licenseCard.setTitleText("License Required");
        licenseCard.setSummaryText("You'll need a license to access this content");

        // A new listener is added to the activity's connector every time the view is built. The
        // price and purchase callbacks do nothing, so a restored purchase is the only event that
        // can reveal the content.
        activity.getIapConnector().addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onPricesUpdated(@NonNull Map<String, ? extends List<DataWrappers.ProductDetails>> map) {

            }

            @Override
            public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {

            }

            @Override
            public void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
                // True when the restored SKU equals any of the three listed strings; getSku is
                // called once for each comparison.
                boolean adFreeAccess = purchaseInfo.getSku().equals("001") | purchaseInfo.getSku().equals("002") | purchaseInfo.getSku().equals("003");
                // A fourth SKU value also grants access. For any other SKU the license card stays
                // in place and the overview stays hidden.
                if (purchaseInfo.getSku().equals("005") | adFreeAccess == true)
                {
                    layoutRoot.setVisibility(View.VISIBLE);
                    licenseCard.setVisibility(View.GONE);
                }
            }
        });

        // Each row gets an icon and a color from a numbered color resource. The location drawable
        // is reused for the physical activity and nearby devices rows.
        phoneView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_phone), ContextCompat.getColor(context, R.color.one));
        phoneView.setProgressLabel("Phone");
        locationView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_location), ContextCompat.getColor(context, R.color.two));
        locationView.setProgressLabel("Location");
        physicalView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_location), ContextCompat.getColor(context, R.color.three));
        physicalView.setProgressLabel("Physical Activity");
        contactsView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_contact), ContextCompat.getColor(context, R.color.four));
        contactsView.setProgressLabel("Contacts");
        callLogsView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_call_log), ContextCompat.getColor(context, R.color.five));
        callLogsView.setProgressLabel("Call Log");
        mediaView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_document), ContextCompat.getColor(context, R.color.six));
        mediaView.setProgressLabel("Photos and Video");
        calendarView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_calendar), ContextCompat.getColor(context, R.color.seven));
        calendarView.setProgressLabel("Calendar");
        nearbyView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_location), ContextCompat.getColor(context, R.color.eight));
        nearbyView.setProgressLabel("Nearby Devices");
        smsView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_list_sim_sms), ContextCompat.getColor(context, R.color.nine));
        smsView.setProgressLabel("SMS");
        audioView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_audio), ContextCompat.getColor(context, R.color.ten));
        audioView.setProgressLabel("Music and Audio");
        cameraView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_camera), ContextCompat.getColor(context, R.color.eleven));
        cameraView.setProgressLabel("Camera");
        micView.setProgressBarIcon(context.getDrawable(dev.zalnovan.oneui.R.drawable.ic_oui_headphones), ContextCompat.getColor(context, R.color.twelve));
        micView.setProgressLabel("Microphone");


        // The scan runs on a worker thread because it queries every launcher app's permissions.
        // The handler bound to the main looper carries the result back, since the progress views
        // may only be changed on the UI thread. A new executor is created each time the view is
        // built, and shut down once its scan is queued, so its thread ends with the scan.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // The lambda captures the views, the context and the launcher list, so the worker reads
        // the list built above and later hands these same views to updateProgressViews.
        executorService.execute(() -> {
            collectPermissionApps(launcherApps, utility, hunter, utilities, handler, phoneView, context, locationView, physicalView, contactsView, callLogsView, mediaView, calendarView, nearbyView, smsView, audioView, cameraView, micView);
        });
        // shutdown stops the executor taking new tasks but does not cancel the scan already
        // queued, which still runs to the end.
        executorService.shutdown();

        // Returns before the scan finishes, so until the result is posted the rows show only the
        // icons and labels set above.
        return view;
    }

    /**
     * Runs on the worker thread. The launcher list is a raw List, and every element is cast to
     * String, so a non-String entry throws ClassCastException and stops the scan before anything
     * is posted.
     */
    private synchronized void collectPermissionApps(List launcherApps, DataListUtility utility, PackageHunter hunter, PackageUtilities utilities, Handler handler, HorizontalProgressView phoneView, Context context, HorizontalProgressView locationView, HorizontalProgressView physicalView, HorizontalProgressView contactsView, HorizontalProgressView callLogsView,
                                       HorizontalProgressView mediaView, HorizontalProgressView calendarView, HorizontalProgressView nearbyView, HorizontalProgressView smsView, HorizontalProgressView audioView, HorizontalProgressView cameraView, HorizontalProgressView micView) {
        // A scan of a view built again starts from empty lists; synchronized keeps it from
        // running beside the scan of the view before.
        for (List<String> list : Arrays.asList(call_phone_list, call_phone_label_list, location_list, location_label_list, physical_location_list, physical_location_label_list,
                contacts_list, contacts_label_list, call_logs_list, call_logs_label_list, media_list, media_label_list, calendar_list, calendar_label_list,
                nearby_list, nearby_label_list, sms_list, sms_label_list, audio_list, audio_label_list, camera_list, camera_label_list, mic_list, mic_label_list)) {
            list.clear();
        }

        // An app can match several categories, so the category counts need not add up to the
        // launcher-app total. Each hasStrictPermission call asks PackageHunter for the package's
        // permissions again. With 50 launcher apps that is up to 50 × 16 = 800 lookups, because the
        // media and SMS categories can check twice and location three times.
        for (Object app : launcherApps) {
            // Each app is tested against all twelve categories independently; one match does not
            // skip the rest.
            String pkg = (String) app;

            // Collect Call permissions
            if (hasStrictPermission(CALL_PHONE, utility, hunter, pkg)) {
                call_phone_list.add(pkg);
                // A label is fetched only for matching apps, so an app matching five categories
                // has its label looked up five times.
                call_phone_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Location permissions
            if (hasStrictPermission(LOCATION, utility, hunter, pkg)) {
                location_list.add(pkg);
                location_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Physical Location permissions
            if (hasStrictPermission(PHYSICAL_LOCATION, utility, hunter, pkg)) {
                physical_location_list.add(pkg);
                physical_location_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Contact permissions
            if (hasStrictPermission(CONTACTS, utility, hunter, pkg)) {
                contacts_list.add(pkg);
                contacts_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Call Log permissions
            if (hasStrictPermission(CALL_LOGS, utility, hunter, pkg)) {
                call_logs_list.add(pkg);
                call_logs_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Photos and Video permissions
            if (hasStrictPermission(MEDIA, utility, hunter, pkg)) {
                media_list.add(pkg);
                media_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Calendar permissions
            if (hasStrictPermission(CALENDAR, utility, hunter, pkg)) {
                calendar_list.add(pkg);
                calendar_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect NearBy permissions
            if (hasStrictPermission(NEARBY, utility, hunter, pkg)) {
                nearby_list.add(pkg);
                nearby_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect SMS permissions
            if (hasStrictPermission(SMS, utility, hunter, pkg)) {
                sms_list.add(pkg);
                sms_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Audio permissions
            if (hasStrictPermission(AUDIO, utility, hunter, pkg)) {
                audio_list.add(pkg);
                audio_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Camera permissions
            if (hasStrictPermission(CAMERA, utility, hunter, pkg)) {
                camera_list.add(pkg);
                camera_label_list.add(utilities.getAppLabel(pkg));
            }
            // Collect Mic permissions
            if (hasStrictPermission(MIC, utility, hunter, pkg)) {
                mic_list.add(pkg);
                mic_label_list.add(utilities.getAppLabel(pkg));
            }
        }

        // Posted only after every app has been checked, so all twelve rows are updated together on
        // the main thread from complete lists.
        handler.post(() -> updateProgressViews(phoneView, launcherApps, context, locationView, physicalView, contactsView, callLogsView, mediaView, calendarView, nearbyView, smsView, audioView, cameraView, micView));
    }

    /**
     * Runs on the main thread through the handler. Each category is handled the same way: a
     * non-empty list fills its row with the count out of the launcher total and makes it tappable,
     * and an empty list hides the row.
     */
    private void updateProgressViews(HorizontalProgressView phoneView, List launcherApps, Context context, HorizontalProgressView locationView, HorizontalProgressView physicalView, HorizontalProgressView contactsView, HorizontalProgressView callLogsView,
                                     HorizontalProgressView mediaView, HorizontalProgressView calendarView, HorizontalProgressView nearbyView, HorizontalProgressView smsView, HorizontalProgressView audioView, HorizontalProgressView cameraView, HorizontalProgressView micView) {
        if (call_phone_list.size() > 0) {
            // With 40 launcher apps and 12 declaring CALL_PHONE, this passes 0, 40, 12, 40 and the
            // text "12 apps".
            phoneView.setProgressValues(0, launcherApps.size(), call_phone_list.size(), launcherApps.size(), call_phone_list.size() + " apps");
            // The label is read from the view at tap time rather than copied here, and it becomes
            // the dialog title, for example "Phone".
            phoneView.setOnClickListener(view -> {
                String label = phoneView.getLabelView().getText().toString();
                openPackageList(context, label, call_phone_label_list, call_phone_list);
            });
        } else phoneView.setVisibility(View.GONE);

        // An app declaring both fine and coarse location is still counted once here, because it is
        // added at most once per scan.
        if (location_list.size() > 0) {
            locationView.setProgressValues(0, launcherApps.size(), location_list.size(), launcherApps.size(), location_list.size() + " apps");
            locationView.setOnClickListener(view -> {
                String label = locationView.getLabelView().getText().toString();
                openPackageList(context, label, location_label_list, location_list);
            });
        } else locationView.setVisibility(View.GONE);

        if (physical_location_list.size() > 0) {
            physicalView.setProgressValues(0, launcherApps.size(), physical_location_list.size(), launcherApps.size(), physical_location_list.size() + " apps");
            physicalView.setOnClickListener(view -> {
                String label = physicalView.getLabelView().getText().toString();
                openPackageList(context, label, physical_location_label_list, physical_location_list);
            });
        } else physicalView.setVisibility(View.GONE);

        if (contacts_list.size() > 0) {
            contactsView.setProgressValues(0, launcherApps.size(), contacts_list.size(), launcherApps.size(), contacts_list.size() + " apps");
            contactsView.setOnClickListener(view -> {
                String label = contactsView.getLabelView().getText().toString();
                openPackageList(context, label, contacts_label_list, contacts_list);
            });
        } else contactsView.setVisibility(View.GONE);

        if (call_logs_list.size() > 0) {
            callLogsView.setProgressValues(0, launcherApps.size(), call_logs_list.size(), launcherApps.size(), call_logs_list.size() + " apps");
            callLogsView.setOnClickListener(view -> {
                String label = callLogsView.getLabelView().getText().toString();
                openPackageList(context, label, call_logs_label_list, call_logs_list);
            });
        } else callLogsView.setVisibility(View.GONE);

        // Counts apps declaring image or video access; audio access is counted separately in the
        // audio row.
        if (media_list.size() > 0) {
            mediaView.setProgressValues(0, launcherApps.size(), media_list.size(), launcherApps.size(), media_list.size() + " apps");
            mediaView.setOnClickListener(view -> {
                String label = mediaView.getLabelView().getText().toString();
                openPackageList(context, label, media_label_list, media_list);
            });
        } else mediaView.setVisibility(View.GONE);

        if (calendar_list.size() > 0) {
            calendarView.setProgressValues(0, launcherApps.size(), calendar_list.size(), launcherApps.size(), calendar_list.size() + " apps");
            calendarView.setOnClickListener(view -> {
                String label = calendarView.getLabelView().getText().toString();
                openPackageList(context, label, calendar_label_list, calendar_list);
            });
        } else calendarView.setVisibility(View.GONE);

        if (nearby_list.size() > 0) {
            nearbyView.setProgressValues(0, launcherApps.size(), nearby_list.size(), launcherApps.size(), nearby_list.size() + " apps");
            nearbyView.setOnClickListener(view -> {
                String label = nearbyView.getLabelView().getText().toString();
                openPackageList(context, label, nearby_label_list, nearby_list);
            });
        } else nearbyView.setVisibility(View.GONE);

        // An app declaring both READ_SMS and RECEIVE_SMS adds one to this count, not two.
        if (sms_list.size() > 0) {
            smsView.setProgressValues(0, launcherApps.size(), sms_list.size(), launcherApps.size(), sms_list.size() + " apps");
            smsView.setOnClickListener(view -> {
                String label = smsView.getLabelView().getText().toString();
                openPackageList(context, label, sms_label_list, sms_list);
            });
        } else smsView.setVisibility(View.GONE);

        if (audio_list.size() > 0) {
            audioView.setProgressValues(0, launcherApps.size(), audio_list.size(), launcherApps.size(), audio_list.size() + " apps");
            audioView.setOnClickListener(view -> {
                String label = audioView.getLabelView().getText().toString();
                openPackageList(context, label, audio_label_list, audio_list);
            });
        } else audioView.setVisibility(View.GONE);

        if (camera_list.size() > 0) {
            cameraView.setProgressValues(0, launcherApps.size(), camera_list.size(), launcherApps.size(), camera_list.size() + " apps");
            cameraView.setOnClickListener(view -> {
                String label = cameraView.getLabelView().getText().toString();
                openPackageList(context, label, camera_label_list, camera_list);
            });
        } else cameraView.setVisibility(View.GONE);

        if (mic_list.size() > 0) {
            micView.setProgressValues(0, launcherApps.size(), mic_list.size(), launcherApps.size(), mic_list.size() + " apps");
            micView.setOnClickListener(view -> {
                String label = micView.getLabelView().getText().toString();
                openPackageList(context, label, mic_label_list, mic_list);
            });
        } else micView.setVisibility(View.GONE);

    }

    /**
     * Shows the apps of one category as a tappable list and opens the detail screen for the chosen
     * one. The two lists must be the same length and aligned by index, which collectPermissionApps
     * keeps by appending to them together.
     */
    private void openPackageList(Context context, String title, List<String> labelList, List<String> packageList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The adapter wraps labelList directly, so rows appear in scan order and show app labels,
        // not package names.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, labelList);
        // which is the tapped row's position; the same position in packageList gives that app's
        // package. With labels ["Maps", "Camera"] and packages ["a.maps", "b.cam"], tapping row 1
        // sends "b.cam".
        builder.setAdapter(adapter, (DialogInterface dialog, int which) -> {
            Intent intent = new Intent(context, GradingActivity.class);
            // GradingActivity receives the chosen package under this extra key.
            intent.putExtra("deepsight_package", packageList.get(which));
            // The null argument and the value 65 are passed through to ActivityUtils unchanged.
            ActivityUtils.startPopOverActivity(context, intent, null, 65);
        });

        builder.setTitle(title);
        // The dialog can also be closed with back or by tapping outside it, besides the Dismiss
        // button.
        builder.setCancelable(true);
        builder.setPositiveButton("Dismiss", (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Returns whether the permission tied to caseId is found, by DataListUtility.serviceExist, in
     * the permission list PackageHunter reports for pkg. Any other id falls to default and yields
     * false.
     */
    private boolean hasStrictPermission(int caseId, DataListUtility utility, PackageHunter hunter, String pkg) {
        // Stays false for the default branch, so an id outside the twelve constants never counts
        // as a match.
        boolean service = false;
        switch (caseId) {
            case CALL_PHONE:
                // Every branch asks PackageHunter for the package's permission list afresh and
                // checks that list for one permission through serviceExist.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.CALL_PHONE);
                break;
            case LOCATION:
                // Fine, coarse or background location each count as location access.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.ACCESS_FINE_LOCATION) || utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.ACCESS_COARSE_LOCATION)
                        || utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                break;
            case PHYSICAL_LOCATION:
                // The physical activity category is decided by ACTIVITY_RECOGNITION alone.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.ACTIVITY_RECOGNITION);
                break;
            case CONTACTS:
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.READ_CONTACTS);
                break;
            case CALL_LOGS:
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.READ_CALL_LOG);
                break;
            case MEDIA:
                // The || stops early: when READ_MEDIA_IMAGES is found, the video check and its
                // second permission lookup are skipped, so this branch costs one or two lookups.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.READ_MEDIA_IMAGES) || utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.READ_MEDIA_VIDEO);
                break;
            case CALENDAR:
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.READ_CALENDAR);
                break;
            case NEARBY:
                // Nearby devices is decided by NEARBY_WIFI_DEVICES alone; no other nearby
                // permission is checked.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.NEARBY_WIFI_DEVICES);
                break;
            case SMS:
                // Either reading or receiving SMS counts; RECEIVE_SMS is checked only when
                // READ_SMS is absent.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.READ_SMS) || utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.RECEIVE_SMS);
                break;
            case AUDIO:
                // Audio files use READ_MEDIA_AUDIO, kept apart from the images and video test in
                // the media branch.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.READ_MEDIA_AUDIO);
                break;
            case CAMERA:
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.CAMERA);
                break;
            case MIC:
                // The microphone category is decided by RECORD_AUDIO.
                service = utility.serviceExist(hunter.getPermissionForPkg(pkg), Manifest.permission.RECORD_AUDIO);
                break;
            default:
                break;
        }
        return service;
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_perspective_vertical;
    }

    @Override
    public CharSequence getTitle() {
        return "Permission Overview";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
