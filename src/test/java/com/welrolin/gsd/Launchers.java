/*
 * Test helpers for Robolectric. They register fake home apps with the shadow PackageManager, let
 * background work finish and then run the main looper, tap drawer rows, and collect the visible
 * texts below a view. restoreLicense reaches into the IapConnector's private listener list so a
 * test can act out a restored purchase without the store.
 */
package com.welrolin.gsd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.gsd.flea.R;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.PurchaseServiceListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/** Installs home apps of a test's making, and plays the store's answer for a paid license. */
public final class Launchers {

    private Launchers() {
    }

    /** A home app with the given permissions, activities (the first is the home activity) and services. */
    public static PackageInfo install(Context context, String packageName, String label, String[] permissions, String[] activities, String... services) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.5";
        // Fixed version values, so tests can expect the same version for every app installed here.
        info.setLongVersionCode(25);
        info.requestedPermissions = permissions;
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        // The target SDK is fixed for every app installed here, so each app gets the same answer
        // from the target SDK check.
        app.targetSdkVersion = 34;
        app.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo = app;
        // Sized from the varargs; passing no services gives an empty array, not null.
        info.services = new ServiceInfo[services.length];
        for (int i = 0; i < services.length; i++) {
            ServiceInfo service = new ServiceInfo();
            service.name = services[i];
            service.packageName = packageName;
            service.applicationInfo = app;
            info.services[i] = service;
        }
        // The package is installed before its activities are added, so those activities belong to
        // an installed package.
        shadowOf(context.getPackageManager()).installPackage(info);
        for (String name : activities) {
            ActivityInfo activity = new ActivityInfo();
            activity.name = name;
            activity.packageName = packageName;
            activity.applicationInfo = app;
            activity.exported = true;
            shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        }
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        // HOME plus DEFAULT, so queries that match only default activities still find this one.
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        // The first activity becomes the home entry; an empty activities array throws
        // ArrayIndexOutOfBoundsException here.
        ComponentName component = new ComponentName(packageName, activities[0]);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, home);
        return info;
    }

    /** Lets the pages' worker threads finish and runs what they post to the main thread. */
    public static void settle() throws InterruptedException {
        // Six rounds of a 100 ms sleep then an idle, about 600 ms in all; work a thread posts
        // during a later sleep still runs in that round's idle.
        for (int round = 0; round < 6; round++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks a row of a screen's drawer, as a tap does. */
    public static void pickPage(Activity activity, int position) throws InterruptedException {
        RecyclerView drawer = activity.findViewById(R.id.drawer_list_view);
        drawer.measure(0, 0);
        // Without measure and layout the RecyclerView has no view holders, and the look-up below
        // returns null.
        drawer.layout(0, 0, 800, 2000);
        // The row must fit in the 800 by 2000 area laid out above, or there is no holder to click.
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Answers every listener of the billing stand-in as the store would for a restored license. */
    @SuppressWarnings("unchecked")
    public static void restoreLicense(IapConnector connector, String sku) throws Exception {
        // Read by field name; if the library renames this private field, getDeclaredField throws
        // NoSuchFieldException.
        Field field = IapConnector.class.getDeclaredField("mPurchaseListeners");
        field.setAccessible(true);
        for (PurchaseServiceListener listener : (List<PurchaseServiceListener>) field.get(connector)) {
            // Each registered listener gets the same restored purchase for the given SKU.
            listener.onProductRestored(new DataWrappers.PurchaseInfo(sku));
        }
    }

    /** The texts of the visible views below root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            // A view that is not VISIBLE is skipped along with all its children.
            return;
        }
        if (view instanceof TextView) {
            // Buttons and other TextView subclasses count as well; texts come depth-first, in
            // child order.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

}
