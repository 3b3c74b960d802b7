package com.welrolin.gsd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

/** The Monet version's SwitchSettingsActivity and SkuPreviewActivity. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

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
        assertFalse(bar.getSwitch().isChecked());
        assertEquals("Disabled", ((TextView) bar.getChildAt(0)).getText().toString());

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
        toggle.setOnBeforeCheckedChangeListener((view, isChecked) -> true);
        toggle.setChecked(true);
        assertFalse(toggle.isChecked());
        toggle.setOnBeforeCheckedChangeListener((view, isChecked) -> false);
        toggle.setChecked(true);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void skuPreviewShowsTheProductAndOffersNoPurchaseWithoutTheStore() {
        Intent intent = new Intent(context, SkuPreviewActivity.class)
                .putExtra("PRODUCT_TITLE", "Pledge")
                .putExtra("PRODUCT_DESC", "Support the app")
                .putExtra("PRODUCT_PRICE", "$1.99")
                .putExtra("PRODUCT_SKU", "004");
        SkuPreviewActivity activity = Robolectric.buildActivity(SkuPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Pledge", ((TextView) activity.findViewById(R.id.product_title)).getText().toString());
        assertEquals("Support the app", ((TextView) activity.findViewById(R.id.product_desc)).getText().toString());
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.product_price)).getText().toString());
        assertEquals("Viewing Donation", ((NxToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(activity.findViewById(R.id.buy_button).hasOnClickListeners());

        NxToolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
