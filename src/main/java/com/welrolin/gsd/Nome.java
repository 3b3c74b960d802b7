package com.welrolin.gsd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;

import java.util.ArrayList;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.PurchaseVerifier;

/**
 * The application. Before each screen is created it counts the installed launchers into
 * launcherCount.
 */
public class Nome extends Application implements Application.ActivityLifecycleCallbacks {

    /** The number of installed launchers, as DataListUtility.getLauncherApps lists them. */
    public static int launcherCount;

    private static Nome instance;

    private Billing billing;

    private Activity currentActivity;

    public static Context getAppContext() {
        return instance;
    }

    public static Nome get(Context context) {
        return (Nome) context.getApplicationContext();
    }

    /** Opens the system's home chooser. */
    public static void openHomeChooser(Context context) {
        new PackageUtilities(context).resetLauncher();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    /** The screen in front, or the application while none is. */
    public Context getCurrentContext() {
        return currentActivity != null ? currentActivity : this;
    }

    /**
     * The one billing client of the Monet version's store screens. It holds no public key: the
     * library only asks for a non-empty word, and its verifier passes no purchase.
     */
    public Billing getBilling() {
        if (billing == null) {
            billing = new Billing(this, new Billing.DefaultConfiguration() {
                @Override
                public String getPublicKey() {
                    return "none";
                }

                @Override
                public PurchaseVerifier getPurchaseVerifier() {
                    return (purchases, verified) -> verified.onSuccess(new ArrayList<>());
                }
            });
        }
        return billing;
    }

    /** Opens the system's home chooser, then closes the screen that asked for it. */
    public void resetShortcuts(Context context) {
        openHomeChooser(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        launcherCount = new DataListUtility(activity).getLauncherApps().size();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
