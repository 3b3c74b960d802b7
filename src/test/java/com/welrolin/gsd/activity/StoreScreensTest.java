/*
 * Tests three things: a settings screen that stores one boolean preference, the ToggleSwitch it
 * builds on, and a product preview screen that offers a purchase only when an in-app billing
 * service answers. The switch screen takes its title, description and preference key from intent
 * extras and writes to the "MyPrefs" file. The preview takes title, description, price and SKU
 * extras. In the last test, Robolectric routes the billing bind intent to AnsweringStore so the
 * preview's queries get answers.
 */
package com.welrolin.gsd.activity;

import static com.welrolin.gsd.Launchers.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.NxToolbar;
import com.welrolin.gsd.views.SwitchBar;
import com.welrolin.gsd.views.ToggleSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Monet version's SwitchSettingsActivity and SkuPreviewActivity. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new activity with the same extras, so a second call shows whatever the
     * first one stored under the key "haptics".
     */
    private SwitchSettingsActivity startSwitchSettings() {
        Intent intent = new Intent(context, SwitchSettingsActivity.class)
                .putExtra("EXTRA_SESSION_TITLE", "Haptics")
                .putExtra("EXTRA_SESSION_DESC", "Vibrate on each tap")
                .putExtra("EXTRA_SHARED_PREF", "haptics");
        return Robolectric.buildActivity(SwitchSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void switchSettingsStoresTheToggleAndShowsItAgain() {
        SwitchSettingsActivity activity = startSwitchSettings();
        assertEquals("Haptics", ((NxToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Vibrate on each tap", ((TextView) activity.findViewById(R.id.switchbar_info)).getText().toString());
        SwitchBar bar = activity.findViewById(R.id.switchbar);
        // Starts unchecked and reads Disabled because nothing is stored under the key yet.
        assertFalse(bar.getSwitch().isChecked());
        assertEquals("Disabled", ((TextView) bar.getChildAt(0)).getText().toString());

        // One click must write true to "MyPrefs" under the key from EXTRA_SHARED_PREF and change
        // the bar's first child to read Enabled.
        bar.getSwitch().performClick();
        assertTrue(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("haptics", false));
        assertEquals("Enabled", ((TextView) bar.getChildAt(0)).getText().toString());

        SwitchBar again = startSwitchSettings().findViewById(R.id.switchbar);
        assertTrue(again.getSwitch().isChecked());
        assertEquals("Enabled", ((TextView) again.getChildAt(0)).getText().toString());
    }

    @Test
    public void toggleSwitchListenerCanKeepTheOldState() {
        ToggleSwitch toggle = new ToggleSwitch(context);
        // The before-change listener's return value decides the outcome: true keeps the old
        // unchecked state, and false lets the change through.
        toggle.setOnBeforeCheckedChangeListener((view, isChecked) -> true);
        toggle.setChecked(true);
        assertFalse(toggle.isChecked());
        toggle.setOnBeforeCheckedChangeListener((view, isChecked) -> false);
        toggle.setChecked(true);
        assertTrue(toggle.isChecked());
    }

    private SkuPreviewActivity startSkuPreview() {
        Intent intent = new Intent(context, SkuPreviewActivity.class)
                .putExtra("PRODUCT_TITLE", "Pledge")
                .putExtra("PRODUCT_DESC", "Support the app")
                .putExtra("PRODUCT_PRICE", "$1.99")
                .putExtra("PRODUCT_SKU", "004");
        return Robolectric.buildActivity(SkuPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void skuPreviewShowsTheProductAndOffersNoPurchaseWithoutTheStore() {
        SkuPreviewActivity activity = startSkuPreview();
        // Advances the main looper two seconds so work posted or delayed during creation has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Pledge", ((TextView) activity.findViewById(R.id.product_title)).getText().toString());
        assertEquals("Support the app", ((TextView) activity.findViewById(R.id.product_desc)).getText().toString());
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.product_price)).getText().toString());
        assertEquals("Viewing Donation", ((NxToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // With no billing service bound, the buy button gets no click listener.
        assertFalse(activity.findViewById(R.id.buy_button).hasOnClickListeners());

        NxToolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks each ImageButton in the toolbar; one of them must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    /** A store that answers supported, sells each SKU asked for and holds no purchase. */
    private static final class AnsweringStore extends IInAppBillingService.Stub {
        /**
         * Builds a reply with RESPONSE_CODE 0 and the given list under the given key, which is the
         * shape each query below returns.
         */
        private static Bundle answer(String list, ArrayList<String> items) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList(list, items);
            return answer;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 reports billing as supported.
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            // Builds one JSON entry per requested id. For an ITEM_ID_LIST of ["004"], the list
            // holds a single entry with productId 004, price $1.99 and title Pledge.
            ArrayList<String> details = new ArrayList<>();
            for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
                details.add("{\"productId\":\"" + id + "\",\"price\":\"$1.99\",\"title\":\"Pledge\"}");
            }
            return answer("DETAILS_LIST", details);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            // The purchase data list and its signature list are both empty, so they have equal
            // length.
            Bundle answer = answer("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            // Returns null; the test never taps the buy button and only checks that a listener is
            // set.
            return null;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String token) {
            return 0;
        }

        @Override
        public int stub(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String sku, String type, String payload) {
            return null;
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) {
            return null;
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String token, Bundle extras) {
            return null;
        }

        @Override
        public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extras) {
            return 0;
        }
    }

    @Test
    public void skuPreviewOffersThePurchaseWhenTheStoreAnswersAndNothingIsBought() throws Exception {
        // The bind intent carries the billing action and the store package. Robolectric answers
        // bindService for exactly this intent with the given component and with AnsweringStore as
        // the binder.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "Store"), new AnsweringStore());
        SkuPreviewActivity activity = startSkuPreview();
        // The check comes after settle(), so the listener is expected to be set once the service
        // has answered.
        settle();
        assertTrue(activity.findViewById(R.id.buy_button).hasOnClickListeners());
    }
}
