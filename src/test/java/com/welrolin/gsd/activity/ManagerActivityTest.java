/*
 * Drives ManagerActivity under Robolectric with one home package and two launchable apps
 * installed. It checks the toolbar title for each ViewPager page, what the floating button does on
 * each page, and the quick-launch shortcuts the activity publishes. The helpers use the controller
 * and activity fields set by start(), so start() must run before page(), title() or
 * shortcutLabels(). After most UI actions the main looper is idled so that posted work has run
 * before the assertions.
 */
package com.welrolin.gsd.activity;

import static com.welrolin.gsd.Launchers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.welrolin.gsd.Launchers;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.CenterMaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive the lifecycle after start(), for example destroying the activity
     * and building a new one to see the shortcuts built again.
     */
    private ActivityController<ManagerActivity> controller;
    private ManagerActivity activity;

    @Before
    public void setUp() {
        Launchers.install(context, "org.test.home", "Test Home", new String[0], new String[]{"org.test.home.Main"});
        // Both apps get a MAIN plus LAUNCHER intent filter so the package manager reports them as
        // launchable. The label is the name after the nine-character "org.test." prefix in upper
        // case, so org.test.mail becomes MAIL.
        for (String app : new String[]{"org.test.mail", "org.test.maps"}) {
            Launchers.install(context, app, app.substring(9).toUpperCase(), new String[0], new String[]{app + ".Main"});
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(app, app + ".Main"), launcher);
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(ManagerActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((CenterMaterialToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private void page(int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each entry reads rank then short label, as in "1 MAIL". The list is sorted in natural order
     * so the comparison does not depend on the order ShortcutManager returns the shortcuts in.
     */
    private List<String> shortcutLabels() {
        List<String> labels = new ArrayList<>();
        for (ShortcutInfo shortcut : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            labels.add(shortcut.getRank() + " " + shortcut.getShortLabel());
        }
        labels.sort(null);
        return labels;
    }

    @Test
    public void opensOnManagerAndTheTabsMoveBetweenPages() {
        start();
        AnimatedBottomBar tabs = activity.findViewById(R.id.toolbar_tabs);
        assertEquals("Manager", title());
        assertTrue(texts(activity.findViewById(R.id.view_pager)).contains("Default Home App: Test Home"));
        page(0);
        assertEquals("Launchers", title());
        assertEquals(0, tabs.getSelectedIndex());
        tabs.selectTabAt(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", title());
        // Clicks every ImageButton in the bottom app bar; one of them is expected to finish the
        // activity.
        for (View view : allViews(activity.findViewById(R.id.bottom_app_bar))) {
            if (view instanceof android.widget.ImageButton) {
                view.performClick();
            }
        }
        assertTrue("the back icon finishes it", activity.isFinishing());
    }

    @Test
    public void theFabActsForEachPage() {
        start();
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        fab.performClick();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        page(0);
        // Installed after start, so the list can only show this package if the floating button's
        // action on page 0 reads the installed packages again.
        Launchers.install(context, "org.test.newhome", "New Home", new String[0], new String[]{"org.test.newhome.Main"});
        fab.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_horizontal).getVisibility());
        // Advances the main looper clock by 1500 ms so the delayed step that hides the progress
        // bar has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_horizontal).getVisibility());
        assertTrue(texts(activity.findViewById(R.id.view_pager)).contains("org.test.newhome"));

        page(2);
        assertTrue(fab.isOrWillBeHidden());
    }

    @Test
    public void quickLaunchShortcutsLeaveOutTheExcludedPackageAfterRestart() {
        start();
        // Rank 0 is the app's own Launcher Ops entry, and ranks 1 and 2 are the two apps given a
        // launcher filter. Test Home gets no shortcut.
        assertEquals(List.of("0 Launcher Ops", "1 MAIL", "2 MAPS"), shortcutLabels());

        page(2);
        // Walks the settings page, putting org.test.mail into every EditText and clicking the
        // button labelled Save.
        for (View view : allViews(activity.findViewById(R.id.view_pager))) {
            if (view instanceof EditText) {
                ((EditText) view).setText("org.test.mail");
            }
            if (view instanceof android.widget.Button && "Save".contentEquals(((android.widget.Button) view).getText())) {
                view.performClick();
            }
        }
        // Destroys the activity and builds a new one, so the shortcuts checked next come from a
        // fresh start that reads the saved exclusion.
        controller.pause().stop().destroy();
        start();
        assertEquals(List.of("0 Launcher Ops", "1 MAPS"), shortcutLabels());
    }

    @Test
    public void quickLaunchShortcutsKeepAppsOfOneLabelApartUpToTheLimit() {
        Launchers.install(context, "org.test.post", "MAIL", new String[0], new String[]{"org.test.post.Main"});
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.test.post", "org.test.post.Main"), launcher);
        // Caps dynamic shortcuts at three. With the app's own entry, two MAIL apps and MAPS
        // competing, one app must be left out. The two MAIL entries stay separate rather than
        // merging on their shared label.
        shadowOf(context.getSystemService(ShortcutManager.class)).setMaxShortcutCountPerActivity(3);
        start();
        assertEquals(List.of("0 Launcher Ops", "1 MAIL", "2 MAIL"), shortcutLabels());
    }

    @Test
    public void stopsAndStartsAgainWithoutAFault() {
        start();
        controller.pause().stop();
        controller.start().resume();
        controller.pause().stop();
        // Two stop-and-start rounds must pass without throwing, and the activity must not end up
        // destroyed.
        assertFalse(activity.isDestroyed());
    }

    /**
     * Collects root and every descendant in depth-first pre-order, so a parent always comes before
     * its children.
     */
    private static List<View> allViews(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                views.addAll(allViews(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
