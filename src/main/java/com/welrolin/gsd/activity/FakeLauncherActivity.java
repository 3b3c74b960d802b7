package com.welrolin.gsd.activity;

import android.app.Activity;

/**
 * Overrides nothing, so every lifecycle step keeps the default Activity behaviour.
 */
public class FakeLauncherActivity extends Activity {
    // Placeholder activity with no behaviour of its own
}
