/*
 * Shows the launcher activities returned by packageRepository.getLaunchers as a three-column grid.
 * Through a listener given to LauncherAdapter, each item opens two bottom sheets. The first is an
 * options list: app info, uninstall, store page, share, battery info and favorites. The second is
 * a details sheet that scores the package's permissions, components, target SDK and optimization.
 * populate does all the setup: it loads the launchers and, where supported, the shortcuts, then
 * wires the adapter, dividers and layout. The public point fields are shared state: showDetails
 * overwrites them for the chosen package, and the points button later reads totalPoints when
 * starting PointsActivity.
 */
package com.welrolin.gsd.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.gsd.activity.PointsActivity;
import com.welrolin.gsd.flea.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.kieronquinn.monetcompat.view.MonetToolbar;

import b3.ViewCorners;

import g1.LauncherAdapter;
import g1.PermissionAdapter;

import i1.PackageRepository;
import i1.PermissionEntry;

import i3.PackageInfoHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k1.LauncherActionListener;
import k1.LauncherUtils;

public class LaunchersRecyclerView extends RecyclerView {

    /**
     * Starts empty and is replaced only if shortcuts are supported and getShortcuts returns
     * without throwing.
     */
    public ArrayList<ShortcutInfo> shortcuts;
    /**
     * Per-check scores from the most recent details sheet opened on this view; totalPoints is
     * their sum.
     */
    public int deviceAdminPoints, superuserPoints, deletePackagesPoints
            ,queryAllPackagesPoints, readStoragePoints, writeStoragePoints
            ,activityPoints, receiverPoints,servicePoints,targetSdkPoints,optimizationPoints;
    public int totalPoints;


