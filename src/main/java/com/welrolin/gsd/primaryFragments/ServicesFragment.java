/*
 * Builds the services screen: a payment area with pledge, license and veteran cards, a quick-tile
 * plug-in card, and a card naming the package held in DataListUtility.systemRolePackage. The
 * payment cards are created in code, and their content comes from a purchase listener registered
 * on MainActivity's IAP connector. Price updates fill in offers for SKUs 004 and 005, each with a
 * click that starts that purchase. Restored purchases replace those offers with owned-state text
 * and clear the click. The quick-tile card either opens the installed plug-in's app details or its
 * store listing, depending on PackageUtilities.quickTileInstalled.
 */
package com.welrolin.gsd.primaryFragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;
import com.welrolin.gsd.utils.SystemActions;
import com.welrolin.gsd.utils.Utilities;
import com.welrolin.gsd.views.CardView;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.DataWrappers.ProductDetails;
import com.limurse.iap.PurchaseServiceListener;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

import java.util.List;
import java.util.Map;

public class ServicesFragment extends androidx.fragment.app.Fragment implements FragmentInfo {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_services, null);
        Context context = root.getContext();
        // The cast requires a MainActivity host, because the IAP connector used below is read from
        // it.
        MainActivity activity = (MainActivity) context;
        PackageUtilities packageUtility = new PackageUtilities(context);
        SystemActions systemActions = new SystemActions(context);

        Drawable trueCheck = ContextCompat.getDrawable(context, dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_checked);
        trueCheck.setTint(Color.GREEN);
        Drawable falseCheck = ContextCompat.getDrawable(context, dev.zalnovan.oneui.R.drawable.ic_oui_checkbox_unchecked);
        falseCheck.setTint(Color.RED);

        CardView quickTileCard = root.findViewById(R.id.quick_tile_card);
        CardView systemRole = root.findViewById(R.id.system_role);

        RoundLinearLayout paymentHolder = root.findViewById(R.id.payment_root);
        // Payment cards are built here with no title icon; the veteran card stays GONE unless a
        // restore reports one of SKUs 001 to 003.
        CardView pledge = new CardView(context);
        pledge.setTitleIcon(null);
        CardView spLic = new CardView(context);
        spLic.setTitleIcon(null);

        CardView veteranLicense = new CardView(context);
        veteranLicense.setTitleIcon(null);
        veteranLicense.setVisibility(View.GONE);

        veteranLicense.setTitleText("Veteran License Detected");
        veteranLicense.setSummaryText("Grants access to Premium Features for using No'Me before 2023!");

        PurchaseServiceListener purchaseServiceListener = new PurchaseServiceListener() {
            @Override
            public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
            }

            // Only entries keyed 005 and 004 are used. Each product in an entry's list overwrites
            // the card, so with two details under 005 the card ends up showing the second one's
            // price, title and description.
            @Override
            public void onPricesUpdated(@NonNull Map<String, ? extends List<ProductDetails>> map) {
                //List of available Products at Google Play Developer Console
                for (Map.Entry<String, ? extends List<ProductDetails>> entry : map.entrySet()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        if (entry.getKey().equals("005")) {
                            spLic.setTitleText(entry.getValue().get(i).getPrice() + " : " + entry.getValue().get(i).getTitle());
                            spLic.setSummaryText(entry.getValue().get(i).getDescription());
                            // The click handler captures the map entry, so it buys the SKU of the
                            // entry that set it, 005 here and 004 for the pledge, passing null for
                            // the two remaining arguments.
                            spLic.setOnClickListener(view -> activity.getIapConnector().purchase(activity, entry.getKey(), null, null));
                        }
                        if (entry.getKey().equals("004")) {
                            pledge.setTitleText(entry.getValue().get(i).getPrice() + " : " + entry.getValue().get(i).getTitle());
                            pledge.setSummaryText(entry.getValue().get(i).getDescription());
                            pledge.setOnClickListener(view -> activity.getIapConnector().purchase(activity, entry.getKey(), null, null));
                        }
                    }
                }
            }


            @Override
            public void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
                // A restored SKU is tested against three disjoint groups, so one restore updates
                // at most one card: 001 to 003 reveal the veteran card, 005 marks the license as
                // owned, and 004 marks the pledge.
                String sku = purchaseInfo.getSku();
                boolean isDev = sku.equals("001") | sku.equals("002") | sku.equals("003");
                if (isDev) {
                    veteranLicense.setVisibility(View.VISIBLE);
                    PackageUtilities packageUtilities = new PackageUtilities(context);
                    // The veteran card takes this app's own package icon, as the owned license
                    // card does below.
                    veteranLicense.setTitleIcon(packageUtilities.getPackageIcon(context.getPackageName()));
                }
                boolean spongeBob = sku.equals("005");
                if (spongeBob) {
                    spLic.setTitleText("Launcher Ops License");
                    spLic.setSummaryText("A valid License has been detected.");
                    PackageUtilities packageUtilities = new PackageUtilities(context);
                    spLic.setTitleIcon(packageUtilities.getPackageIcon(context.getPackageName()));
                    // Clearing the click listener stops an owned license from starting another
                    // purchase; the pledge card does the same below.
                    spLic.setOnClickListener(null);
                }

                boolean pled = sku.equals("004");
                if (pled) {
                    pledge.setTitleText("Pledged!");
                    pledge.setSummaryText("Thank you for your donation and support!");
                    pledge.setOnClickListener(null);
                }
            }
        };

        activity.getIapConnector().addPurchaseListener(purchaseServiceListener);

        // Cards are added in this order, so the payment area lists the pledge first, then the
        // license, then the veteran card.
        paymentHolder.addView(pledge);
        paymentHolder.addView(spLic);
        paymentHolder.addView(veteranLicense);

        //Quick Tile Plug-in Management
        if (packageUtility.quickTileInstalled()) {
            // ATLEAST_T only picks between two installed titles; both paths show the plug-in
            // version and icon and open its app details on click.
            if (Utilities.ATLEAST_T) {
                quickTileCard.setTitleText("Launcher QT (Adept) installed");
            } else {
                quickTileCard.setTitleText("Launcher Quick Tile installed");
            }
            quickTileCard.setSummaryText("Version : " + packageUtility.quickTileVersion());
            quickTileCard.setTitleIcon(packageUtility.getPackageIcon(packageUtility.getQuickTilePackage()));
            quickTileCard.setOnClickListener(view -> systemActions.getAppDetails(packageUtility.getQuickTilePackage()));
        } else {
            // When the plug-in is absent, the click goes to the store listing for the same package
            // name used in the installed branch.
            quickTileCard.setTitleText("Launcher Quick Tile not installed");
            quickTileCard.setSummaryText("Click to install from playstore");
            quickTileCard.setOnClickListener(view -> systemActions.getMarketInfo(packageUtility.getQuickTilePackage()));
        }

        //Default System Role Selector
        String defaultSystemLauncher = DataListUtility.systemRolePackage;
        // The summary shows the app label of that package, and the icon is that package's icon.
        systemRole.setSummaryText(packageUtility.getAppLabel(defaultSystemLauncher));
        systemRole.setTitleIcon(packageUtility.getPackageIcon(defaultSystemLauncher));

        return root;
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_tool;
    }

    @Override
    public CharSequence getTitle() {
        return "Services & Tools";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
