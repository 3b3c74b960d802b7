/*
 * Checks the package named by GradingActivity.deepsightPackage for seventeen sensitive permissions
 * and shows one checkbox row per result, all computed synchronously in onCreateView. Each flag
 * comes from scanning the package's declared permission list with DataListUtility.serviceExist,
 * and location folds three permissions into one flag. Most rows are always shown as checked or
 * unchecked, but the unknown-sources, messaging, usage-stats and body-sensor rows are hidden
 * entirely when their permission is absent. Rows with an explanation open a non-cancelable dialog
 * from their details link, while the others hide that link. The FragmentInfo methods give the tab
 * title, icon and app bar flag.
 */
package com.welrolin.gsd.secondaryFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.views.CheckboxLayout;

import github.nisrulz.packagehunter.PackageHunter;

public class HighRiskFragment extends Fragment implements FragmentInfo {

    /**
     * Set from the inflated view in onCreateView and read by every dialog listener when clicked,
     * so those listeners use the context of the most recently created view.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the container's layout parameters are not applied and
        // the fragment framework attaches the returned view.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_high_risk,null);

        context = view.getContext();
        // Kept only as a local, so every flag below reflects the package chosen when this view was
        // created and never changes afterwards.
        String deepsightPackage = GradingActivity.deepsightPackage;

        DataListUtility dataListUtility = new DataListUtility(context);
        PackageHunter packageHunter = new PackageHunter(context);

        // Row views from fragment_high_risk; each one is filled from exactly one flag computed
        // below.
        CheckboxLayout suCheckbox = view.findViewById(R.id.su_checkbox);
        CheckboxLayout adminCheckbox = view.findViewById(R.id.admin_checkbox);
        CheckboxLayout deletionCheckbox = view.findViewById(R.id.deletion_checkbox);
        CheckboxLayout installationCheckbox = view.findViewById(R.id.installation_checkbox);
        CheckboxLayout policyCheckbox = view.findViewById(R.id.policy_checkbox);
        CheckboxLayout cameraCheckbox = view.findViewById(R.id.camera_checkbox);

        CheckboxLayout sensorsCheckbox = view.findViewById(R.id.sensors_checkbox);
        CheckboxLayout calendarCheckbox = view.findViewById(R.id.calendar_checkbox);
        CheckboxLayout contactsCheckbox = view.findViewById(R.id.contacts_checkbox);
        CheckboxLayout locationCheckbox = view.findViewById(R.id.location_checkbox);
        CheckboxLayout micCheckbox = view.findViewById(R.id.mic_checkbox);
        CheckboxLayout sourcesCheckbox = view.findViewById(R.id.sources_checkbox);
        CheckboxLayout phoneCheckbox = view.findViewById(R.id.phone_checkbox);
        CheckboxLayout messagingCheckbox = view.findViewById(R.id.messaging_checkbox);
        CheckboxLayout readStorageCheckbox = view.findViewById(R.id.read_storage_checkbox);
        CheckboxLayout writeStorageCheckbox = view.findViewById(R.id.write_storage_checkbox);
        CheckboxLayout statsCheckbox = view.findViewById(R.id.stats_checkbox);


        // Each flag calls getPermissionForPkg anew and scans the result with serviceExist, all on
        // the main thread during view creation. The seventeen flags are independent, so their
        // order does not matter.
        boolean sensorsAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage),  Manifest.permission.BODY_SENSORS);
        boolean calendarAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.READ_CALENDAR);
        boolean contactsAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.READ_CONTACTS);
        // Fine, coarse or background location each count as access to the user's location.
        boolean locationAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.ACCESS_FINE_LOCATION)
                || dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.ACCESS_COARSE_LOCATION)
                || dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        boolean micAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.RECORD_AUDIO);
        // The permission is matched by its literal name; it drives the Install Unknown Sources
        // row, which is separate from REQUEST_INSTALL_PACKAGES further down, the permission that
        // drives Can Install Apps.
        boolean installAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), "android.permission.MANAGE_DEVICE_POLICY_INSTALL_UNKNOWN_SOURCES");
        boolean phoneAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.CALL_PHONE);
        boolean messagingAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.SEND_SMS);
        boolean readStorageAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writeStorageAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean statsAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.PACKAGE_USAGE_STATS);

        // Also matched by literal name; this flag alone decides the Reads User Data row.
        boolean policyAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), "android.permission.MANAGE_DEVICE_POLICY_ACROSS_USERS");
        boolean cameraAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.CAMERA);
        boolean deletionAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.REQUEST_DELETE_PACKAGES);
        boolean installationAllowed = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // ACCESS_SUPERUSER has no android.Manifest constant, so it is matched by its literal name.
        boolean isSuperuser = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), "android.permission.ACCESS_SUPERUSER");
        // This one flag decides both the admin row's checked state and whether that row's details
        // link is wired below.
        boolean isDeviceAdmin = dataListUtility.serviceExist(packageHunter.getPermissionForPkg(deepsightPackage), Manifest.permission.BIND_DEVICE_ADMIN);

        // Rows shown in both states pass the flag straight through, so a missing permission still
        // shows the row, just unchecked.
        policyCheckbox.setCheckDetails(policyAllowed, "Reads User Data");
        policyCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Device User Policy Data")
                .setMessage("Checks to see if the launcher can read user data by accessing the device user policy permission.")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        // Uses the combined location flag, so the row is checked if any one of the three location
        // permissions is declared.
        locationCheckbox.setCheckDetails(locationAllowed, "Access User Location");
        locationCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Location Access")
                .setMessage("This permission is sometimes needed for built in weather widgets to function and to gather information for ads based on your location. Consult your launchers privacy policy for more information")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        contactsCheckbox.setCheckDetails(contactsAllowed, "Access User Contacts");
        // The contacts row has no explanation dialog, so its details link is hidden.
        contactsCheckbox.getDetailsView().setVisibility(View.GONE);

        micCheckbox.setCheckDetails(micAllowed, "Access Microphone");
        micCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Microphone Access")
                .setMessage("This permission is usually needed if the launcher has any sort of voice activation to access a voice assistant or recording features but be aware that any recorded information could be kept on their records. Consults the launchers privacy policy for more information.")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        calendarCheckbox.setCheckDetails(calendarAllowed, "Access Calendar");
        calendarCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Calendar Access")
                .setMessage("This permission is usually needed if the launcher can access your Calendar events and display them in a heads up widget or notification of some sort on your homescreen.")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        phoneCheckbox.setCheckDetails(phoneAllowed, "Access Phone");
        phoneCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Access Phone")
                .setMessage("This means the launcher has access to your phone permissions which could potentially place unknown phone calls at its disclosure or without your known consent.")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        // Conditional rows hide the whole row when the permission is absent rather than showing it
        // unchecked; when the permission is present, the branch has already proved the flag, so a
        // literal true is passed.
        if (installAllowed) {
            sourcesCheckbox.setCheckDetails(true, "Install Unknown Sources");
            sourcesCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                    .setTitle("Installing Unknown Sources")
                    .setMessage("If this permission is detected, you may want to uninstall this launcher upon detecting this permission usage. This would be considered a High-Risk security alert!")
                    .setCancelable(false)
                    .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                    .show());
        }
        else {
            sourcesCheckbox.setVisibility(View.GONE);
        }

        // Same show-or-hide pattern as the sources row, but with no explanation dialog, so the
        // details link is hidden when the row shows.
        if (messagingAllowed) {
            messagingCheckbox.setCheckDetails(true, "Send OTA Messages");
            messagingCheckbox.getDetailsView().setVisibility(View.GONE);
        }
        else {
            messagingCheckbox.setVisibility(View.GONE);
        }

        // Same show-or-hide pattern, with an explanation dialog wired only when the row is shown.
        if (statsAllowed) {
            statsCheckbox.setCheckDetails(true, "Access Usage Stats");
            statsCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                    .setTitle("Usage Stats")
                    .setMessage("This feature must be enabled by the user manually. Launchers cannot access this information unless permission is granted in the android settings. This information is usually needed to create frequently used apps or see statistic data.")
                    .setCancelable(false)
                    .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                    .show());
        }
        else {
            statsCheckbox.setVisibility(View.GONE);
        }

        // Read storage is always shown, checked or not, with no details link; the write storage
        // dialog's text covers it as well.
        readStorageCheckbox.setCheckDetails(readStorageAllowed, "Read Storage");
        readStorageCheckbox.getDetailsView().setVisibility(View.GONE);

        writeStorageCheckbox.setCheckDetails(writeStorageAllowed, "Write Storage");
        writeStorageCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Write Storage")
                .setMessage("Newer usage of the Write Storage permission is asked on demand by the user and detecting it by manifest permission is sometimes not accurate like the SuperUser Permission. This permission is needed by launchers if it has a backup and restore functionality. The Read storage permission corresponds to this feature as well.")
                .setCancelable(false)
                .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                .show());

        // Body sensors follow the hide-when-absent pattern with no dialog.
        if (sensorsAllowed) {
            sensorsCheckbox.setCheckDetails(true, "Access Body Sensors");
            sensorsCheckbox.getDetailsView().setVisibility(View.GONE);
        }
        else {
            sensorsCheckbox.setVisibility(View.GONE);
        }

        // The camera, deletion and installation rows are always shown and have no details link.
        cameraCheckbox.setCheckDetails(cameraAllowed, "Access Camera");
        cameraCheckbox.getDetailsView().setVisibility(View.GONE);

        deletionCheckbox.setCheckDetails(deletionAllowed, "Can Uninstall Apps");
        deletionCheckbox.getDetailsView().setVisibility(View.GONE);

        installationCheckbox.setCheckDetails(installationAllowed, "Can Install Apps");
        installationCheckbox.getDetailsView().setVisibility(View.GONE);

        // The admin row always shows its state, but its explanation link is wired only when the
        // permission is present; otherwise the link is hidden.
        adminCheckbox.setCheckDetails(isDeviceAdmin, "Access Device Admin Policy");
        if (isDeviceAdmin) {
            adminCheckbox.getDetailsView().setOnClickListener(v -> new AlertDialog.Builder(context)
                    .setTitle("Device Admin")
                    .setMessage("Ensures the application can interact with the system os. This is usually required to override, modify or disable system commands, modify navigation or edit system commands.")
                    .setCancelable(false)
                    .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                    .show());
        }
        else {
            adminCheckbox.getDetailsView().setVisibility(View.GONE);
        }

        suCheckbox.setCheckDetails(isSuperuser, "Access To SuperUser Permission");
        // Unlike the other rows, the superuser link is always active and picks its text at click
        // time from the flag captured at view creation: false gives the su_ungranted_details
        // string and true gives su_granted_details.
        suCheckbox.getDetailsView().setOnClickListener(v -> {
            String message;
            if(isSuperuser){
                message = context.getResources().getString(R.string.su_granted_details);
            }
            else {
                message = context.getResources().getString(R.string.su_ungranted_details);
            }

            new AlertDialog.Builder(context)
                    .setTitle("SuperUser Permissions")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Understood", (dialog, which) -> dialog.dismiss())
                    .show();
        });


        // Every flag and row has been set synchronously by this point; no background work is
        // started for this fragment.
        return view;
    }

    /**
     * Tab title this fragment reports through FragmentInfo.
     */
    @Override
    public CharSequence getTitle() {
        return "High Risk";
    }

    /**
     * The icon comes from the dev.zalnovan.oneui library's drawables rather than this app's
     * resources.
     */
    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_system_alert_window;
    }

    /**
     * Reports the app bar as enabled for this tab in every case.
     */
    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
