/*
 * Builds a scrolling column in code, with one CardView row for each package that
 * DataListUtility.getLauncherApps returns, showing its icon, label and package name. Creating the
 * view records the fragment in the static instance field. Outside code reloads the rows through
 * startRefresh and then finishRefresh.
 */
package com.welrolin.gsd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.views.CardView;

/** The old manager's Launchers page: one row for each installed launcher. */
public class LauncherFragment extends Fragment {

    /** The page whose view exists, for the refresh that the fab and AppReceiver start. */
    public static LauncherFragment instance;

    private LinearLayout list;

    public static LauncherFragment newInstance(int sectionNumber) {
        return new LauncherFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Set before the rows load, so AppReceiver can reach this page once its view exists. The
        // field holds the page whose view was created most recently.
        instance = this;
        loadLaunchers();
        return scroll;
    }

    private void loadLaunchers() {
        // Clearing first keeps a reload from adding a second copy of each row.
        list.removeAllViews();
        // requireContext throws IllegalStateException if the fragment is not attached, so a reload
        // needs an attached page.
        PackageUtilities utilities = new PackageUtilities(requireContext());
        for (String packageName : new DataListUtility(requireContext()).getLauncherApps()) {
            CardView row = new CardView(requireContext());
            // For a package that is not installed, PackageUtilities gives a null icon and an empty
            // label.
            row.setTitleIcon(utilities.getPackageIcon(packageName));
            row.setTitleText(utilities.getAppLabel(packageName));
            row.setSummaryText(packageName);
            list.addView(row);
        }
    }

    /** Hides the list while it is read again. */
    public void startRefresh() {
        // loadLaunchers runs on the calling thread before returning, so the list stays invisible
        // only until finishRefresh makes it visible again.
        list.setVisibility(View.INVISIBLE);
        loadLaunchers();
    }

    public void finishRefresh() {
        list.setVisibility(View.VISIBLE);
    }
}
