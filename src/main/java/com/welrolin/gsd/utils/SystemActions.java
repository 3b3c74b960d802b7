/*
 * Each public method builds one intent for a package and passes it to start, which launches it in
 * a new task. getMarketInfo and getShareInfo both get the web address from getDownloadLink, which
 * getMarketInfo uses only when no app handles the market link.
 */
package com.welrolin.gsd.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screens that act on one package: its details, store page, uninstall, battery
 * and usage.
 */
public class SystemActions {

    private final Context mContext;

    public SystemActions(Context context) {
        mContext = context;
    }

    private void start(Intent intent) {
        // Without this flag, startActivity throws when mContext is not an activity. The flag lets
        // any context launch these screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void getAppDetails(String packageName) {
        // For "com.example", the data URI is package:com.example, which names the app whose
        // details screen opens.
        start(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    /** The store app's page, or the web page where no store app is installed. */
    public void getMarketInfo(String packageName) {
        try {
            // startActivity throws ActivityNotFoundException when no app handles market: URIs, and
            // the catch then opens the same page on the web.
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(getDownloadLink(packageName))));
        }
    }

    public void getShareInfo(String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getDownloadLink(packageName));
        // The flag goes onto the chooser intent, which wraps the send intent, so the user picks
        // the sharing app.
        start(Intent.createChooser(send, "Share"));
    }

    public void getUninstallInfo(String packageName, String label) {
        Intent delete = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName))
                .putExtra(Intent.EXTRA_TITLE, label);
        start(delete);
    }

    public void getAppBatterySettings(String packageName) {
        start(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).putExtra(Intent.EXTRA_PACKAGE_NAME, packageName));
    }

    public void getAppTrackUsage(String packageName) {
        start(new Intent(Settings.ACTION_APP_USAGE_SETTINGS).putExtra(Intent.EXTRA_PACKAGE_NAME, packageName));
    }

    public String getDownloadLink(String packageName) {
        // For "com.example", this gives the store web page ending in id=com.example.
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
