/*
 * Robolectric tests for GradingActivity, the per-package scoring screen. setUp installs one home
 * package with eight permissions and two activities. It opens MainActivity, clicks its deepsight
 * control, and starts GradingActivity with the very intent that click produced, so the extras
 * MainActivity writes are exercised as well. Each test then switches drawer pages through
 * Launchers.pickPage and reads texts, checkbox states, dialogs or started intents. The helpers
 * read from the single activity field, which setUp replaces before each test.
 */
package com.welrolin.gsd.activities;

import static com.welrolin.gsd.Launchers.settle;
import static com.welrolin.gsd.Launchers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.gsd.Launchers;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.CheckboxLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GradingActivityTest {

    /**
     * Built anew by setUp before each test, so no page choice or license carries over between
     * tests.
     */
    private GradingActivity activity;

    @Before
    public void setUp() throws Exception {
        Launchers.install(RuntimeEnvironment.getApplication(), "org.test.grade", "Grade Home",
                new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.ACCESS_SUPERUSER",
                        "android.permission.QUERY_ALL_PACKAGES", "com.android.vending.BILLING",
                        "android.permission.RECORD_AUDIO", "android.permission.SEND_SMS", "android.permission.ACCESS_FINE_LOCATION"},
                new String[]{"com.android.launcher3.Launcher", "org.test.grade.Settings"});
        // Opened as Home's "deepsight" opens it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.scoring_deepsight).performClick();
        // The intent is taken from MainActivity's click rather than built here. This keeps the
        // test bound to the extras the real caller sets.
        Intent deepsight = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(GradingActivity.class, deepsight).setup().get();
        // Runs after setup and before any page text is read, as every test in these files does
        // after building an activity.
        settle();
    }

    private void pick(int position) throws InterruptedException {
        Launchers.pickPage(activity, position);
    }

    private List<String> page() {
        // Returns the texts found under the page container. The assertions compare whole strings,
        // so a partial phrase will not match.
        return texts(activity.findViewById(R.id.main_content));
    }

    private CheckBox check(int id) {
        // Relies on each CheckboxLayout holding its CheckBox as child index 1. Reordering that
        // view's children breaks every call.
        return (CheckBox) ((CheckboxLayout) activity.findViewById(id)).getChildAt(1);
    }

    private static AlertDialog latestDialog() {
        // The cast assumes the most recent dialog is an androidx AlertDialog. Any other dialog
        // type throws ClassCastException here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        // Joining with newlines lets contains find a phrase that sits inside one text view of the
        // dialog.
        return String.join("\n", texts(latestDialog().getWindow().getDecorView()));
    }

    private Intent nextStarted() {
        // Each call pops one intent from the application's started-activity queue. Calls must
        // therefore follow the clicks one for one, in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensOnDeepsightAndListsItsFivePages() throws Exception {
        assertEquals("org.test.grade", GradingActivity.deepsightPackage);
        RecyclerView drawer = activity.findViewById(R.id.drawer_list_view);
        // Five drawer rows. Position 2 opening Class Inspection shows that pickPage positions map
        // straight to pages.
        assertEquals(5, drawer.getAdapter().getItemCount());
        assertEquals("Deepsight", activity.getTitle().toString());
        pick(2);
        assertEquals("Class Inspection", activity.getTitle().toString());
    }

    @Test
    public void deepsightShowsBarsChecksAndActions() throws Exception {
        List<String> texts = page();
        assertTrue(texts.contains("Grade Home"));
        // The bar shows 8, the number of permissions passed to install in setUp. The services bar
        // shows 0 because no service name was given here.
        assertTrue(texts(activity.findViewById(R.id.permission_seekbar)).contains("8"));
        assertTrue(texts(activity.findViewById(R.id.services_seekbar)).contains("0"));
        assertTrue(check(R.id.query_checkbox).isChecked());
        assertTrue(check(R.id.billing_checkbox).isChecked());
        assertFalse(check(R.id.ads_checkbox).isChecked());
        assertEquals("Target SDK : 34 (Up To Date)", check(R.id.sdk_checkbox).getText().toString());

        ((CheckboxLayout) activity.findViewById(R.id.billing_checkbox)).getDetailsView().performClick();
        assertTrue(dialogText().contains("Contains Micro-transactions"));

        activity.findViewById(R.id.application_info).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        activity.findViewById(R.id.playstore_info).performClick();
        // The Play Store action first asks through a dialog. The positive button must be pressed,
        // and the looper idled, before the market intent is started.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=org.test.grade", nextStarted().getDataString());
        activity.findViewById(R.id.uninstall_info).performClick();
        assertEquals(Intent.ACTION_DELETE, nextStarted().getAction());
        activity.findViewById(R.id.battery_info).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStarted().getAction());
        activity.findViewById(R.id.stats_info).performClick();
        assertEquals(Settings.ACTION_APP_USAGE_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void highRiskChecksEachSensitivePermission() throws Exception {
        pick(1);
        assertTrue(check(R.id.camera_checkbox).isChecked());
        assertTrue(check(R.id.contacts_checkbox).isChecked());
        // CALL_PHONE is not among the installed permissions, so the phone row stays unchecked.
        // Fine location counts as location and RECORD_AUDIO as microphone.
        assertFalse(check(R.id.phone_checkbox).isChecked());
        assertTrue("fine location is location access", check(R.id.location_checkbox).isChecked());
        assertTrue("recording audio is microphone access", check(R.id.mic_checkbox).isChecked());
        // SEND_SMS is installed, so the messaging row is shown. Here visibility is what is
        // checked, not the checked state.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.messaging_checkbox).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sources_checkbox).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stats_checkbox).getVisibility());
        assertTrue(check(R.id.su_checkbox).isChecked());
        ((CheckboxLayout) activity.findViewById(R.id.su_checkbox)).getDetailsView().performClick();
        assertTrue(dialogText().contains(activity.getString(R.string.su_granted_details)));
    }

    @Test
    public void classInspectionScoresActivitiesAndKeepsTheListBehindTheLicense() throws Exception {
        pick(2);
        // The package was installed with a com.android.launcher3 activity name. The AOSP row is
        // expected checked and the Lawnchair row hidden.
        assertTrue(page().contains("Estimated Score : 1"));
        assertTrue(check(R.id.based_on_aosp_checkbox).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.based_on_lawnchair_checkbox).getVisibility());
        // Without a license the class list and the sesame row stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.class_holder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sesame_checkbox).getVisibility());
    }

    @Test
    public void overlaySupportShowsMagiskAndHidesTheRest() throws Exception {
        pick(3);
        assertTrue(page().contains("Was not discovered in your system"));
        // With nothing found, the root card and the QS role row are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.root_card).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.role_qs).getVisibility());
    }

    @Test
    public void overallGradesTheTotalAndShowsDetailsOnceLicensed() throws Exception {
        pick(4);
        List<String> texts = page();
        // half of the 8 permissions gives 4, and recording audio and sending SMS are flagged, 1 each
        assertTrue(texts.toString(), texts.contains("Overall launcher score is 17"));
        assertTrue(texts.contains("Scoring Grade : (S) Super"));
        assertTrue(texts.contains("Quality"));
        pick(0);
        // Leaving the page and picking it again must not add to the total, so the score is still
        // 17 rather than a doubled value.
        pick(4);
        assertTrue("a page picked again keeps its score", page().contains("Overall launcher score is 17"));
        androidx.fragment.app.Fragment overall = activity.getFragments().get(4);
        // commitNow detaches and reattaches synchronously, destroying and recreating the
        // fragment's view. This checks that building the view again does not rescore it onto the
        // old total.
        activity.getSupportFragmentManager().beginTransaction().detach(overall).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(overall).commitNow();
        assertTrue("a page whose view is built again keeps its score", page().contains("Overall launcher score is 17"));
        assertEquals(View.GONE, activity.findViewById(R.id.perm_card).getVisibility());
        // restoreLicense takes the connector and a code string. The details card turns visible at
        // once, with no settle in between.
        Launchers.restoreLicense(activity.getIapConnector(), "002");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.perm_card).getVisibility());
    }
}
