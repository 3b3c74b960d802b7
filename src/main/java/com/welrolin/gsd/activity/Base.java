/*
 * Activity whose creation either calls Nome.openHomeChooser or shows a toast, decided by the
 * static count Nome.launcherCount.
 */
package com.welrolin.gsd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.welrolin.gsd.Nome;

public class Base extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts of zero or one both reach the toast.
        if (Nome.launcherCount > 1) {
            Nome.openHomeChooser(this);
        } else {
            Toast.makeText(this, "Only One Launcher Detected", Toast.LENGTH_SHORT).show();
        }
    }
}
