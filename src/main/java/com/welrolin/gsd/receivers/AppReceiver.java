/*
 * One shared receiver and its intent filter for package added and removed broadcasts. It reloads
 * the rows of whichever Launchers page LauncherFragment.instance holds.
 */
package com.welrolin.gsd.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welrolin.gsd.fragments.LauncherFragment;

/** Reloads the old manager's Launchers page when a package is added or removed. */
public class AppReceiver extends BroadcastReceiver {

    private static final AppReceiver INSTANCE = new AppReceiver();

    public static AppReceiver getInstance() {
        return INSTANCE;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so a filter without this scheme would
        // match none of them.
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens while no Launchers page has built its view.
        if (LauncherFragment.instance != null) {
            LauncherFragment.instance.startRefresh();
            LauncherFragment.instance.finishRefresh();
        }
    }
}
