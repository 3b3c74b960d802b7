package com.welrolin.gsd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welrolin.gsd.Nome;
import com.welrolin.gsd.flea.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import j1.HomeFragment;
import j1.LaunchersFragment;
import j1.SettingsFragment;

import k1.ColorUtils;
import k1.LauncherUtils;

import nl.joery.animatedbottombar.AnimatedBottomBar;

/**
 * Hosts three pages with home in the middle. The bottom bar has only two tabs, one for each outer
 * page, and the fab returns to home.
 */
public class MonetManagerActivity extends f1.AccentContext {

    // ViewPager widget to provide pagination
    private ViewPager2 viewPager;

    private com.welrolin.gsd.views.NxToolbar toolbar;

    // Progressbar that is accessible globally to provide user with feedback
    public static ProgressBar progressBar;

    // AnimatedBottomBar to provide pagination control
    private AnimatedBottomBar bottomBar;

    /**
     * Static, so the value outlives this activity instance. onCreate reloads it from prefs, or
     * sets it to 10 in test builds, before counting.
     */
    private static int openCount;  // Variable to keep track of app open count

    /**
     * A {@link FragmentStateAdapter} that returns a fragment corresponding to
     * one of the sections/tabChoice.
     */
    private static class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(MonetManagerActivity fa) {
            super(fa);
        }

        /**
         * Returns a new fragment corresponding to the provided position.
         *
         * @return new instance of corresponding fragment class
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions must stay in step with getItemCount, onBackPressed, the tab listener and
            // the page callback, which all treat 1 as home. ViewPager2 asks only for positions
            // below getItemCount, so with three pages the default branch is not reached.
            switch (position) {
                case 0:
                    // Launchers
                    return new LaunchersFragment().newInstance();
                case 1:
                    return new HomeFragment().newInstance();
                case 2:
                    // Settings
                    return new SettingsFragment().newInstance();
                default:
                    return new HomeFragment();
            }

        }
        @Override
        public int getItemCount() {
            // We have three tabs
            return 3;
        }
    }

    private SharedPreferences prefs;  // SharedPreferences holding the open counter
    boolean testMode;  // Flag to switch review provider depending on build variant

    /**
     * Stays null until handleReviewInfo receives a successful result. While it is null,
     * showReviewPrompt shows the feedback sheet instead.
     */
    private ReviewInfo reviewInfo;


    // Handle the result of the review info request
    private void handleReviewInfo(Task<ReviewInfo> request) {
        // On failure the previous reviewInfo is kept, not cleared.
        if (request.isSuccessful()) {
            Log.d("Review Dialog","Review can be requested");
            // We got the ReviewInfo object
            reviewInfo = request.getResult();
        } else {
            Log.d("Review Dialog", "There was a problem");
        }
    }

    /**
     * The exception is dropped and only a fixed message is logged.
     */
    private static void logReviewFailure(Exception e) {
        Log.d("Review Dialog", "There was a problem");
    }

    private static void onReviewFlowFinished(Task<Void> task) {
        // The flow has finished. The API does not indicate whether the user
        // reviewed or not, or even whether the review dialog was shown. Thus, no
        // matter the result, we continue our app flow.
    }

    // Function to handle open count by increasing counter value
    private void incrementOpenCount(Context mContext) {
        Log.d("Open Count ", ":" + openCount);
        openCount++;
        prefs.edit().putInt("counter", openCount).apply();
        // The new count is stored before this check. When the key is absent, launches read 0
        // through 10, and the launch that reads 10 stores 11 and shows the prompt. Removing the
        // key then makes the next read return the default 0.
        if (openCount > 10) {
            // Call the dialog to solicit user feedback
            showReviewPrompt(mContext);
            // Reset the counter
            prefs.edit().remove("counter").apply();
        }

    }

