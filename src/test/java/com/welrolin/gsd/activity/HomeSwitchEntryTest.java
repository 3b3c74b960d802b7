/*
 * Checks two ways of reaching the system home picker. The first takes the dynamic shortcut with id
 * "0" that exists once MainActivity is running and replays its intent into ShortcutResetActivity;
 * the second starts the Base activity. Each test first installs some launcher packages, and the
 * expected outcome depends on that count. With two installed, an ACTION_MAIN intent with
 * CATEGORY_HOME is started. With one, Base shows a toast and starts nothing.
 */
package com.welrolin.gsd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.welrolin.gsd.Launchers;
import com.welrolin.gsd.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeSwitchEntryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Installs count packages named org.test.home0, org.test.home1 and so on, each with one
     * activity. The tests treat each package as one launcher, so a count of 1 or 2 decides whether
     * Base opens the chooser.
     */
    private void installLaunchers(int count) {
        for (int i = 0; i < count; i++) {
            Launchers.install(context, "org.test.home" + i, "Home " + i, new String[0], new String[]{"org.test.home" + i + ".Main"});
        }
    }

    @Test
    public void resetShortcutOpensTheHomeChooserAndCloses() {
        installLaunchers(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onDrawerItemSelected(1);
        // Stays null unless a dynamic shortcut with id "0" exists after drawer item 1 is selected.
        // Its intent is then passed unchanged to ShortcutResetActivity.
        Intent shortcutIntent = null;
        for (ShortcutInfo shortcut : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (shortcut.getId().equals("0")) {
                shortcutIntent = shortcut.getIntent();
            }
        }
        ShortcutResetActivity reset = Robolectric.buildActivity(ShortcutResetActivity.class, shortcutIntent).setup().get();
        Intent started = shadowOf(reset).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void baseWithOneLauncherOnlyTellsSo() {
        installLaunchers(1);
        Base base = Robolectric.buildActivity(Base.class).setup().get();
        assertEquals("Only One Launcher Detected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(base).getNextStartedActivity());
    }

    @Test
    public void baseWithTwoLaunchersOpensTheHomeChooser() {
        installLaunchers(2);
        Base base = Robolectric.buildActivity(Base.class).setup().get();
        assertTrue(shadowOf(base).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
