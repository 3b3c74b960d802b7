/*
 * Starts the app the way the system does from the home screen, then prints its first screen and
 * saves a picture of it. Two home apps are installed through Launchers.install before anything is
 * built. The app's own main and launcher intent is then resolved, and the activity class it names
 * is started with Robolectric. The visible texts of the decor view are printed by printTexts. The
 * same view is then measured, laid out and drawn at 1080x2200 into a PNG file.
 */
package com.welrolin.gsd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: two home apps are installed, the manifest's launcher intent is resolved and
 * started as Android does, and the first screen's texts are printed and its picture written to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Launchers.install(context, "org.example.nova", "Nova Home",
                new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"},
                new String[]{"org.example.nova.Launcher", "org.example.nova.Settings"},
                "com.android.quickstep.TouchInteractionService");
        Launchers.install(context, "org.example.lawn", "Lawn Home",
                new String[]{"android.permission.READ_CALENDAR"}, new String[]{"org.example.lawn.Launcher"});

        // setPackage limits resolution to this app's own manifest, so the installed home apps'
        // activities cannot be chosen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo resolved = context.getPackageManager().resolveActivity(launcher, 0);
        // The resolved class is made explicit on the intent, so the started activity's getIntent
        // carries the same component the system would deliver.
        launcher.setClassName(context, resolved.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(resolved.activityInfo.name);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // The sleep gives background work time to post its results. The idle that follows then
        // runs whatever was posted to the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + resolved.activityInfo.name + ": " + activity.getTitle());
        printTexts(root);
        // Exact specs fix the decor view at 1080x2200 whatever the emulated display is, so the
        // layout matches the bitmap created below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        Bitmap picture = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory. If the target directory does
        // not exist, FileOutputStream throws.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk of the view tree. A view that is INVISIBLE or GONE is skipped together with
     * its whole subtree. Non-empty TextView texts are printed with a two-space indent, and
     * children are visited in index order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
