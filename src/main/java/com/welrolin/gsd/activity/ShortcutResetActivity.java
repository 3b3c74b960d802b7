/*
 * Resets shortcuts through Nome as soon as it is created, without setting any layout.
 */
package com.welrolin.gsd.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welrolin.gsd.Nome;

public class ShortcutResetActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Nome.get(this).resetShortcuts(this);
    }

}