    /**
     * Launches the in-app review flow, or shows a feedback bottom sheet when no review info is available.
     **/
    public void showReviewPrompt(Context mContext) {
        ReviewManager manager;
        // A null context falls back to the current context from Nome.
        if (mContext == null) {
            mContext = Nome.get(this).getCurrentContext();
        }
        // testMode must already be set. onCreate assigns it before calling incrementOpenCount.
        if(testMode) {
            // Test builds use a separate review manager
            manager = new FakeReviewManager(mContext);

        } else {
            manager = ReviewManagerFactory.create(mContext);
        }
        // Provide the context of where to show the dialog (activity)
        Context finalMContext = mContext;
        // reviewInfo is read once this request completes. When it is still null, the bottom
        // sheet below is shown instead.
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            handleReviewInfo(request);
            if (reviewInfo != null) {
                // The cast requires the context to be an Activity. Any other context throws
                // ClassCastException here.
                Task<Void> flow = manager.launchReviewFlow((Activity) finalMContext, reviewInfo);
                flow.addOnFailureListener(MonetManagerActivity::logReviewFailure).addOnCompleteListener(MonetManagerActivity::onReviewFlowFinished);
            } else {
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(finalMContext);
                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(finalMContext).inflate(R.layout.bottomsheet_feedback, null);
                dialogView.setBackground(LauncherUtils.createBackground(getAccentSurface()));
                TextView ratingTitle = dialogView.findViewById(R.id.rating_title);
                TextView ratingLabel = dialogView.findViewById(R.id.rating_label);
                TextView ratingSummary = dialogView.findViewById(R.id.rating_summary);
                MaterialButton dismissButton = dialogView.findViewById(R.id.dismiss);
                MaterialButton rateButton = dialogView.findViewById(R.id.rate);

                dismissButton.setBackgroundTintList(ColorStateList.valueOf(getAccentSurface()));
                rateButton.setBackgroundTintList(ColorStateList.valueOf(getAccentSurface()));

                dismissButton.setTextColor(getAccentForeground());
                rateButton.setTextColor(getAccentForeground());

                // Text is white on a dark accent background and a darkened background colour
                // otherwise. The summary line writes the same test inverted.
                ratingTitle.setTextColor(ColorUtils.isDarkColor(getAccentBackground()) ? Color.WHITE : ColorUtils.darken(getAccentBackground()));
                ratingLabel.setTextColor(ColorUtils.isDarkColor(getAccentBackground()) ? Color.WHITE : ColorUtils.darken(getAccentBackground()));
                ratingSummary.setTextColor(!ColorUtils.isDarkColor(getAccentBackground()) ? ColorUtils.darken(getAccentBackground()) : Color.WHITE);


                dismissButton.setOnClickListener(view -> dialog.dismiss());
                rateButton.setOnClickListener(view -> {
                    // Uses this app's own package name, not the launcher package.
                    LauncherUtils.openAppPage(view.getContext(), getPackageName());
                    dialog.dismiss();
                });

                dialog.setContentView(dialogView);
                dialog.show();
            }
        });

    }

    // If not on tab 1, take to tab 1 else finish
    @Override
    public void onBackPressed() {
        // Page 1 is home. Back from page 0 or 2 returns there, and only back from home leaves the
        // activity.
        if (viewPager.getCurrentItem() == 1) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(1);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_activity);

        // Find out which build variant we're on and bind prefs counter accordingly
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        testMode = getResources().getBoolean(R.bool.isTest);
        if (testMode) {
            openCount =10;   // Start at the threshold so the review prompt shows right away
        } else {
            //  SharedPreferences to keep a record of open count to trigger review provider
            openCount = prefs.getInt("counter", 0);
        }
        // Runs on every onCreate, so a recreated activity, such as after rotation, counts as
        // another open.
        incrementOpenCount(this);


        // Find view IDs
        viewPager = findViewById(R.id.view_pager);
        bottomBar = findViewById(R.id.toolbar_tabs);
        toolbar = findViewById(R.id.toolbar);
        BottomAppBar bottomAppBar = findViewById(R.id.bottom_app_bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        MaterialCardView cardView = findViewById(R.id.cardview);
        progressBar = findViewById(R.id.progress_bar);

        // Setup viewPager and adapter
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Start on the middle page, home, which has no bottom bar tab.
        viewPager.setCurrentItem(1);

        // Setup toolbar and app titles
        setSupportActionBar(toolbar);
        setTitle(LauncherUtils.getAppName(MonetManagerActivity.this, LauncherUtils.getLauncherPackage(MonetManagerActivity.this)));

        toolbar.setBackgroundColor(getAccentBackground());
        toolbar.setItemColor(ColorUtils.darken(getAccentForeground()));

        // Give the card a stroke to make it pop
        cardView.setStrokeWidth(4);
        // Dark and light themes swap which accent colours serve as stroke and as fill.
        cardView.setStrokeColor(isDarkTheme() ? getAccentBackground() : getAccentStroke());
        cardView.setCardBackgroundColor(isDarkTheme() ? getAccentStroke() : getAccentSurface());
        bottomAppBar.setBackgroundTint(ColorStateList.valueOf(getAccentBackground()));
        // Set the fab colors for the home tab
        fab.setSupportImageTintList(ColorStateList.valueOf(getAccentForeground()));
        fab.setBackgroundTintList(ColorStateList.valueOf(getAccentSurface()));
        fab.setRippleColor(getAccentSurface());

        // Colorize the tabs
        bottomBar.setIndicatorLocation(AnimatedBottomBar.IndicatorLocation.BOTTOM);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);
        bottomBar.setIndicatorColor(getAccentForeground());
        bottomBar.setRippleColor(getAccentForeground());
        bottomBar.setTabColorSelected(getAccentForeground());

        AnimatedBottomBar.OnTabSelectListener listener = new AnimatedBottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int lastIndex, AnimatedBottomBar.Tab lastTab, int newIndex, @NonNull AnimatedBottomBar.Tab newTab) {
                // Bottom bar tab 1 maps to page 2, because home at page 1 has no tab. Any other
                // index is ignored.
                switch (newIndex) {
                    case 0:
                        viewPager.setCurrentItem(0, true);
                        break;
                    case 1:
                        viewPager.setCurrentItem(2, true);
                        break;
                }

            }

            @Override
            public void onTabReselected(int index, @NonNull AnimatedBottomBar.Tab tab) {
                // A tab reselected from Home, where its selection stays, shows its page as a selection does
                onTabSelected(index, tab, index, tab);
            }
        };
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the bottom bar in step with swipes. Pages 0 and 2 select tabs 0 and 1 and
                // set indicator height 8, while home sets it to 0. Away from home the fab icon and
                // fill colours are swapped.
                if (position == 0) {
                    bottomBar.selectTabAt(0, true);
                    bottomBar.setIndicatorHeight(8);
                    fab.setSupportImageTintList(ColorStateList.valueOf(getAccentSurface()));
                    fab.setBackgroundTintList(ColorStateList.valueOf(getAccentForeground()));
                    toolbar.setTitle("Launchers");
                } else if (position == 1) {
                    toolbar.setTitle(LauncherUtils.getAppName(viewPager.getContext(), LauncherUtils.getLauncherPackage(viewPager.getContext())));
                    bottomBar.setIndicatorHeight(0);
                    fab.setSupportImageTintList(ColorStateList.valueOf(getAccentForeground()));
                    fab.setBackgroundTintList(ColorStateList.valueOf(getAccentSurface()));
                } else if (position == 2) {
                    toolbar.setTitle("Settings");
                    bottomBar.selectTabAt(1, true);
                    bottomBar.setIndicatorHeight(8);
                    fab.setSupportImageTintList(ColorStateList.valueOf(getAccentSurface()));
                    fab.setBackgroundTintList(ColorStateList.valueOf(getAccentForeground()));
                }
            }
        });

        // Set onClickListener on fab that will take user home
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Take the user home
                viewPager.setCurrentItem(1);
                // Same bar state as the home branch of the page callback, applied at once on tap.
                bottomBar.setIndicatorHeight(0);
            }
        });

        // Setup bottom bar
        bottomBar.setIndicatorHeight(0); // Set the indicator
        // Set the listener called when user selects a tabChoice
        bottomBar.setOnTabSelectListener(listener);

    }
}
