/*
 * Builds a diagnostics screen about root access, Magisk and Quickstep overlay support, and
 * computes every result once when the view is created. Two of the three cards start hidden. A
 * purchase listener registered on the GradingActivity's IAP connector reveals them when a restored
 * purchase carries one of the listed product ids. The root and Magisk cards are filled from
 * PackageUtilities checks, and the Quickstep card shows TRUE or FALSE from the service list of
 * GradingActivity.deepsightPackage. The FragmentInfo methods supply the icon resource, title and
 * app-bar flag for this page.
 */
package com.welrolin.gsd.secondaryFragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.GradingActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.views.CardView;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import github.nisrulz.packagehunter.PackageHunter;

import java.util.List;
import java.util.Map;

public class QuickStepSupportFragment extends Fragment implements FragmentInfo {

    public QuickStepSupportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so root.getContext() is the inflater's context and no
        // container layout params are applied to the root.
        View root = inflater.inflate(R.layout.fragment_overlay, null);
        Context context = root.getContext();
        PackageUtilities packageUtilities = new PackageUtilities(context);
        DataListUtility dataListUtility = new DataListUtility(context);
        PackageHunter packageHunter = new PackageHunter(context);
        // The cast requires that context to be a GradingActivity; any other context throws
        // ClassCastException here, before any card is touched.
        GradingActivity gradingActivity = (GradingActivity) context;

        Drawable checkToDraw = ContextCompat.getDrawable(context, dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_checked);
        Drawable uncheckToDraw =  ContextCompat.getDrawable(context, dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_unchecked);

        checkToDraw.setTint(Color.GREEN);
        uncheckToDraw.setTint(Color.RED);

        CardView magiskCard = root.findViewById(R.id.magisk_card);
        CardView rootCard = root.findViewById(R.id.root_card);
        CardView qsCard = root.findViewById(R.id.role_qs);
        // Both cards stay gone until onProductRestored below sees a matching product id, so until
        // then only the Magisk card shows.
        qsCard.setVisibility(View.GONE);
        rootCard.setVisibility(View.GONE);

        // A new listener is added each time this view is created, and it captures this view's
        // qsCard and rootCard.
        gradingActivity.getIapConnector().addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {

            }

            @Override
            public void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
                String productId = purchaseInfo.getSku();
                // Ids 001, 002, 003 and 005 all reveal the same two cards; for example a restored
                // purchase with id "002" makes someCondition true and shows both.
                boolean someCondition = productId.equals("001") ||
                        productId.equals("002") ||
                        productId.equals("003");
                boolean anotherCondition = productId.equals("005");

                if (someCondition | anotherCondition) {
                    qsCard.setVisibility(View.VISIBLE);
                    rootCard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPricesUpdated(@NonNull Map<String, ? extends List<DataWrappers.ProductDetails>> map) {

            }
        });

        // The root text is set even while the card is hidden, so it is already correct when a
        // restored purchase makes the card visible.
        if (packageUtilities.isRooted()) {
            rootCard.setTitleText("Root Detected");
            rootCard.setSummaryText("SuperUser permissions have been detected in your system");
        } else {
            rootCard.setTitleText("Root Not Detected");
            rootCard.setSummaryText("SuperUser permissions have not been detected in your system");
        }

        if (packageUtilities.magiskInstalled()) {
            // When Magisk is present, its package icon replaces the title icon, and the summary
            // then depends only on whether the Quick Switch module is found.
            magiskCard.setTitleIcon(packageUtilities.getPackageIcon(packageUtilities.getMagiskPackage()));
            magiskCard.setTitleText("Magisk discovered");
            if (packageUtilities.quickSwitchInstalled()) {
                magiskCard.setSummaryText("Quick Switch module found in system");
            } else {
                magiskCard.setSummaryText("Quick Switch module not found in system");
            }
        } else {
            magiskCard.setTitleIcon(uncheckToDraw);
            magiskCard.setTitleText("Magisk");
            magiskCard.setSummaryText("Was not discovered in your system");
        }

        qsCard.setTitleText("Quickstep Overlay Support");

        // getServices returns an empty array in place of a null PackageHunter result, so
        // quickSwitchSupport always gets an array and shows FALSE in that case.
        if (dataListUtility.quickSwitchSupport(dataListUtility.getServices(packageHunter, GradingActivity.deepsightPackage))) {

            qsCard.setSummaryText("TRUE");

        } else {

            qsCard.setSummaryText("FALSE");
        }


        return root;
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_quick_command;
    }

    @Override
    public CharSequence getTitle() {
        return "Overlay Support";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
