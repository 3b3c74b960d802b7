/*
 * Shows a single CardView for the current default home app, with its icon, a fixed prefix before
 * its label, and its package name.
 */
package com.welrolin.gsd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.views.CardView;

/** The old manager's Manager page: the current default home app. */
public class ManagerFragment extends Fragment {

    public static ManagerFragment newInstance(int sectionNumber) {
        return new ManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PackageUtilities utilities = new PackageUtilities(inflater.getContext());
        // When no home activity resolves, this falls back to this app's own package, so the card
        // then describes this app.
        String home = utilities.getDefaultLauncher();
        CardView card = new CardView(inflater.getContext());
        card.setTitleIcon(utilities.getPackageIcon(home));
        card.setTitleText("Default Home App: " + utilities.getAppLabel(home));
        card.setSummaryText(home);
        return card;
    }
}