    public LaunchersRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        shortcuts = new ArrayList<>();

    }

    /**
     * Narrows the return type; if any other adapter type is set, this throws ClassCastException.
     */
    @Override
    public LauncherAdapter getAdapter() {
        return (LauncherAdapter) super.getAdapter();
    }

    public ArrayList<ShortcutInfo> getListOfLaunchers(){
        return shortcuts;
    }

    /**
     * Nothing shows in the grid until this runs, since it sets the adapter and layout manager. The
     * colours style both sheets: colorBackground for titles and the toolbar, colorSurface for
     * sheet bodies, and textColor for text and icons.
     */
    public void populate(Context context, final PackageRepository packageRepository,
                         @ColorInt int colorBackground, @ColorInt int colorSurface, @ColorInt int textColor){



        // Both sheets find their package by indexing this list with the adapter position. The two
        // lookups agree only while the adapter shows the list in the order given here.
        List<ResolveInfo> launchers = packageRepository.getLaunchers(PackageManager.GET_META_DATA);

        if((LauncherUtils.shortcutsSupported)) {
            String exception = "Runtime Shortcut Exc";
            // IllegalArgumentException is caught first because it is itself a RuntimeException;
            // the tag tells the two apart in the log. On either failure, shortcuts keeps its
            // previous list.
            try {
                shortcuts = LauncherUtils.getShortcuts(context,launchers);
            }catch (IllegalArgumentException e){
                exception = "Illegal Shortcut Exc";
                Log.e(exception, "error : ", e);
            }catch (RuntimeException e){
                Log.e(exception, "error : ", e);
            }


        }

        // The listener captures launchers, the colours and packageRepository from this call, so
        // each populate builds a new listener.
        LauncherActionListener launcherActionListener = new LauncherActionListener() {


            @Override
            public void showOptions(View view, int position) {

                // Each call builds a fresh dialog and list, so nothing from an earlier sheet is
                // reused.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(view.getContext());
                ListView listView = new ListView(view.getContext());
                listView.setBackgroundColor(colorSurface);
                String[] options = new String[]{"About","Uninstall","Playstore","Share"
                        ,"Battery Info","Add To Favorites"};
                final List<String> optionsList = new ArrayList<>(Arrays.asList(options));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(view.getContext(),android.R.layout.simple_list_item_1, optionsList);
                MaterialTextView titleView = new MaterialTextView(view.getContext());
                // The header shows the adapter's label for the tapped item.
                titleView.setText(getAdapter().getLabel(position));
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setTextSize(TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP,12
                                , view
                                .getContext()
                                .getResources()
                                .getDisplayMetrics()));

                titleView.setGravity(Gravity.CENTER);
                titleView.setBackgroundColor(colorBackground);
                // 56 dp converted to pixels; for example, 168 px at density 3.
                titleView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        ,56,view.getContext().getResources()
                                .getDisplayMetrics()));
                titleView.setTextColor(textColor);
                // Adding the title as a header makes it row 0, so option k of the array arrives as
                // rowPosition k+1: About is 1, Uninstall 2, Add To Favorites 6.
                listView.addHeaderView(titleView);

                listView.setAdapter(arrayAdapter);
                listView.setOnItemClickListener((parent, clickedView, rowPosition, id) -> {
                    // position is the grid position that opened the sheet; rowPosition is the
                    // row tapped inside it.
                    String packageName = launchers.get(position).activityInfo.packageName;
                    switch (rowPosition){
                        case 1:
                            // The cast needs the sheet's views to carry an Activity context.
                            LauncherUtils.openAppInfo(
                                    (Activity) clickedView.getContext(), packageName);
                            break;
                        case 2:
                            LauncherUtils.uninstall(clickedView.getContext()
                                    ,packageName
                                    ,LauncherUtils.getAppName(
                                            clickedView.getContext(), packageName));
                            break;
                        case 3:
                            LauncherUtils.openPlayStore(
                                    clickedView.getContext(),
                                    packageName);
                            break;
                        case 4:
                            LauncherUtils.share(
                                    clickedView.getContext(), packageName);
                            break;
                        case 5:
                            LauncherUtils.openBatteryInfo(clickedView.getContext(), packageName);
                            break;
                        case 6:

                            ArrayList<String> landingPageList;
                            try {
                                // When getting or checking the stored list throws
                                // NullPointerException, a new list holding only this package is
                                // saved in its place.
                                landingPageList = packageRepository.getStringList("favorites");

                                // The contains check keeps each package in the list at most once.
                                if(!landingPageList.contains(packageName)){
                                    landingPageList.add(packageName);
                                    packageRepository.putStringList(landingPageList,"favorites");
                                }
                            }catch (NullPointerException npe){
                                Log.d("Favorites List","Hasn't been created yet!"+npe);
                                 landingPageList = new ArrayList<>();
                                 landingPageList.add(packageName);
                                packageRepository.putStringList(landingPageList,"favorites");
                            }

                            // Shown after both paths, including when the package was already a
                            // favorite.
                            Snackbar.make(view,"Adding "+LauncherUtils
                                    .getAppName(context
                                            , packageName)+" to your favorites list"
                                    ,Snackbar.LENGTH_SHORT).show();
                            break;
                        default:
                            // the header row keeps the sheet open
                            return;
                    }
                    // Every handled option closes the sheet after its action runs.
                    bottomSheetDialog.dismiss();
                });

                bottomSheetDialog.setContentView(listView);
                bottomSheetDialog.show();
            }

            // Reads totalPoints at click time, so it passes whatever the most recent showDetails
            // computed on this view.
            private void openPoints(String packageName,View view){
                Intent pointsIntent = new Intent(getContext(),PointsActivity.class);
                pointsIntent.putExtra("EXTRA_SESSION_PACKAGE",packageName);
                pointsIntent.putExtra("EXTRA_SESSION_POINTS",totalPoints);
                view.getContext().startActivity(pointsIntent);
            }
            // Only NullPointerException is caught and reported with a toast; any other failure
            // from startActivity propagates.
            private static void quickLaunch(Context context ,String packageName,View view){
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);

                try{
                    context.startActivity(intent);
                }catch (NullPointerException npe){
                    Log.d("Activity Launcher","Launcher cant quick launch "+ npe);
                    Toast.makeText(context, "Can't Quick Launch", Toast.LENGTH_SHORT).show();
                }
            }

            // Builds the details sheet in three stages. It first styles and labels the toolbar and
            // buttons, then scores the package into the shared point fields, then lists its
            // permission entries.
            @SuppressLint("RestrictedApi")
            @Override
            public void showDetails(View view, int position) {

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(view.getContext());
                View viewSheet = LayoutInflater.from(view.getContext())
                        .inflate(R.layout.inspect_launcher_view,null);

                MonetToolbar toolbar = viewSheet.findViewById(R.id.element_toolbar);
                View divider = viewSheet.findViewById(R.id.element_divider);
                MaterialButtonToggleGroup buttonGroup = viewSheet.findViewById(R.id.elementGroup);
                MaterialButton launch = viewSheet.findViewById(R.id.element_launch);
                MaterialButton points = viewSheet.findViewById(R.id.element_warnings);
                MaterialButton battery = viewSheet.findViewById(R.id.element_battery);
                MaterialButton qs = viewSheet.findViewById(R.id.element_qs);
                RecyclerView statsList = viewSheet.findViewById(R.id.element_list);

                viewSheet.setBackgroundColor(colorSurface);

                ViewCorners.round(statsList,4.0f);

                String packageName = launchers.get(position).activityInfo.packageName;
                // One helper serves every lookup for this package in the sheet: name, version,
                // permissions and components.
                PackageInfoHelper packageInfoHelper = new PackageInfoHelper(view.getContext());

                final List<PermissionEntry> permissionsList =
                        packageRepository.getPermissionEntries(packageInfoHelper,packageName);

                toolbar.setBackgroundColor(colorBackground);
                divider.setBackgroundColor(colorBackground);
                launch.setTextColor(textColor);
                launch.setIconTint(ColorStateList.valueOf(textColor));
                points.setTextColor(textColor);
                points.setIconTint(ColorStateList.valueOf(textColor));
                battery.setTextColor(textColor);
                battery.setIconTint(ColorStateList.valueOf(textColor));
                qs.setTextColor(textColor);
                qs.setIconTint(ColorStateList.valueOf(textColor));
                toolbar.setTitle(packageInfoHelper.getAppName(packageName));
                toolbar.setSubtitle("Version : "+ packageInfoHelper.getVersionName(packageName));
                // When optimization status is readable, the button shows it and opens the
                // optimization settings; otherwise it opens the app's battery info.
                if(LauncherUtils.batteryOptimizationSupported) {
                    // The status is read once when the sheet opens, so the label does not change
                    // after the user visits the settings screen.
                    battery.setText(LauncherUtils.isBatteryOptimized(context,packageName)?"Optimized":"Not Optimized");
                    battery.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherUtils.openBatteryOptimizationSettings(context);
                        }
                    });
                }else {

                    battery.setText("Battery Info");
                    battery.setOnClickListener(v -> LauncherUtils.openBatteryInfo(context,packageName));
                }
                // Each permission check fetches the requested permissions again for the same
                // package; permissionPoints scores one named permission against them.
                deviceAdminPoints = packageRepository.
                        permissionPoints(
                                packageRepository.getRequestedPermissions(packageInfoHelper,packageName)
                                , "android.permission.BIND_DEVICE_ADMIN");
                superuserPoints = packageRepository.
                        permissionPoints(
                                packageRepository.getRequestedPermissions(packageInfoHelper,packageName)
                                ,"android.permission.ACCESS_SUPERUSER");
                deletePackagesPoints = packageRepository.permissionPoints(
                        packageRepository.getRequestedPermissions(packageInfoHelper,packageName),
                        "android.permission.DELETE_PACKAGES");
                queryAllPackagesPoints = packageRepository.
                        permissionPoints(
                                packageRepository.getRequestedPermissions(packageInfoHelper,packageName)
                                ,"android.permission.QUERY_ALL_PACKAGES");
                readStoragePoints =
                        packageRepository.permissionPoints(
                                packageRepository.getRequestedPermissions(packageInfoHelper,packageName)
                                ,"android.permission.READ_EXTERNAL_STORAGE");
                writeStoragePoints =
                        packageRepository.permissionPoints(
                                packageRepository.getRequestedPermissions(packageInfoHelper,packageName)
                                ,"android.permission.WRITE_EXTERNAL_STORAGE");

                activityPoints = packageRepository
                        .componentPoints( packageRepository.
                                getActivities(packageInfoHelper,packageName));
                receiverPoints = packageRepository
                        .componentPoints( packageRepository.
                                getReceivers(packageInfoHelper,packageName));
                servicePoints = packageRepository
                        .componentPoints(packageRepository.
                                getServices(packageInfoHelper,packageName));

                targetSdkPoints = packageRepository.targetSdkPoints(packageName);
                // Only assigned when supported; otherwise the field keeps its earlier value, which
                // starts at 0.
                if(LauncherUtils.optimizationScoreSupported) {
                    optimizationPoints = packageRepository.optimizationPoints(packageName);
                }
                // Plain sum of the eleven scores; for example, deviceAdmin 5, targetSdk 2 and the
                // rest 0 give 7.
                totalPoints = deviceAdminPoints +
                        superuserPoints +
                        deletePackagesPoints +
                        readStoragePoints +
                        writeStoragePoints +
                        queryAllPackagesPoints +
                        activityPoints +
                        receiverPoints +
                        servicePoints +
                        targetSdkPoints +
                        optimizationPoints;
                points.setText("Points : "+totalPoints);
                // openPoints reads the shared field when clicked, not a copy of this sum.
                points.setOnClickListener(v -> openPoints(packageName,v));
                launch.setOnClickListener(v -> quickLaunch(context,packageName,v));
                // The quick settings button is visible only when the feature is supported and
                // access is granted. Its icon is play when isActive reports the package's
                // activities active, and stop otherwise.
                if(LauncherUtils.quickSettingsSupported){
                    if(LauncherUtils.hasQsAccess(context)){
                        qs.setVisibility(View.VISIBLE);

                        qs.setIcon(
                                ContextCompat.getDrawable(context,
                                        packageRepository.
                                                isActive(packageRepository
                                                        .getActivities(packageInfoHelper,packageName))
                                                ?R.drawable.ic_baseline_play
                                                :R.drawable.ic_baseline_stop));
                    }else{
                        qs.setVisibility(View.GONE);
                    }
                }else{
                    qs.setVisibility(View.GONE);
                }

                // Only one button in the group can be checked at a time.
                buttonGroup.setSingleSelection(true);
                buttonGroup.setBackgroundTintList(ColorStateList.valueOf(textColor));

                PermissionAdapter permissionAdapter = new PermissionAdapter(permissionsList,textColor);
                statsList.setHasFixedSize(true);
                statsList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
                statsList.setAdapter(permissionAdapter);


                bottomSheetDialog.setContentView(viewSheet);
                bottomSheetDialog.show();
            }
        };
        // The adapter receives the same launchers list that both sheets index into.
        LauncherAdapter launcherAdapter = new LauncherAdapter(context,launchers, launcherActionListener);

        setAdapter(launcherAdapter);



        // Adding both orientations gives each cell a divider on its right and one below it.
        addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));


        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(context, 3,GridLayoutManager.VERTICAL,false);

        setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that adapter changes do not change the grid's own size, so it skips
        // re-measuring itself on item updates.
        setHasFixedSize(true);
        setClipChildren(true);
    }
}
