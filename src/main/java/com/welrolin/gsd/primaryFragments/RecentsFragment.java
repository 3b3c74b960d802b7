/*
 * Builds the discovery screen. It inflates the layout, wires three info labels to dialogs that
 * only a button can close, and keeps the discovery list locked behind a license notice. Unlocking
 * happens inside a purchase listener registered on the hosting MainActivity's IAP connector. The
 * list is filled only when that connector reports a restored SKU of 001, 002, 003 or 005. The
 * created DiscoveryView is kept in a field so other code can reach it through getDiscoveryView
 * once onCreateView has run.
 */
package com.welrolin.gsd.primaryFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.models.FragmentInfo;
import com.welrolin.gsd.views.DiscoveryView;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class RecentsFragment extends Fragment implements FragmentInfo {
    public DiscoveryView discoveryView;
    private AppCompatTextView discoveryLicense;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View parent = inflater.inflate(R.layout.fragment_discovery, null);
        Context context = parent.getContext();
        // The cast assumes this fragment is hosted by MainActivity; any other host throws
        // ClassCastException here, before any listener is registered.
        MainActivity mainActivity = (MainActivity) context;
        discoveryView = parent.findViewById(R.id.discovery_view);
        AppCompatTextView discoveryDesc = parent.findViewById(R.id.discovery_desc);
        AppCompatTextView discoveryLimits = parent.findViewById(R.id.discovery_limits);
        AppCompatTextView discoveryGithub = parent.findViewById(R.id.discovery_github);
        discoveryLicense = parent.findViewById(R.id.discovery_license);
        // The license notice starts visible, so the list looks locked until a qualifying restore
        // hides it.
        discoveryLicense.setVisibility(View.VISIBLE);
        // A new listener is added on each view creation, and only onProductRestored acts; price
        // updates and new purchases leave this screen unchanged.
        mainActivity.getIapConnector().addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                String sku = purchaseInfo.getSku();
                // isDev covers SKUs 001 to 003 and isPriv adds 005, so a restored 004, for
                // example, leaves the notice shown and the list empty.
                boolean isDev = sku.equals("001") | sku.equals("002") | sku.equals("003");
                boolean isPriv = sku.equals("005") | isDev;
                if (isPriv) {
                    discoveryLicense.setVisibility(View.GONE);
                    try {
                        // setupList fills the list; if it throws JSONException or
                        // NullPointerException, the whole DiscoveryView is hidden rather than left
                        // partly filled, and the notice stays hidden either way.
                        discoveryView.setupList();
                    } catch (JSONException | NullPointerException e) {
                        discoveryView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPricesUpdated(@NonNull Map<String, ? extends List<DataWrappers.ProductDetails>> map) {

            }

            @Override
            public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {

            }
        });

        // Each label opens a dialog titled with that label's own text; setCancelable(false) means
        // tapping outside or pressing back does not close it.
        discoveryDesc.setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(discoveryDesc.getText())
                .setMessage(view.getContext().getString(R.string.discovery_tip))
                .setCancelable(false)
                .setPositiveButton(
                        "Understood",
                        (dialog, which) -> dialog.dismiss()).show());

        discoveryLimits.setOnClickListener(view -> {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(discoveryLimits.getText())
                    .setMessage(view.getContext().getString(R.string.discovery_limits))
                    .setCancelable(false)
                    .setPositiveButton(
                            "Understood",
                            (dialog, which) -> dialog.dismiss()).show();
        });

        discoveryGithub.setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(discoveryGithub.getText())
                .setMessage(view.getContext().getString(R.string.discovery_github))
                .setCancelable(false)
                .setPositiveButton(
                        "Dismiss",
                        (dialog, which) -> dialog.dismiss())
                .setNeutralButton("Contribute", (dialog, which) -> {
                    // The Contribute button opens the repository page through an app chooser;
                    // FLAG_ACTIVITY_NEW_TASK is set on both the target intent and the chooser so
                    // each starts in a new task.
                    Intent goGithub = new Intent(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("https://repo.example/discovery-list"));

                    Intent chooser = Intent.createChooser(goGithub, "Open With");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooser);

                    // The dialog is dismissed after the chooser is started, so returning to the
                    // app shows the screen without the dialog.
                    dialog.dismiss();
                })
                .show());

        return parent;
    }

    @Override
    public int getIconResId() {
        return dev.zalnovan.oneui.R.drawable.ic_oui_samsung_one;
    }

    /**
     * Returns null until onCreateView has run, since the field is only assigned there.
     */
    public DiscoveryView getDiscoveryView() {
        return discoveryView;
    }

    @Override
    public CharSequence getTitle() {
        return "Discovery";
    }

    @Override
    public boolean isAppBarEnabled() {
        return true;
    }
}
