/*
 * Shows the device's launcher apps as a grid and lets the user quick-launch, favorite or inspect
 * each one. The constructor reads the launcher package list and its pending shortcuts once.
 * initiateList() must then be called to hand that list to the picker and register this view as the
 * bind listener. Each bound item opens an action dialog on tap and the app details screen on long
 * press. The canFavorite flag is shared by every item, so one favorite removes the Favorite button
 * from all later dialogs of this view instance.
 */
package com.welrolin.gsd.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.apppickerview.widget.AppPickerView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.adapters.ObjectAdapter;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.primaryFragments.RecentsFragment;
import com.welrolin.gsd.utils.ActivityUtils;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.DiscoveryUtilities;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.utils.SystemActions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LaunchersListView extends AppPickerView
        implements AppPickerView.OnBindListener{

    private final List<String> roles;
    private final ArrayList<ShortcutInfo> pendingList;
    private final Context context;
    private boolean canFavorite;

    public LaunchersListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The package list is read only here, so launchers installed later appear only in a newly
        // created view; pendingList is derived from this same list.
        roles= new DataListUtility(context).getLauncherApps();
        pendingList = new PackageUtilities(context).getPendingLauncherList(roles);
        this.context = context;
        canFavorite=true;
    }

    /**
     * Until this runs the picker has no data and no bind listener, so onBindViewHolder is never
     * called.
     */
    public void initiateList(){
        setAppPickerView(7, roles, 1);
        setOnBindListener(this);
        setItemAnimator(null);
        seslSetSmoothScrollEnabled(true);

        // A horizontal and a vertical divider together draw lines between both the rows and the
        // columns of the grid.
        addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        setHasFixedSize(true);
        setClipChildren(true);
    }

    /**
     * Listeners are set again on every bind, so a recycled holder always acts on the package it
     * currently shows; the label is looked up on each bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i, String packageName) {
        PackageUtilities pu = new PackageUtilities(context);
        String label = pu.getAppLabel(packageName);
        viewHolder.itemView.setOnClickListener(v -> {
            // canFavorite is read when the item is tapped, not when it is bound, so a favorite
            // chosen in one dialog changes the next dialog of every item.
            if (canFavorite) {
                AlertDialog.Builder alert =
                        new AlertDialog.Builder(context)
                        .setTitle(label)
                        .setMessage("What would you like to do?")
                        .setCancelable(true)
                        .setPositiveButton("Quicklaunch", (dialog, which) -> quickLaunch(packageName, v))
                        .setNeutralButton("Favorite", (dialog, which) -> {
                            // The view's context must be a MainActivity, or this cast throws
                            // ClassCastException when Favorite is pressed.
                            MainActivity mainActivity = (MainActivity) context;
                            PackageUtilities pU = new PackageUtilities(context);
                            DiscoveryUtilities discoList = new DiscoveryUtilities(context);
                            pU.initializeDiscovery(discoList, MainActivity.discoveryResponse, packageName);
                            // Index 3 of the activity's fragment list is expected to hold the
                            // RecentsFragment; a null entry takes the drawer-refresh branch below.
                            RecentsFragment recent = (RecentsFragment) mainActivity.fragments.get(3);
                            // The flag is cleared before the refresh, so Favorite is not offered
                            // again even if the reload below fails.
                            canFavorite = false;
                            Toast.makeText(context, "Carpenter will need restarted to see changes in the Discovery Tab!", Toast.LENGTH_SHORT).show();
                            // With the recents fragment present, only its discovery adapter is
                            // reloaded; otherwise the drawer rebuilds its fragments from the
                            // discovered list.
                            if (recent != null) {
                                try {
                                    ObjectAdapter favoriteDiscoveryAdapter = recent.getDiscoveryView().getAdapter();
                                    favoriteDiscoveryAdapter.reload();
                                } catch (JSONException | AssertionError | NullPointerException e) {
                                    dev.zalnovan.oneui.widget.Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } else
                                mainActivity.getDrawerListAdapter().refreshFragments(discoList.getDiscovered());

                        })
                        .setNegativeButton("Deepsight", (dialog, which) -> inspectLauncher(packageName));
                alert.show();
            }else{
                AlertDialog.Builder alert =
                        new AlertDialog.Builder(context)
                                .setTitle(label)
                                .setMessage("What would you like to do?")
                                .setCancelable(true)
                                .setPositiveButton("Quicklaunch", (dialog, which) -> quickLaunch(packageName, v))
                                .setNegativeButton("Deepsight", (dialog, which) -> inspectLauncher(packageName));
                alert.show();
            }
        });

        viewHolder.itemView.setOnLongClickListener(v -> {
            // The long press skips the dialog and goes straight to the system details screen for
            // the package.
            SystemActions sa = new SystemActions(context);
            sa.getAppDetails(packageName);
            // Returning true consumes the long press, so the release does not also fire the click.
            return true;
        });
    }

    /**
     * Opens GradingActivity as a pop-over, passing the package under the "deepsight_package"
     * extra.
     */
    private void inspectLauncher(String packageName){
        Intent deepsight = new Intent(context, GradingActivity.class);
        deepsight.putExtra("deepsight_package", packageName);
        ActivityUtils.startPopOverActivity(context, deepsight, null, 65);
    }

    /**
     * Any launch failure is caught here, including an app with no launchable activity or one the
     * caller may not start, and then falls back to a toast and the app details screen.
     */
    public void quickLaunch(String packageName, View v){
        try {
            startActivityCompat(v.getContext().getPackageManager().getLaunchIntentForPackage(packageName), v);
        }catch (ActivityNotFoundException | NullPointerException | SecurityException e){
            dev.zalnovan.oneui.widget.Toast.makeText(v.getContext(), R.string.application_not_found, Toast.LENGTH_LONG).show();
            SystemActions sa = new SystemActions(v.getContext());
            sa.getAppDetails(packageName);
        }
    }

    public void startActivityCompat(Intent intent, View v){
        // The reveal starts at the tapped item's own bounds, so the app appears to grow out of
        // that grid cell.
        ActivityOptionsCompat opts=ActivityOptionsCompat.makeClipRevealAnimation(v, v.getScrollX(), v.getScrollY(), v.getWidth(), v.getHeight());
        v.getContext().startActivity(intent, opts.toBundle());
    }

    /**
     * Returns the list built in the constructor itself, not a fresh query.
     */
    public ArrayList<ShortcutInfo> getListOfLaunchers() {
        return pendingList;
    }
}
