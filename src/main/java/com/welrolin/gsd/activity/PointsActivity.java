/*
 * Shows a summary screen for one app's session points. The package name and point count arrive as
 * intent extras, the app's name and icon are looked up from that package, and a PackageRepository
 * supplies a description for the point count. The text, divider, background and close button all
 * take the accent colours inherited from AccentContext, and the close button only finishes the
 * activity.
 */
package com.welrolin.gsd.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.welrolin.gsd.flea.R;
import com.google.android.material.button.MaterialButton;

import i1.PackageRepository;

import k1.LauncherUtils;

public class PointsActivity extends f1.AccentContext {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.points_activity);
        String sessionPackageName = getIntent().getStringExtra("EXTRA_SESSION_PACKAGE");
        // A missing points extra falls back to 0, which is then the value shown and described.
        int sessionPoints = getIntent().getIntExtra("EXTRA_SESSION_POINTS", 0);

        TextView
                appTitle = findViewById(R.id.app_title),
                appPointsTitle = findViewById(R.id.points_title),
                appPointsDesc = findViewById(R.id.points_desc),
                appPoints = findViewById(R.id.points);
        AppCompatImageView iconView = findViewById(R.id.app_icon);
        View divider = findViewById(R.id.divider);
        androidx.appcompat.widget.LinearLayoutCompat background = findViewById(R.id.background);
        MaterialButton closeButton = findViewById(R.id.done_button);

        appTitle.setText(LauncherUtils.getAppName(this,sessionPackageName));
        appPoints.setText(String.valueOf(sessionPoints));
        PackageRepository repository = new PackageRepository(this);
        // init is called on the repository, and its return value, not the repository itself,
        // supplies the description text for the point count.
        appPointsDesc.setText(repository.init(this).getPointsDescription(sessionPoints) );
        // The icon is converted to a Bitmap first because setImageBitmap takes only a Bitmap.
        iconView.setImageBitmap(LauncherUtils.toBitmap(LauncherUtils.getAppIcon(this,sessionPackageName)));
        divider.setBackgroundColor(getAccentForeground());
        background.setBackgroundColor(getAccentBackground());
        closeButton.setBackgroundColor(getAccentSurface());
        closeButton.setStrokeWidth(2);
        closeButton.setStrokeColor(ColorStateList.valueOf(getAccentStroke()));
        closeButton.setTextColor(getAccentForeground());

        appTitle.setTextColor(getAccentForeground());
        appPointsTitle.setTextColor(getAccentForeground());
        appPointsDesc.setTextColor(getAccentForeground());
        appPoints.setTextColor(getAccentForeground());

        closeButton.setOnClickListener(view -> finish());
    }
}
