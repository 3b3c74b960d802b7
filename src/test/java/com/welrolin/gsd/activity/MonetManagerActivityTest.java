/*
 * Exercises MonetManagerActivity and PointsActivity with one package installed that holds two
 * permissions and two activities. The activity's ViewPager2 has a Launchers page, a home page and
 * a Settings page, and it opens on home. Tests reach page content through the fragments tagged
 * "f0" and "f2", and reach dialogs through ShadowDialog. start() builds a fresh activity and
 * replaces the field each time, so the helpers always act on the latest one. Pages are measured
 * and laid out by hand because their views only attach during layout.
 */
package com.welrolin.gsd.activity;

import static com.welrolin.gsd.Launchers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welrolin.gsd.Launchers;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.LaunchersRecyclerView;
import com.welrolin.gsd.views.NxToolbar;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonetManagerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MonetManagerActivity activity;

    /**
     * The superuser permission and the two activities feed the point values checked in the grid
     * test.
     */
    @Before
    public void setUp() {
        Launchers.install(context, "org.test.nova", "Nova Home",
                new String[]{"android.permission.ACCESS_SUPERUSER", "android.permission.QUERY_ALL_PACKAGES"},
                new String[]{"org.test.nova.Home", "org.test.nova.Settings"});
    }

    /**
     * Idles the main looper after setup so work posted during creation has run before any
     * assertion.
     */
    private void start() {
        activity = Robolectric.buildActivity(MonetManagerActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager2 pager() {
        return activity.findViewById(R.id.view_pager);
    }

    private String title() {
        return ((NxToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Forces an exact 1080 by 1800 layout because ViewPager2 creates its page views inside its
     * RecyclerView during layout. Without it, the text list would miss the current page.
     */
    private List<String> shown() {
        View pager = pager();
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1800);
        return texts(pager);
    }

    /**
     * Selects page 0 and lays out the pager so its FragmentStateAdapter attaches the fragment
     * tagged "f0", whose root view is the grid. The grid then gets its own layout so
     * findViewHolderForAdapterPosition finds bound holders.
     */
    private LaunchersRecyclerView grid() {
        pager().setCurrentItem(0, false);
        idle();
        shown();
        LaunchersRecyclerView grid = (LaunchersRecyclerView) activity.getSupportFragmentManager().findFragmentByTag("f0").getView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        return grid;
    }

    @Test
    public void opensOnHomeAndMovesBetweenPages() {
        start();
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Nova Home", title());
        AnimatedBottomBar tabs = activity.findViewById(R.id.toolbar_tabs);
        // Tab 0 shows page 0 and tab 1 shows page 2, so tab index and page index differ here. The
        // floating button is what returns to page 1.
        tabs.selectTabAt(0, false);
        idle();
        assertEquals(0, pager().getCurrentItem());
        assertEquals("Launchers", title());
        tabs.selectTabAt(1, false);
        idle();
        assertEquals(2, pager().getCurrentItem());
        assertEquals("Settings", title());
        assertEquals(1, tabs.getSelectedIndex());
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(1, pager().getCurrentItem());
        tabs.selectTabAt(1, false);
        idle();
        assertEquals("the tab last selected, tapped from Home, shows its page", 2, pager().getCurrentItem());
        // Back from settings goes to home first; only a second back, pressed on home, finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(1, pager().getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOpenThatPassesTenAsksForAReview() {
        // A stored counter of 3 is raised to 4 by one open. A stored 10 makes the next open remove
        // the key and show the feedback sheet.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("counter", 3).commit();
        start();
        assertEquals(4, context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("counter", 0));
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("counter", 10).commit();
        start();
        assertFalse(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("counter"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.rate).performClick();
        // The rate button starts a market URI for this package and dismisses the sheet.
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(sheet.isShowing());

        // A fresh screen whose review request answers with review info launches the review flow.
        start();
        int shown = ShadowDialog.getShownDialogs().size();
        // testMode is set before the prompt is requested. The dialog count taken just before must
        // not grow.
        activity.testMode = true;
        activity.showReviewPrompt(activity);
        idle();
        assertEquals("no feedback sheet once review info arrives", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void launchersGridOffersOptionsAndDetailsWithPoints() {
        start();
        LaunchersRecyclerView grid = grid();
        // One item, since setUp installs a single package.
        assertEquals(1, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(0).itemView;

        // A long click opens the details dialog, while a plain click opens the options sheet, as
        // in the favorites test.
        item.performLongClick();
        Dialog details = ShadowDialog.getLatestDialog();
        List<String> texts = texts(details.getWindow().getDecorView());
        assertTrue(texts.contains("Version : 2.5"));
        // superuser 1, query-all 1, activities 2/2 = 1, not optimized 1: battery use is unrestricted here
        assertTrue(texts.toString(), texts.contains("Points : " + grid.totalPoints));
        // The total is the sum of five parts: superuser, query-all-packages, activity, target SDK
        // and optimization points.
        assertEquals(grid.superuserPoints + grid.queryAllPackagesPoints + grid.activityPoints + grid.targetSdkPoints + grid.optimizationPoints, grid.totalPoints);
        assertEquals(1, grid.superuserPoints);
        assertEquals(1, grid.activityPoints);
        // The warnings element starts PointsActivity, passing the package name and the same total
        // as extras.
        details.findViewById(R.id.element_warnings).performClick();
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointsActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("org.test.nova", points.getStringExtra("EXTRA_SESSION_PACKAGE"));
        assertEquals(grid.totalPoints, points.getIntExtra("EXTRA_SESSION_POINTS", -1));
    }

    /**
     * Searches depth-first and returns the first ListView found, or null when there is none under
     * view.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addToFavoritesShowsOnTheHomePage() {
        start();
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView options = listIn(sheet.getWindow().getDecorView());
        assertEquals("About", options.getAdapter().getItem(1));
        assertEquals("Add To Favorites", options.getAdapter().getItem(6));
        // Clicks position 6, the "Add To Favorites" entry, passing 6 as both position and id. The
        // sheet must close afterwards.
        options.performItemClick(null, 6, 6);
        assertFalse(sheet.isShowing());

        pager().setCurrentItem(1, false);
        idle();
        List<String> home = shown();
        // In the home page's text list, the entry right after the "Favorites" heading must be the
        // package label.
        assertEquals("Nova Home", home.get(home.indexOf("Favorites") + 1));

        // Stores an empty favorites list directly, then adds the package again. The result must be
        // a one-item list holding the package name.
        new i1.PackageRepository(context).putStringList(new java.util.ArrayList<>(), "favorites");
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 6, 6);
        assertEquals("an emptied list takes the favorite", List.of("org.test.nova"), new i1.PackageRepository(context).getStringList("favorites"));
    }

    @Test
    public void settingsRowsAskForAReview() {
        start();
        pager().setCurrentItem(2, false);
        idle();
        List<String> rows = shown();
        assertTrue(rows.contains("Feedback"));
        assertTrue(rows.contains("Rate the app"));
        // Fragment "f2" is the settings page, and its root is a LinearLayout. Its child at index 1
        // is clicked and must open a sheet that the dismiss button closes.
        android.widget.LinearLayout page = (android.widget.LinearLayout) activity.getSupportFragmentManager().findFragmentByTag("f2").getView();
        page.getChildAt(1).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.dismiss).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void pointsActivityShowsThePackagePointsAndCloses() {
        // 62 points for the installed package are shown with its label and the grade text "(B)
        // Basic".
        Intent intent = new Intent(context, PointsActivity.class)
                .putExtra("EXTRA_SESSION_PACKAGE", "org.test.nova")
                .putExtra("EXTRA_SESSION_POINTS", 62);
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class, intent).setup().get();
        List<String> texts = texts(points.findViewById(R.id.background));
        assertTrue(texts.contains("Nova Home"));
        assertTrue(texts.contains("62"));
        assertTrue(texts.contains("(B) Basic"));
        points.findViewById(R.id.done_button).performClick();
        assertTrue(points.isFinishing());

        // Without the package extra, the screen still opens and shows the points value.
        PointsActivity alone = Robolectric.buildActivity(PointsActivity.class,
                new Intent(context, PointsActivity.class).putExtra("EXTRA_SESSION_POINTS", 62)).setup().get();
        assertTrue("no package: the screen opens with its points", texts(alone.findViewById(R.id.background)).contains("62"));
    }
}
