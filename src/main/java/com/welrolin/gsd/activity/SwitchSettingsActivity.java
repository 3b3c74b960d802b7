package com.welrolin.gsd.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.SwitchBar;
import com.welrolin.gsd.views.ToggleSwitch;

public class SwitchSettingsActivity extends f1.AccentContext {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_settings);

        // Get the String EXTRA TITLE and EXTRA DESC
        String title = getIntent().getStringExtra("EXTRA_SESSION_TITLE");
        String desc = getIntent().getStringExtra("EXTRA_SESSION_DESC");
        // Names the boolean key. It lives in the same MyPrefs file as the open counter, so it must
        // not be "counter".
        String prefName = getIntent().getStringExtra("EXTRA_SHARED_PREF");


        SharedPreferences sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        com.welrolin.gsd.views.NxToolbar toolbar = findViewById(R.id.toolbar);
        TextView settingsInfo = findViewById(R.id.switchbar_info);
        SwitchBar switchBar = findViewById(R.id.switchbar);

        // Set the toolbar title and setting description
        toolbar.setTitle(title);
        settingsInfo.setText(desc);

        switchBar.setOnMessage("Enabled");
        switchBar.setOffMessage("Disabled");
        // Set the initial status of the switchbar
        switchBar.getSwitch().setChecked(sharedPref.getBoolean(prefName, false));
        // The switch and the bar get the same stored value, so they start in agreement.
        switchBar.setCheckedInternal(sharedPref.getBoolean(prefName, false));

        // Persist the new state before the switch changes
        switchBar.getSwitch().setOnBeforeCheckedChangeListener(new ToggleSwitch.OnBeforeCheckedChangeListener() {
            @Override
            public boolean onBeforeCheckedChanged(ToggleSwitch buttonView, boolean isChecked) {
                // Every toggle writes through the one editor made in onCreate. Each apply commits
                // asynchronously.
                editor.putBoolean(prefName, isChecked);
                editor.apply();
                return false;
            }
        });

        // Set the proper items colors to toolbar

        toolbar.setItemColor(getAccentForeground());

        toolbar.setBackgroundColor(getAccentBackground());
        // Set switchbar item colors for on and off
        switchBar.setSwitchbarOnBackground( getAccentSurface());
        switchBar.setSwitchbarOffBackground( getAccentBackground());
    }


}
