/*
 * Builds a page in code: a card showing the stored excluded package, a text field filled with the
 * same value, and a Save button. Saving trims the field, writes it through AppUtils, and sets the
 * card's summary from the value just written, without reading the preference again.
 */
package com.welrolin.gsd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.utils.AppUtils;
import com.welrolin.gsd.views.CardView;

/** The old manager's Settings page: the package to leave out of the quick-launch shortcuts. */
public class SettingsFragment extends Fragment {

    public static SettingsFragment newInstance(int sectionNumber) {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        CardView card = new CardView(inflater.getContext());
        card.setTitleText("Left out of Quick Launch");
        // Shows an empty summary when nothing has been saved, because AppUtils returns "" in that
        // case.
        card.setSummaryText(AppUtils.getExcludedPackage(inflater.getContext()));
        AppCompatEditText packageField = new AppCompatEditText(inflater.getContext());
        packageField.setHint("Package name");
        packageField.setText(AppUtils.getExcludedPackage(inflater.getContext()));
        AppCompatButton save = new AppCompatButton(inflater.getContext());
        save.setText("Save");
        save.setOnClickListener(v -> {
            // trim removes surrounding spaces, so typing " com.example " stores "com.example". An
            // empty field stores "", the same value AppUtils treats as no exclusion.
            String excluded = String.valueOf(packageField.getText()).trim();
            AppUtils.setExcludedPackage(v.getContext(), excluded);
            // The card updates at once, while AppUtils saves with apply, which writes to disk in
            // the background.
            card.setSummaryText(excluded);
        });
        page.addView(card);
        page.addView(packageField);
        page.addView(save);
        return page;
    }
}
