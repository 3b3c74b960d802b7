package com.welrolin.gsd.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;


import com.welrolin.gsd.Launchers;
import com.welrolin.gsd.flea.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Launchers.install(context, "org.test.alpha", "Alpha Launcher",
                new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS"},
                new String[]{"org.test.alpha.Home", "org.test.alpha.Settings"},
                "com.android.quickstep.TouchInteractionService");
    }

    private MainActivity start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsHomeAndListsPages() {
        MainActivity activity = start();
        RecyclerView drawer = activity.findViewById(R.id.drawer_list_view);
        assertEquals(6, drawer.getAdapter().getItemCount());
        assertEquals("Home", activity.getTitle().toString());
    }
}
