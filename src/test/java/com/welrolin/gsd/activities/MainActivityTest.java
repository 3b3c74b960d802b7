/*
 * Robolectric tests for MainActivity, the drawer-driven home screen of the app. setUp deletes the
 * discovery JSON file, so no test starts with a favorites list. installTwo adds alpha, which has
 * two permissions, two activities and a TouchInteractionService, and beta, which has one
 * permission and one activity. start installs both and then calls startAlone, which builds
 * MainActivity from the app's own launch intent and settles. Tests pick pages by drawer position,
 * press dialog buttons through press, and pop started intents through nextStarted. The order of
 * clicks and pops therefore has to match.
 */
package com.welrolin.gsd.activities;

import static com.welrolin.gsd.Launchers.settle;
import static com.welrolin.gsd.Launchers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.gsd.Launchers;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.primaryFragments.RecentsFragment;
import com.welrolin.gsd.utils.DiscoveryUtilities;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.HorizontalProgressView;
import com.welrolin.gsd.views.HtmlBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by startAlone or by a test's own controller. The helpers below all read it, so a test
     * must start the activity first.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Whether this file exists decides the drawer layout. Without it row 3 is a separator;
        // with it row 3 is the Discovery page.
        new DiscoveryUtilities(context).getJsonFile().delete();
    }

    private static void installTwo() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Launchers.install(context, "org.test.alpha", "Alpha Launcher",
                new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS"},
                new String[]{"org.test.alpha.Home", "org.test.alpha.Settings"},
                "com.android.quickstep.TouchInteractionService");
        Launchers.install(context, "org.test.beta", "Beta Launcher",
                new String[]{"android.permission.CAMERA"}, new String[]{"org.test.beta.Home"});
    }

    private MainActivity start() throws InterruptedException {
        installTwo();
        return startAlone();
    }

    private MainActivity startAlone() throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Uses the package's launch intent, so the activity starts just as it does from the home
        // screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        settle();
        return activity;
    }

    private void pick(int position) throws InterruptedException {
        Launchers.pickPage(activity, position);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs work the button handler posted to the main looper before the
        // test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private List<String> page() {
        return texts(activity.findViewById(R.id.main_content));
    }

    private Intent nextStarted() {
        // Pops from this activity's started-intent queue. A call with no intent queued returns
        // null, and the assertion that follows then fails.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startListsThePagesAndPickingOneShowsItWithItsTitle() throws Exception {
        start();
        RecyclerView drawer = activity.findViewById(R.id.drawer_list_view);
        // Six rows, but with no discovered list row 3 has a null fragment. Picking it leaves the
        // previous page and title in place, as the last assertion checks.
        assertEquals(6, drawer.getAdapter().getItemCount());
        assertNull("no discovered list: row 3 is a separator", activity.fragments.get(3));
        assertEquals("Home", activity.getTitle().toString());
        pick(4);
        assertEquals("Services & Tools", activity.getTitle().toString());
        pick(3);
        assertEquals("a separator is not a page", "Services & Tools", activity.getTitle().toString());
    }

    @Test
    public void homeShowsTheDefaultHomeAppItsCountsAndActions() throws Exception {
        start();
        // The test does not fix which installed app is the default home, so each expectation
        // branches on the role package. Alpha has two permissions, two activities and the service;
        // beta has one of each permission and activity and no service.
        String home = activity.getRolePackage();
        boolean alpha = home.equals("org.test.alpha");
        List<String> texts = page();
        assertTrue(texts.contains(alpha ? "Alpha Launcher" : "Beta Launcher"));
        assertTrue(texts.contains(home));
        assertTrue(texts.contains("2.5"));
        assertTrue(texts.contains("25"));
        assertTrue(texts.contains(alpha ? "TRUE" : "FALSE"));
        assertTrue(texts.contains(alpha ? "2" : "1"));
        assertTrue(texts.contains("android.permission.CAMERA"));
        assertTrue(texts.contains("Installed Launcher"));

        AppCompatSpinner spinner = activity.findViewById(R.id.services_spinner);
        // Spinner position 4 switches the list to one that holds an activity of the chosen
        // package: alpha's Settings or beta's Home.
        spinner.setSelection(4);
        settle();
        assertTrue(page().contains(alpha ? "org.test.alpha.Settings" : "org.test.beta.Home"));

        activity.findViewById(R.id.battery_info).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextStarted().getAction());

        activity.findViewById(R.id.scoring_info).performClick();
        assertEquals("Deepsight", ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        activity.findViewById(R.id.scoring_deepsight).performClick();
        Intent deepsight = nextStarted();
        assertEquals(GradingActivity.class.getName(), deepsight.getComponent().getClassName());
        assertEquals(home, deepsight.getStringExtra("deepsight_package"));
    }

    @Test
    public void homeOpensWithoutARoleService() throws Exception {
        installTwo();
        android.content.Context context = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // The shadow of the activity's base context is fetched before setup, so the role service
        // is already gone when onCreate runs. The page must still show its Detected Home Role row.
        org.robolectric.shadows.ShadowContextImpl base = org.robolectric.shadow.api.Shadow.extract(controller.get().getBaseContext());
        base.removeSystemService(android.content.Context.ROLE_SERVICE);
        activity = controller.setup().get();
        settle();
        assertTrue(page().contains("Detected Home Role"));
    }

    private RecyclerView launcherList() {
        RecyclerView list = activity.findViewById(R.id.launcher_picker);
        // A RecyclerView binds view holders only after measure and layout. Without this step,
        // findViewHolderForAdapterPosition returns null. Zero specs mean UNSPECIFIED.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void homeSwitcherListsLaunchersOffersActionsAndPublishesShortcuts() throws Exception {
        start();
        pick(1);
        assertEquals("Home Switcher", activity.getTitle().toString());
        RecyclerView list = launcherList();
        assertEquals(2, list.getAdapter().getItemCount());

        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcut : activity.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        // Picking the switcher page publishes exactly three dynamic shortcuts, with ids "0", "1"
        // and "2" in that order.
        assertEquals(List.of("0", "1", "2"), ids);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A long click opens system app details, while a plain click opens a dialog. The row order
        // is not fixed, so the Deepsight package is only checked for the org.test. prefix.
        row.performLongClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        row.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("Favorite", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        Intent deepsight = nextStarted();
        assertEquals(GradingActivity.class.getName(), deepsight.getComponent().getClassName());
        assertTrue(deepsight.getStringExtra("deepsight_package").startsWith("org.test."));

        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.help));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Choosing a Homescreen"));
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.reset_role));
        // The positive button enables the FakeLauncherActivity component. The check must come
        // before receiveResult, which returns the component to its default state once RESULT_OK
        // arrives for the started intent.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        android.content.ComponentName spoof = new android.content.ComponentName(activity, com.welrolin.gsd.activity.FakeLauncherActivity.class);
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.getPackageManager().getComponentEnabledSetting(spoof));
        shadowOf(activity).receiveResult(nextStarted(), android.app.Activity.RESULT_OK, null);
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, activity.getPackageManager().getComponentEnabledSetting(spoof));
    }

    @Test
    public void resetWithoutAnotherLauncherShowsTheNotice() throws Exception {
        // Only this app is installed, so reset has no other launcher to offer and shows the notice
        // instead.
        startAlone();
        pick(1);
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.reset_role));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("You need another launcher installed on your device to use this feature!"));
    }

    @Test
    public void favoriteWritesTheDiscoveredListAndAddsTheDiscoveryPage() throws Exception {
        start();
        pick(1);
        launcherList().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The neutral Favorite button writes the discovered list. The pages are then rebuilt with
        // Discovery at index 3. The equality check shows the new fragments replaced the old ones
        // in the manager rather than being added beside them.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        settle();
        String discovered = new DiscoveryUtilities(activity).getDiscovered();
        assertNotNull(discovered);
        assertTrue(discovered.contains("org.test."));
        assertTrue(activity.fragments.get(3) instanceof RecentsFragment);
        assertEquals("the rebuilt pages take the old ones' place", activity.fragments, activity.getSupportFragmentManager().getFragments());

        pick(3);
        assertEquals("Discovery", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discovery_license).getVisibility());
        // Each help text opens a dialog that repeats that view's own text. Each dialog is
        // dismissed before the next click.
        for (int help : new int[]{R.id.discovery_desc, R.id.discovery_limits, R.id.discovery_github}) {
            activity.findViewById(help).performClick();
            assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(((TextView) activity.findViewById(help)).getText().toString()));
            latestDialog().dismiss();
        }

        pick(1);
        launcherList().findViewHolderForAdapterPosition(1).itemView.performClick();
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        // Favoriting the other row while unlicensed still appends to the list, so both packages
        // end up in it.
        assertTrue("a second Favorite, unpaid, adds to the list",
                new DiscoveryUtilities(activity).getDiscovered().contains("org.test.alpha")
                        && new DiscoveryUtilities(activity).getDiscovered().contains("org.test.beta"));

        pick(3);
        // After the license is restored, the license card hides and the list shows both favorites.
        // Clicking one starts a chooser wrapping a Play Store link.
        Launchers.restoreLicense(activity.getIapConnector(), "005");
        assertEquals(View.GONE, activity.findViewById(R.id.discovery_license).getVisibility());
        RecyclerView entries = activity.findViewById(R.id.discovery_view);
        entries.measure(0, 0);
        entries.layout(0, 0, 1000, 2000);
        assertEquals(2, entries.getAdapter().getItemCount());
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(link.getDataString().startsWith("https://play.google.com/store/apps/details?id=org.test."));
    }

    @Test
    public void servicesShowsPaymentsQuickTileAndSystemRole() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo system = Launchers.install(context, "org.test.system", "Stock Home", new String[0], new String[]{"org.test.system.Home"});
        // The flag is set on the returned PackageInfo, and the package is installed again so the
        // package manager holds the flagged copy.
        system.applicationInfo.flags |= android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(system);
        // The package name com.welrolin.gsd.qt is what the services page detects as the quick tile
        // app.
        Launchers.install(context, "com.welrolin.gsd.qt", "Quick Tile", new String[0], new String[]{"com.welrolin.gsd.qt.Main"});
        start();
        pick(4);
        List<String> texts = page();
        assertTrue(texts.contains("Launcher QT (Adept) installed"));
        assertTrue(texts.contains("Version : 2.5"));
        assertTrue(texts.contains("Stock Home"));
        activity.findViewById(R.id.quick_tile_card).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        Launchers.restoreLicense(activity.getIapConnector(), "005");
        assertTrue(page().contains("Launcher Ops License"));
    }

    @Test
    public void permissionOverviewStaysBehindItsLicenseThenCountsLaunchers() throws Exception {
        // Gamma is installed before start, so it is counted. Worked counts: camera 2 apps (alpha
        // and beta), contacts 1 (alpha), and 1 each for the five gamma categories. Phone is hidden
        // because no installed app holds CALL_PHONE.
        Launchers.install(RuntimeEnvironment.getApplication(), "org.test.gamma", "Gamma Launcher",
                new String[]{"android.permission.READ_SMS", "android.permission.RECORD_AUDIO", "android.permission.READ_CALL_LOG",
                        "android.permission.ACTIVITY_RECOGNITION", "android.permission.ACCESS_COARSE_LOCATION"}, new String[]{"org.test.gamma.Home"});
        start();
        pick(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.license_card).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reference_class_holder).getVisibility());
        // isShown is false when any ancestor is hidden, so this proves the whole category block is
        // hidden while unpaid.
        assertFalse("no category row shows while unpaid", activity.findViewById(R.id.reference_camera).isShown());
        activity.findViewById(R.id.permission_card).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        Launchers.restoreLicense(activity.getIapConnector(), "001");
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reference_class_holder).getVisibility());
        HorizontalProgressView camera = activity.findViewById(R.id.reference_camera);
        assertTrue(texts(camera).contains("2 apps"));
        assertEquals(View.GONE, activity.findViewById(R.id.reference_phone).getVisibility());
        assertTrue(texts(activity.findViewById(R.id.reference_contacts)).contains("1 apps"));
        for (int row : new int[]{R.id.reference_sms, R.id.reference_microphone, R.id.reference_call_logs, R.id.reference_physical, R.id.reference_location}) {
            assertTrue("each category finds the app that holds its permission", texts(activity.findViewById(row)).contains("1 apps"));
        }

        camera.performClick();
        android.widget.ListView apps = latestDialog().getListView();
        // The dialog lists the two camera apps. Picking the first opens GradingActivity for it.
        assertEquals(2, apps.getAdapter().getCount());
        apps.performItemClick(null, 0, 0);
        assertEquals(GradingActivity.class.getName(), nextStarted().getComponent().getClassName());

        androidx.fragment.app.Fragment overview = activity.fragments.get(2);
        // The view is rebuilt and the license restored again. The camera row must still read 2
        // apps rather than a doubled count.
        activity.getSupportFragmentManager().beginTransaction().detach(overview).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(overview).commitNow();
        settle();
        Launchers.restoreLicense(activity.getIapConnector(), "001");
        assertTrue("a view built again counts each app once", texts(activity.findViewById(R.id.reference_camera)).contains("2 apps"));
    }

    @Test
    public void aboutOpensTheInviteAndTheLicenses() throws Exception {
        start();
        // Page 5 is About. The developer card starts a chooser around a VIEW intent, and the about
        // card shows an HtmlBottomSheet with the licenses.
        pick(5);
        activity.findViewById(R.id.dev_card).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_VIEW, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.findViewById(R.id.about_card).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof HtmlBottomSheet);
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("License"));
    }
}
