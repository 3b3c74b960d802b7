/*
 * Shows the list of installed launchers and turns it into dynamic app shortcuts, adding a reset
 * shortcut that opens ShortcutResetActivity. onCreateView fills the list with initiateList before
 * setupShortcuts reads it. The options menu offers a help dialog and a reset action. The reset
 * action may first warn the user and then request the home role through MainActivity's result
 * launcher; otherwise it calls PackageUtilities.resetLauncher directly.
 */
package com.welrolin.gsd.primaryFragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.activity.ShortcutResetActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.DefaultLauncherHelper;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.utils.Utilities;
import com.welrolin.gsd.views.LaunchersListView;

import java.util.ArrayList;
import java.util.Comparator;

public class LaunchersFragment extends Fragment implements FragmentInfo {
    /**
     * Assigned in onCreateView and read by setupShortcuts and the reset menu item, so both depend
     * on the view having been created.
     */
    private LaunchersListView launcherPicker;
    private Context context;

    public LaunchersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_launchers, null);
        context = view.getContext();

        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        launcherPicker = view.findViewById(R.id.launcher_picker);
        // Must run before setupShortcuts, which reads the launcher shortcuts from this view.
        launcherPicker.initiateList();

        setupShortcuts();
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void setupShortcuts() {
        try {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            ArrayList<ShortcutInfo> shortcutsList = new ArrayList<>();
            if (launcherPicker != null) {
                shortcutsList = launcherPicker.getListOfLaunchers();
            }

            Intent intent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, ShortcutResetActivity.class)
                    .setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The id "0" matters because the numeric sort below places this shortcut ahead of the
            // others, whose ids are parsed as integers too.
            ShortcutInfo defaultHomeShortcut = new ShortcutInfo.Builder(context, "0")
                    .setShortLabel(getResources().getString(R.string.shortcut_short))
                    .setLongLabel(getResources().getString(R.string.shortcut_long))
                    .setIcon(Icon.createWithBitmap(Utilities.drawableToBitmap(new PackageUtilities(context).getPackageIcon(context.getPackageName()))))
                    .setIntent(intent)
                    .build();

            // The reset shortcut is added only when at least one other launcher is listed, so an
            // empty list leaves nothing to publish.
            if (shortcutsList.size() >= 1) {
                shortcutsList.add(defaultHomeShortcut);
            }

            // Sort the shortcutsList based on the ID in ascending order
            shortcutsList.sort(Comparator.comparingInt(o -> Integer.parseInt(o.getId())));
            // Every id must parse as an int. A non-numeric id throws NumberFormatException, a
            // subclass of IllegalArgumentException, so the catch below skips both updates and only
            // prints the error.
            shortcutManager.updateShortcuts(shortcutsList);
            // setDynamicShortcuts replaces the whole dynamic set, so launchers no longer listed
            // drop out and an empty list clears them all.
            shortcutManager.setDynamicShortcuts(shortcutsList);
        } catch (IllegalArgumentException e) {
            System.out.println(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.launcher_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            new AlertDialog.Builder(context)
                    .setTitle("Choosing a Homescreen")
                    .setMessage(
                            "Use the Launcher List to help identify which launcher best suits your device! Click " +
                                    "on a launcher to access a menu. Long press on a Launcher to quickly access the android settings application information."
                    )
                    .setCancelable(false)
                    .setPositiveButton("Understood", (dialog, value) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else if (item.getItemId() == R.id.reset_role) {
            // The reset action needs at least one listed launcher; otherwise only a notice is
            // shown.
            if(launcherPicker.getListOfLaunchers().size() != 0) {
                if(Utilities.ATLEAST_Q) {
                    MainActivity activity = (MainActivity) context;

                    DefaultLauncherHelper helper = new DefaultLauncherHelper(activity);
                    DefaultLauncherHelper instance = helper.getInstance(context);

                    // When isRoleHeld() is false the user is warned before the system role
                    // request. When it is true, or when Utilities.ATLEAST_Q is false,
                    // resetLauncher runs directly.
                    if(!instance.isRoleHeld()) {
                        new AlertDialog.Builder(context)
                                .setTitle("Notice")
                                .setMessage(
                                        "On the next screen, Launcher Ops will prompt the system to switch Roles for the Home App. On this screen, select the launcher that you wish to be the default launcher. Keep Always Select turned off."
                                )
                                .setCancelable(false)
                                .setPositiveButton("Understood", (dialog, value) -> {
                                    initiateRoleDialog(activity, (AlertDialog) dialog, instance);
                                })
                                .show();
                    } else {
                        new PackageUtilities(context).resetLauncher();
                    }
                } else {
                    new PackageUtilities(context).resetLauncher();
                }
            } else {
                new AlertDialog.Builder(context)
                        .setTitle("Notice")
                        .setMessage(
                                "You need another launcher installed on your device to use this feature!"
                        ).show();
            }

        }
        // Returns false for every item, including the two it handles.
        return false;
    }

    /**
     * Builds the role request and runs enableSpoofLauncher before launching it, so that step is
     * done when the system screen opens. It then hands the request to MainActivity's
     * mStartForResult and closes the notice dialog. The result goes to MainActivity's callback,
     * not to this fragment.
     */
    public void initiateRoleDialog(MainActivity activity, AlertDialog dialog, DefaultLauncherHelper instance) {
        Intent request = instance.requestLauncherIntent();
        instance.enableSpoofLauncher();
        activity.mStartForResult.launch(request);
        dialog.dismiss();
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_game_launcher;
    }

    @Override
    public CharSequence getTitle() {
        return "Home Switcher";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
