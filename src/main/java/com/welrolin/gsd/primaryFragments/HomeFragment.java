/*
 * Fills a dashboard about the launcher package held by the hosting MainActivity. Its label, icon,
 * versions, installer, home-role state, battery optimization, user profile and system flag are
 * read on the main thread, while component counts for the segmented bar are computed on a
 * background executor. A spinner picks which component list (permissions, services, providers,
 * receivers or activities) is drawn into servicesRoot through createTextView. That method depends
 * on the context and servicesRoot fields that onCreateView sets first. Two scoring text views open
 * a grading screen and an explanatory dialog.
 */
package com.welrolin.gsd.primaryFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.ActivityUtils;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.DefaultLauncherHelper;
import com.welrolin.gsd.utils.PackageInstallerSource;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.utils.Utilities;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.SegmentProgressBar;
import com.welrolin.gsd.views.SegmentProgressSummaryView;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

import github.nisrulz.packagehunter.PackageHunter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeFragment extends Fragment implements FragmentInfo {

    /**
     * context, activity and servicesRoot are assigned only in onCreateView, and createTextView and
     * getTitle read them, so they are null until the view is created.
     */
    private Context context;
    private MainActivity activity;
    /**
     * Intent for GradingActivity carrying the launcher package, reused by every tap on the scoring
     * text.
     */
    private Intent defaultIntent;
    private RoundLinearLayout servicesRoot;

    public HomeFragment() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home, null);
        context = view.getContext();
        // The cast assumes the inflated view's context is the MainActivity host, and any other
        // host throws ClassCastException here.
        activity =(MainActivity) view.getContext();

        defaultIntent = new Intent(getContext(), GradingActivity.class);
        // The package is captured now, so a later tap sends the package that was held when the
        // view was built.
        defaultIntent.putExtra("deepsight_package", activity.getRolePackage());

        // Helpers built once and shared by the synchronous lookups below, the background task and
        // the listeners.
        DataListUtility data = new DataListUtility(context);
        PackageHunter hunter = new PackageHunter(context);
        PackageInstallerSource installer = new PackageInstallerSource(context);
        PackageUtilities utils = new PackageUtilities(context);

        CardView launcherInfo = view.findViewById(R.id.launcher_info_card); // CardView which displays Launcher Icon, Title and Package
        AppCompatSpinner servicesSpinner = view.findViewById(R.id.services_spinner); // Spinner

        SegmentProgressBar segmentProgressBar = view.findViewById(R.id.segment_bar); // Segmented Progress Bar
        SegmentProgressSummaryView permissionSummary = view.findViewById(R.id.permission_summary_view);
        SegmentProgressSummaryView activitySummary = view.findViewById(R.id.activity_summary_view);
        SegmentProgressSummaryView servicesSummary = view.findViewById(R.id.services_summary_view);

        AppCompatTextView info = view.findViewById(R.id.scoring_info);
        AppCompatTextView deepsight = view.findViewById(R.id.scoring_deepsight);

        CardView roleVersioning = view.findViewById(R.id.role_version);
        CardView roleVersionCode = view.findViewById(R.id.role_version_code);
        CardView roleInstaller = view.findViewById(R.id.role_installation);
        CardView roleHolder = view.findViewById(R.id.role_default);

        CardView roleQS = view.findViewById(R.id.role_qs);
        CardView batteryStatus = view.findViewById(R.id.battery_info);
        CardView userInformation = view.findViewById(R.id.user_info);

        servicesRoot = view.findViewById(R.id.services_root);

        roleQS.setTitleText("Quickstep Overlay Support");
        // Support is decided from the package's service list, fetched here on the main thread
        // separately from the background count.
        if(data.quickSwitchSupport(data.getServices(hunter, activity.getRolePackage()))) {
            roleQS.setSummaryText("TRUE");
        } else {
            roleQS.setSummaryText("FALSE");
        }

        launcherInfo.setTitleIcon(activity.getRoleIcon());
        launcherInfo.setTitleText(activity.getRoleLabel());
        launcherInfo.setSummaryText(activity.getRolePackage());

        // The component lists are counted off the main thread. Their results reach the views only
        // through the main-looper handler. The executor is shut down once its count is queued.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // Read once on the main thread so the background task never has to touch the activity.
        String launcherPkg = activity.getRolePackage();

        executor.execute(() -> {
            // Background work here
            float permissionListLength = data.getPermissions(hunter, launcherPkg).length;
            float serviceListLength = data.getServices(hunter, launcherPkg).length;
            float providerListLength = data.getProviders(hunter, launcherPkg).length;
            float receiverListLength = data.getReceivers(hunter, launcherPkg).length;
            float activityListLength = data.getActivities(hunter, launcherPkg).length;
            // Services, providers and receivers share one bar segment, so the three segments add
            // up to finalLength. For example, 10 permissions, 3 services, 2 providers, 5 receivers
            // and 20 activities give segments 10, 20 and 10 against a max of 40.
            float servicesListLength = serviceListLength + providerListLength + receiverListLength;
            float finalLength = permissionListLength + serviceListLength + providerListLength + receiverListLength + activityListLength;
            
            handler.post(() -> {
                // UI Thread work here
                segmentProgressBar.setMax(finalLength);
                segmentProgressBar.setPrimaryProgress(permissionListLength);
                segmentProgressBar.setSecondaryProgress(activityListLength);
                segmentProgressBar.setThirdProgress(servicesListLength);
                segmentProgressBar.setCornerRadius(22);

                // The counts are whole numbers held as floats for the bar, so the int casts lose
                // nothing. Each summary takes its colour from the matching bar segment.
                permissionSummary.setSummaryInformation(segmentProgressBar.getPrimaryColor(), "Permissions", (int) permissionListLength);
                activitySummary.setSummaryInformation(segmentProgressBar.getSecondaryColor(), "Activities", (int) activityListLength);
                servicesSummary.setSummaryInformation(segmentProgressBar.getThirdColor(), "Misc Services", (int) servicesListLength);
            });
        });
        // shutdown lets the already submitted task run to completion but accepts no new work, so
        // this executor cannot be reused.
        executor.shutdown();

        // The installer, version and label lookups run synchronously on the main thread, unlike
        // the component counts.
        String installerPackage = installer.getInstallerPackageName(activity.getRolePackage());

        roleVersioning.setSummaryText(hunter.getVersionForPkg(activity.getRolePackage()));
        roleVersionCode.setSummaryText(hunter.getVersionCodeForPkg(activity.getRolePackage()));

        // An empty app label for the installer package falls back to this app's own launcher icon
        // and the text "System".
        if (!utils.getAppLabel(installerPackage).isEmpty()) {
            roleInstaller.setTitleIcon(utils.getPackageIcon(installerPackage));
            roleInstaller.setSummaryText(utils.getAppLabel(installerPackage));
        } else {
            roleInstaller.setTitleIcon(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
            roleInstaller.setSummaryText("System");
        }

        // When Utilities.ATLEAST_Q is false the role card is set to GONE, so it takes no space in
        // the layout.
        if(Utilities.ATLEAST_Q) {
            DefaultLauncherHelper helper = new DefaultLauncherHelper(context);
            DefaultLauncherHelper instance = helper.getInstance(context);

            // A true isRoleHeld() makes the card report the role as pending; otherwise it shows
            // this launcher's label as the detected holder.
            if(instance.isRoleHeld()) {
                roleHolder.setTitleText("Pending Home Role");
                roleHolder.setSummaryText("Default Role has not been set");
            } else {
                roleHolder.setTitleText("Detected Home Role");
                roleHolder.setSummaryText(utils.getAppLabel(activity.getRolePackage()));
            }
        } else {
            roleHolder.setVisibility(View.GONE);
        }

        // The order matters because onItemSelected maps spinner position 0 to Permissions through
        // 4 to Activities, matching these entries.
        List<String> componentTypes = new ArrayList<>();
        componentTypes.add("Permissions");
        componentTypes.add("Services");
        componentTypes.add("Providers");
        componentTypes.add("Receivers");
        componentTypes.add("Activities");

        // The permissions list is drawn up front, so servicesRoot has rows before the spinner
        // reports any selection.
        for(String permission : hunter.getPermissionForPkg(activity.getRolePackage())) {
            createTextView(permission);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, componentTypes);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        servicesSpinner.setAdapter(adapter);

// Add an OnItemSelectedListener to handle item selection
        servicesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each branch clears servicesRoot first, so switching lists replaces the rows
                // instead of appending to them. A position outside 0 to 4 leaves the view
                // unchanged.
                if (position == 0) {
                    servicesRoot.removeAllViews();
                    for(String permission : hunter.getPermissionForPkg(activity.getRolePackage())) {
                        createTextView(permission);
                    }
                } else if (position == 1) {
                    servicesRoot.removeAllViews();
                    for(String permission : hunter.getServicesForPkg(activity.getRolePackage())) {
                        createTextView(permission);
                    }
                } else if (position == 2) {
                    servicesRoot.removeAllViews();
                    for(String permission : hunter.getProvidersForPkg(activity.getRolePackage())) {
                        createTextView(permission);
                    }
                } else if (position == 3) {
                    servicesRoot.removeAllViews();
                    for(String permission : hunter.getReceiverForPkg(activity.getRolePackage())) {
                        createTextView(permission);
                    }
                } else if (position == 4) {
                    servicesRoot.removeAllViews();
                    for(String permission : hunter.getActivitiesForPkg(activity.getRolePackage())) {
                        createTextView(permission);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        deepsight.setOnClickListener(e -> {
            // Opens the grading screen through ActivityUtils with the package extra prepared in
            // defaultIntent.
            ActivityUtils.startPopOverActivity(getContext(), defaultIntent, null, 65);
        });

        info.setOnClickListener(e -> {
            // Not cancelable, so the dialog closes only through the Understood button.
            new AlertDialog.Builder(context)
                    .setTitle("Deepsight")
                    .setMessage(
                            "Launcher Ops score launcher apps based on any red flags it discovers with its deepsight," +
                                    " how many background processes it finds and any intrusive permissions needed and so on." +
                                    " This score helps you decide if the launcher is fit for your and your device."
                    )
                    .setCancelable(false)
                    .setPositiveButton("Understood", (dialog, value) -> {
                        dialog.dismiss();
                    })
                    .show();
        });

        // The green checked icon marks an optimized package and the red unchecked one an
        // unrestricted package. Both branches below open the same power settings screen, and only
        // the icon and wording differ.
        Drawable checkedIcon = ContextCompat.getDrawable(context, dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_checked);
        checkedIcon.setTint(Color.GREEN);
        Drawable uncheckedIcon = ContextCompat.getDrawable(context, dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_unchecked);
        uncheckedIcon.setTint(Color.RED);

        // Battery Information regarding launcher
        if(utils.isOptimized(launcherPkg)) {
            batteryStatus.setTitleIcon(checkedIcon);
            batteryStatus.setTitleText("Battery Usage Optimized");
            batteryStatus.setSummaryText("Click to set to restrictions");
            batteryStatus.setOnClickListener(e -> {
                utils.openPowerSettings();
            });
        } else {
            batteryStatus.setTitleIcon(uncheckedIcon);
            batteryStatus.setTitleText("Battery Usage Unrestricted");
            batteryStatus.setSummaryText("Click to Optimize");
            batteryStatus.setOnClickListener(e -> {
                utils.openPowerSettings();
            });
        }

        if(!utils.isQuietUser()) {
            userInformation.setTitleText("Primary User Profile");
        } else {
            userInformation.setTitleText("Quiet User Profile");
        }

        // If the package cannot be found, the exception is swallowed and the summary keeps
        // whatever text the layout defines.
        try {
            if(utils.flagSystemApp(launcherPkg)) {
                userInformation.setSummaryText("System Launcher");
            } else {
                userInformation.setSummaryText("Installed Launcher");
            }
        } catch (PackageManager.NameNotFoundException ignored) { }

        return view;
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_home;
    }

    @Override
    public CharSequence getTitle() {
        // activity is null until onCreateView runs, so getRoleLabel then throws
        // NullPointerException and the title falls back to "Home".
        try {
            return activity.getRoleLabel();
        } catch (NullPointerException e) {
            return "Home";
        }
    }

    /**
     * Appends one styled row to the end of servicesRoot and re-applies the container padding on
     * every call. It needs context and servicesRoot from onCreateView.
     */
    public void createTextView(String string) {
        AppCompatTextView itemTextView = new AppCompatTextView(context);
        itemTextView.setTextAppearance(context, dev.zalnovan.oneui.design.R.style.OneUI_RelativeLinkTextViewTextStyle);
        itemTextView.setPadding(22, 12, 22, 12);
        // 82 is the divisor passed to normalizeTextSize, so the row's text size follows the screen
        // width.
        normalizeTextSize(itemTextView, 82f);
        itemTextView.setText(string);

        servicesRoot.setPadding(22, 8, 22, 8);
        // Add the TextView to the layout
        servicesRoot.addView(itemTextView);
    }
    /**
     * Derives an sp size from the display's real width. Dividing by fontScale cancels the scaling
     * that sp units apply, so the drawn size ignores the user's font setting. For example, a 1080
     * px wide screen gives 1080 / 1.0 / 82 ≈ 13.2 sp, and at fontScale 1.3 it gives ≈ 10.1 sp,
     * which scales back to the same pixels.
     */
    private void normalizeTextSize(AppCompatTextView itemTextView, float desiredWidth) {
        WindowManager windowManager = (WindowManager) itemTextView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int screenWidth = size.x;

        float scaledTextSize = screenWidth / getResources().getConfiguration().fontScale / desiredWidth;
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledTextSize);
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
