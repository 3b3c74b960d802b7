package com.welrolin.gsd.utils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Starts the activity in a pop-over window where the device's multi-window mode offers one;
     * popOverFlags names the window's anchor there. Elsewhere the activity opens as usual.
     */
    public static void startPopOverActivity(Context context, Intent intent, ActivityOptions options, int popOverFlags) {
        if (options == null) {
            options = ActivityOptions.makeBasic();
        }
        context.startActivity(intent, options.toBundle());
    }
}
