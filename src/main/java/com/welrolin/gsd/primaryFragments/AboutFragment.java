/*
 * Builds an informational screen with two tappable cards. One sends a view intent for a web page
 * through a chooser. The other opens a bottom sheet loaded with a bundled license HTML file. The
 * icon, title and app-bar flag are what this screen exposes to whichever host reads FragmentInfo.
 */
package com.welrolin.gsd.primaryFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.HtmlBottomSheet;

public class AboutFragment extends Fragment implements FragmentInfo {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_about, null);
        // Captured as a final local so the anonymous click listener below can build the sheet with
        // it.
        final Context context = view.getContext();

        CardView devCard = view.findViewById(R.id.dev_card);
        CardView aboutCard = view.findViewById(R.id.about_card);

        devCard.setOnClickListener(e -> {
            Uri webpage = Uri.parse("https://community.example/invite");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // Wrapping the intent in a chooser shows the app picker on every tap, even when a
            // default browser is set.
            startActivity(Intent.createChooser(intent, "Choose browser"));
        });

        aboutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HtmlBottomSheet htmlBottomSheet = new HtmlBottomSheet(context);
                htmlBottomSheet.setSheetTitle("License");
                // The name refers to a bundled HTML file, and the sheet is shown only after its
                // title and content source are set.
                htmlBottomSheet.setAssetStream(context, "open_source_licenses.html", null);
                htmlBottomSheet.show();
            }
        });

        return view;
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.design.R.drawable.oui_ic_ab_app_info;
    }

    @Override
    public CharSequence getTitle() {
        return "About";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
