/*
 * Inspects the activity class names of the package stored in GradingActivity.deepsightPackage. It
 * scores them, shows their count on a progress bar, lists each name in a text view, and sets
 * checkboxes for known class-name patterns. The activities come from DataListUtility.getActivities
 * with a PackageHunter, and the same lookup feeds the score, the count and the name loop. The name
 * list and the sesame checkbox start hidden; a purchase listener on GradingActivity's IAP
 * connector reveals them when a restored SKU is 001, 002, 003 or 005. createTextView relies on the
 * context and classHolder fields, so it only works after onCreateView has assigned them.
 */
package com.welrolin.gsd.secondaryFragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.CheckboxLayout;
import com.welrolin.gsd.views.HorizontalProgressView;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

import github.nisrulz.packagehunter.PackageHunter;

import java.util.List;
import java.util.Map;

public class ClassInspectionFragment extends Fragment implements FragmentInfo {

    /**
     * Assigned in onCreateView to the hosting GradingActivity, then read by createTextView and by
     * every dialog builder.
     */
    private Context context;
    /**
     * Parent for one text view per activity name; it stays hidden until a qualifying restore.
     */
    private RoundLinearLayout classHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_class_inspection, null);
        // The cast requires a GradingActivity host, since both the IAP connector and the inspected
        // package come from that class.
        GradingActivity gradingActivity = (GradingActivity) root.getContext();
        context = gradingActivity;
        //Get passed package name
        String passedPackage = GradingActivity.deepsightPackage;

        DataListUtility utility = new DataListUtility(context);
        PackageHunter packageHunter = new PackageHunter(context);

        classHolder = root.findViewById(R.id.class_holder);
        HorizontalProgressView activityProgress = root.findViewById(R.id.reference_class_view);
        CheckboxLayout aosp = root.findViewById(R.id.based_on_aosp_checkbox);
        CheckboxLayout lawnBase = root.findViewById(R.id.based_on_lawnchair_checkbox);
        CheckboxLayout lawnClone = root.findViewById(R.id.clone_lawnchair_checkbox);
        CheckboxLayout rootLess = root.findViewById(R.id.clone_rootless_checkbox);
        CheckboxLayout sesame = root.findViewById(R.id.sesame_checkbox);
        CardView activityAwareness = root.findViewById(R.id.activity_card);

        // Both stay GONE for users without a restored 001 to 003 or 005 SKU, even though the code
        // below still fills the list and sets the checkbox.
        classHolder.setVisibility(View.GONE);
        sesame.setVisibility(View.GONE);

        gradingActivity.getIapConnector().addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
            }

            @Override
            public void onPricesUpdated(@NonNull Map<String, ? extends List<DataWrappers.ProductDetails>> map) {
            }


            @Override
            public void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
                String sku = purchaseInfo.getSku();
                boolean isDev = sku.equals("001") | sku.equals("002") | sku.equals("003");
                boolean isPriv = sku.equals("005") | isDev;
                if (isPriv) {
                    classHolder.setVisibility(View.VISIBLE);
                    sesame.setVisibility(View.VISIBLE);
                }
            }
        });

        //Formulate Score based on activities detected.
        int min = 1;
        // min 1, max 35 and overlap point 25 are passed to setProgressValues together with the
        // activity count, while the score shown in the card is computed separately by
        // servicesMath.
        int max = 35;
        int overlapPoint = 25;
        int score = utility.servicesMath(utility.getActivities(packageHunter, passedPackage));
        // The progress value is the plain count of names: 12 activities give a value of 12, while
        // the summary shows whatever servicesMath returns for the same array.
        int activities = utility.getActivities(packageHunter, passedPackage).length;

        activityAwareness.setTitleText("Activity Awareness");
        activityAwareness.setSummaryText("Estimated Score : " + score);
        activityProgress.setProgressLabel("Activities");
        activityProgress.setProgressValues(min, max, activities, overlapPoint);

        //Inspecting Class Names for clone status
        String[] listActivities = utility.getActivities(packageHunter, passedPackage);

        boolean crawAosp = false;
        boolean crawBase = false;
        boolean crawClone = false;
        boolean crawRootLess = false;
        boolean crawSesame = false;

        // Every name is added to the list whether or not it matches, and the flags only ever turn
        // true, so one matching name anywhere is enough to set a flag.
        for (String packageActivity : listActivities) {
            createTextView(packageActivity);
            if (packageActivity.startsWith("com.android.launcher3")) {
                crawAosp = true;
            }
            // The exact-name check ignores case while the ch.deletescape prefix check does not. An
            // exact-case match therefore sets both crawClone and crawBase, but a name that differs
            // only in letter case sets only crawClone.
            if (packageActivity.equalsIgnoreCase("ch.deletescape.lawnchair.Launcher")) {
                crawClone = true;
            }
            if (packageActivity.startsWith("ch.deletescape")) {
                crawBase = true;
            }
            if (packageActivity.equalsIgnoreCase("com.google.android.apps.nexuslauncher.NexusLauncherActivity")) {
                crawRootLess = true;
            }
            if (packageActivity.startsWith("ninja.sesame")) {
                crawSesame = true;
            }
        }

        //If we find Sesame Related entries
        sesame.setCheckDetails(crawSesame, "Supports Sesame");
        // setCheckDetails runs whether or not a match was found, so this checkbox shows an
        // unchecked state too once it is made visible; the aosp checkbox below works the same way
        // and is always shown.
        sesame.getDetailsView().setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle("What's This?")
                .setMessage("Launcher Ops will detect if this launcher supports Sesame Search integration.")
                .setCancelable(false)
                .setPositiveButton(
                        "Understood",
                        (dialog, which) -> dialog.dismiss()).show());

        //If we derive from the default Pixel Launcher or AOSP
        aosp.setCheckDetails(crawAosp, "Pixel Launcher Reference");
        aosp.getDetailsView().setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle("What's This?")
                .setMessage("Launcher Ops will detect if any classes used in the target launcher reference to the AOSP default android launcher3 code. If it does, it doesn't necessary mean it is a clone but probably based on a branch of code that was forked from the source.")
                .setCancelable(false)
                .setPositiveButton(
                        "Understood",
                        (dialog, which) -> dialog.dismiss()).show());

        //If we derive from Lawnchair
        if (crawBase) {
            // Shown only when some name starts with ch.deletescape; the else branch hides the
            // checkbox entirely instead of showing it unchecked, and the two checks below follow
            // the same show-or-hide pattern.
            lawnBase.setCheckDetails(crawBase, "Lawnchair Reference");
            lawnBase.getDetailsView().setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle("What's This?")
                    .setMessage("Launcher Ops will detect if any classes used in the target launcher reference to the Lawnchair code. If it does, it doesn't necessary mean it is a clone but probably based on a branch of code that was forked from the source.")
                    .setCancelable(false)
                    .setPositiveButton(
                            "Understood",
                            (dialog, which) -> dialog.dismiss()).show());
        } else {
            lawnBase.setVisibility(View.GONE);
        }

        //If the main Lawnchair activity is found.
        if (crawClone) {
            lawnClone.setCheckDetails(crawClone, "Lawnchair Clone");
            lawnClone.getDetailsView().setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle("What's This?")
                    .setMessage("Launcher Ops has detected the main activity to Lawnchair which could essentially mean it is a clone or a fork... Or is Lawnchair...Excuse our mistake my lord...")
                    .setCancelable(false)
                    .setPositiveButton(
                            "Understood",
                            (dialog, which) -> dialog.dismiss()).show());
        } else {
            lawnClone.setVisibility(View.GONE);
        }

        //If the main Rootless Launcher activity is found.
        if (crawRootLess) {
            rootLess.setCheckDetails(crawRootLess, "Rootless Launcher Clone");
            rootLess.getDetailsView().setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle("What's This?")
                    .setMessage("Launcher Ops has detected the main activity from Rootless Launcher.")
                    .setCancelable(false)
                    .setPositiveButton(
                            "Understood",
                            (dialog, which) -> dialog.dismiss()).show());
        } else {
            rootLess.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_show_action_list;
    }

    @Override
    public CharSequence getTitle() {
        return "Class Inspection";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }

    /**
     * Adds one styled text view holding an activity name to classHolder. setPadding takes raw
     * pixels, and the holder's padding is set again to the same values on every call.
     */
    public void createTextView(String text) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextAppearance(context,
                dev.zalnovan.oneui.design.R.style.OneUI_RelativeLinkTextViewTextStyle
        );
        textView.setPadding(22, 12, 22, 12);

        // The text size from normalizeTextSize is applied after setTextAppearance, so it replaces
        // the size the style set.
        normalizeTextSize(textView);

        textView.setText(text);
        classHolder.setPadding(22, 8, 22, 8);
        classHolder.addView(textView);
    }

    /**
     * Sets the size in sp from the screen width: real width in pixels, divided by the font scale,
     * then divided by 82. For example, 1080 px at font scale 1.0 gives about 13.2 sp; at scale 1.2
     * the width becomes 900 and the size about 11.0 sp. Since sp is scaled by the font scale
     * again, the rendered size stays about the same at any font scale.
     */
    private void normalizeTextSize(AppCompatTextView textView) {
        WindowManager wm = (WindowManager) textView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        float pxLen = (float)size.x / getResources().getConfiguration().fontScale;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxLen/82);
    }
}
