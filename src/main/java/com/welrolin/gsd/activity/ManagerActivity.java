/*
 * Hosts three swipeable pages (launchers, manager, settings) from SectionsPagerAdapter and keeps
 * an AnimatedBottomBar in step with the ViewPager: choosing a tab moves the pager, and a page
 * change selects the tab and retitles the toolbar. onCreate picks toolbar and bar colours from the
 * night-mode bits of the configuration, publishes launcher shortcuts on API 25 and up, and wires
 * one floating action button whose icon, click action and cradle position change with the page.
 * The shared AppReceiver instance is registered in onStart and removed in onStop, so it receives
 * broadcasts only while the activity is visible.
 */
package com.welrolin.gsd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrolin.gsd.Nome;
import com.welrolin.gsd.apps.AppInfo;
import com.welrolin.gsd.apps.AppLister;
import com.welrolin.gsd.fragments.LauncherFragment;
import com.welrolin.gsd.fragments.ManagerFragment;
import com.welrolin.gsd.fragments.SettingsFragment;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.receivers.AppReceiver;
import com.welrolin.gsd.utils.AppUtils;
import com.welrolin.gsd.views.CenterMaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public class ManagerActivity extends AppCompatActivity
{

    private ViewPager viewPager;

    /**
     * Application-wide context from Nome, used for colour lookups and the excluded-package check;
     * onCreate assigns it before calling createShortcuts, which reads it.
     */
    Context appContext;

    /**
     * Set from the night-mode bits in onCreate; an undefined mode leaves it false, so the light
     * colours apply.
     */
    private boolean darkMode;

    AnimatedBottomBar bottomBar;

    /**
     * Handed to the toolbar before its first title is set, because the toolbar copies the colour
     * only when it builds its title view.
     */
    private int toolbarTextColor;

    private FloatingActionButton fab;

    private BottomAppBar bottomAppBar;

    private ProgressBar progressBar;

    private CenterMaterialToolbar toolbar;

    /**
     * Publishes one dynamic launcher shortcut per launchable app, up to the platform's limit per
     * activity. The package name is the shortcut id, so apps of one label stay apart, and rank only
     * advances for apps that are kept, so ranks stay contiguous from 0.
     */
    private void createShortcuts() {
        // ShortcutManager exists from API 25 on, which is why onCreate calls this method only
        // behind the N_MR1 check.
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> shortcuts = new ArrayList<>();

        List<AppInfo> data = AppLister.getApps(this);

        int rank = 0; // lower int being the most important

        for (AppInfo n : data) {
            // rank counts only the shortcuts built so far, so with a limit of 5 the loop stops
            // after five are kept, however many apps were skipped before them.
            if (rank == shortcutManager.getMaxShortcutCountPerActivity()) {
                break; // setDynamicShortcuts rejects more than the limit
            }

            // Intent responsible for launching the app when pressed.
            Intent intent = getPackageManager().getLaunchIntentForPackage(n.getPackageName());
            if (intent == null || AppUtils.getExcludedPackage(appContext).matches(n.getPackageName())) {
                continue; // skip apps without a launch intent and the excluded package
            }

            // rank++ hands out the current value, so the first kept app gets rank 0 and rank
            // afterwards equals the number built; the app drawable is turned into a bitmap because
            // Icon.createWithBitmap needs one.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(this, n.getPackageName())
                    .setRank(rank++)
                    .setShortLabel(n.getLabel()) // appName
                    .setLongLabel(n.getLabel() + " Quick Launch")
                    .setIcon(Icon.createWithBitmap(AppUtils.toBitmap(AppUtils.getAppIcon(this, n.getPackageName()))))
                    .setIntent(intent)
                    .build();

            shortcuts.add(shortcut);
        }
        // updateShortcuts refreshes the label and icon of existing shortcuts with matching ids,
        // pinned ones included; setDynamicShortcuts then replaces the whole dynamic set, so apps
        // no longer listed drop out.
        shortcutManager.updateShortcuts(shortcuts);
        shortcutManager.setDynamicShortcuts(shortcuts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);

        appContext = Nome.getAppContext();

        toolbar = findViewById(R.id.toolbar);
        bottomAppBar = findViewById(R.id.bottom_app_bar);
        viewPager = findViewById(R.id.view_pager);
        bottomBar = findViewById(R.id.toolbar_tabs);
        fab = findViewById(R.id.fab);
        progressBar = findViewById(R.id.progress_horizontal);

        // The bottom app bar serves as the action bar, so the navigation icon and its click
        // handler below belong to it.
        setSupportActionBar(bottomAppBar);

        //  Night mode check
        // android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
        // android.content.res.Configuration.UI_MODE_NIGHT_NO
        // android.content.res.Configuration.UI_MODE_NIGHT_YES
        switch (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) {
            case android.content.res.Configuration.UI_MODE_NIGHT_YES: {
                darkMode = true;
                break;
            }
            case android.content.res.Configuration.UI_MODE_NIGHT_NO: {
                darkMode = false;
                break;
            }
        }

        // Light and dark palettes swap the same colour pair between background and text.
        if (darkMode) {
            toolbar.setBackgroundColor(ContextCompat.getColor(appContext, R.color.secondaryTextColor));
            toolbarTextColor = ContextCompat.getColor(appContext, R.color.primaryColor);
            bottomBar.setBackgroundColor(ContextCompat.getColor(appContext, R.color.secondaryTextColor));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(appContext, R.color.primaryTextColor));
            toolbarTextColor = ContextCompat.getColor(appContext, R.color.secondaryColor);
            bottomBar.setBackgroundColor(ContextCompat.getColor(appContext, R.color.primaryTextColor));
        }

        // Must come before the first setTitle below, since the toolbar reads this colour only when
        // it creates its title view.
        toolbar.setToolbarTextColor(toolbarTextColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createShortcuts();
        }

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1); // sets starting page. 0 is launchers, 1 is manager, and 2 is settings
        fab.setBackgroundResource(R.drawable.ic_home);
        bottomAppBar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
        bottomAppBar.setFabAnimationMode(BottomAppBar.FAB_ANIMATION_MODE_SLIDE);
        bottomAppBar.setFabCradleMargin(22);
        fab.setVisibility(View.VISIBLE);

        // Titles the toolbar for the start page, because onPageSelected does not fire for the item
        // set before any swipe.
        toolbar.setTitle(adapter.getPageTitle(viewPager.getCurrentItem()));

        bottomBar.setIndicatorLocation(AnimatedBottomBar.IndicatorLocation.BOTTOM);

        bottomAppBar.setNavigationIcon(R.drawable.ic_keyboard_backspace);
        // The back arrow closes this activity.
        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerActivity.this.finish();
            }
        });

        // ACTION_MANAGE_DEFAULT_APPS_SETTINGS was added in API 24, so below that the button is
        // hidden instead of opening the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fab.show();
            fab.setImageResource(R.drawable.backburger);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent set = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    startActivity(set);
                }
            });
        } else {
            fab.hide();
        }

        // A tab's index is used directly as the pager position, so tab order must match the
        // adapter's page order.
        bottomBar.setOnTabSelectListener(
                new AnimatedBottomBar.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(int lastIndex, AnimatedBottomBar.Tab lastTab, int newIndex, AnimatedBottomBar.Tab newTab) {
                        viewPager.setCurrentItem(newIndex);
                    }

                    @Override
                    public void onTabReselected(int index, AnimatedBottomBar.Tab tab) {
                    }
                });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge of the scroll and the scale is 1 minus the
                // offset, e.g. an offset of 0.25 gives 0.75; a duration of 0 makes the button
                // track the drag.
                if (position == 2) {
                    fab
                            .animate()
                            .scaleX(1 - positionOffset)
                            .scaleY(1 - positionOffset)
                            .setDuration(0)
                            .start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                bottomBar.selectTabAt(position, true); // sync viewpager movement to bottombar highlighter
                toolbar.setTitle(adapter.getPageTitle(viewPager.getCurrentItem())); // set toolbar title
                // One button serves all pages, so each branch sets its own icon, click action and
                // alignment, overwriting the previous page's setup.
                if (position == 0) {
                    fab.setImageResource(R.drawable.ic_refresh);
                    fab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the progress bar, starts the launcher list refresh, then 1500
                            // ms later finishes it and hides the bar; the Handler posts to the
                            // looper of the thread it is built on, here the UI thread.
                            progressBar.setVisibility(View.VISIBLE);
                            LauncherFragment.instance.startRefresh();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LauncherFragment.instance.finishRefresh();
                                    progressBar.setVisibility(View.GONE);
                                }
                            }, 1500);
                        }
                    });
                    // On the launchers page the button sits in the centre of the bar; the other
                    // pages put it at the end.
                    bottomAppBar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_CENTER);
                    bottomAppBar.setFabAnimationMode(BottomAppBar.FAB_ANIMATION_MODE_SLIDE);
                    bottomAppBar.setFabCradleMargin(22);
                    fab.show();
                } else if (position == 1) {
                    // Repeats the onCreate setup so the manager page looks the same after a return
                    // from another page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fab.show();
                        fab.setImageResource(R.drawable.backburger);
                        fab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent set = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                                startActivity(set);
                            }
                        });
                    } else {
                        fab.hide();
                    }
                    bottomAppBar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
                    bottomAppBar.setFabAnimationMode(BottomAppBar.FAB_ANIMATION_MODE_SLIDE);
                    bottomAppBar.setFabCradleMargin(22);
                } else if (position == 2) {
                    // The settings page shows no button.
                    fab.hide();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // RECEIVER_EXPORTED lets broadcasts from other apps, including the system, reach the
        // receiver.
        registerReceiver(AppReceiver.getInstance(), AppReceiver.getIntentFilter(), Context.RECEIVER_EXPORTED);
    }

    @Override
    protected void onStop() {
        // Unregisters the same singleton that onStart registered, keeping registration paired with
        // visibility.
        unregisterReceiver(AppReceiver.getInstance());
        super.onStop();
    }

    /**
     * pageCount must match the cases in getItem and getPageTitle, and the tabs of the bottom bar.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {
        private static int pageCount = 3;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * FragmentPagerAdapter calls this only when a page's fragment does not yet exist, then
         * keeps reusing that fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return LauncherFragment.newInstance(1);
                }
                case 1: {
                    return ManagerFragment.newInstance(2);
                }
                case 2: {
                    return SettingsFragment.newInstance(3);
                }
                // A position outside 0 to 2 falls back to a manager fragment.
                default: {
                    return ManagerFragment.newInstance(1);
                }
            }
        }

        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: {
                    return "Launchers";
                }
                case 1: {
                    return "Manager";
                }
                case 2: {
                    return "Settings";
                }

                // Positions outside 0 to 2 have no title.
                default: {
                    return null;
                }
            }
        }
    }

}
