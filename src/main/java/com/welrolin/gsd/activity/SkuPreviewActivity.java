/*
 * Shows one donation product passed in by intent extras and lets the user buy it through the
 * Checkout billing library. onCreate starts an ActivityCheckout bound to the app's Billing,
 * registers PurchaseCallback as the purchase flow, then loads the inventory for the SKU, whose
 * result reaches PurchaseFlowListener. That listener either marks the product as already bought or
 * wires the buy button to start a purchase once billing is ready. Activity results are forwarded
 * to the checkout, which is started in onCreate and stopped in onDestroy.
 */
package com.welrolin.gsd.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrolin.gsd.Nome;
import com.welrolin.gsd.flea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

import java.util.Objects;

public class SkuPreviewActivity extends f1.AccentContext {
    private com.welrolin.gsd.views.NxToolbar toolbar;
    private MaterialButton buyButton;
    private ActivityCheckout billing;
    /**
     * SKU id read from the PRODUCT_SKU extra. It is used both to load the inventory and to look
     * the product up in the loaded result.
     */
    private String sku;
    /**
     * Holds the latest purchase. PurchaseCallback sets it after a successful buy, and the
     * inventory lookup overwrites it with a value that may be null.
     */
    Purchase purchase;

    private void showInventoryUpdated() {
        Snackbar.make(toolbar, "Inventory has been updated", Snackbar.LENGTH_SHORT).show();
    }


    // Handles the result of the purchase request
    private class PurchaseCallback extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(Purchase result) {
            purchase = result;
        }

        @Override
        public void onError(int response, Exception e) {
        }
    }

    // Handles the result of the inventory request
    private class PurchaseFlowListener implements Inventory.Callback {
        // Starts the purchase of the given product once billing is ready
        private void startPurchase(Sku zpaRow, Inventory.Product privateRows, View view) {
            // whenReady defers the purchase request until the checkout's billing is ready.
            billing.whenReady(new Checkout.EmptyListener() {
                @Override
                public void onReady(BillingRequests forPurchase) {
                    // The product's string form is passed as the second argument, and the result
                    // goes to the purchase flow registered in onCreate.
                    forPurchase.purchase(zpaRow, privateRows.toString(), billing.getPurchaseFlow());
                }

            });
        }

        @Override
        public void onLoaded(Inventory.Products result) {
            k1.PurchaseVerifier recordTransaction = new k1.PurchaseVerifier();
            // Only the in-app product type is read, and the SKU lookup runs before the supported
            // check.
            Inventory.Product getInventory = result.get("inapp");
            // Get the product for the SKU received from the intent
            Sku zpaRow = getInventory.getSku(sku);

            // When in-app billing is unsupported, the buy button gets no click listener, so
            // tapping it does nothing.
            if(getInventory.supported){
                purchase = getInventory.getPurchaseInState(zpaRow,Purchase.State.PURCHASED);
                // A purchase counts as done only when it is in PURCHASED state and the verifier
                // accepts it. Returning here leaves the buy button without a click listener.
                if(purchase != null && recordTransaction.verify(getInventory,purchase.sku)) {
                    buyButton.setText("Already Purchased, Thankyou!");
                    return;
                }
                // purchase the selected product
                buyButton.setOnClickListener(view -> startPurchase(zpaRow,getInventory,view));
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the checkout receive the result of the purchase screen it started.
        billing.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_preview);
        //
        // find all the view IDs
        //
        toolbar = findViewById(R.id.toolbar);
        androidx.appcompat.widget.LinearLayoutCompat holderView = findViewById(R.id.holder_foreground_view);
        TextView appDesc = findViewById(R.id.product_desc),
                appPrice = findViewById(R.id.product_price),
                appPriceTotal = findViewById(R.id.product_price_total),
                appTitle = findViewById(R.id.product_title);


        buyButton = findViewById(R.id.buy_button);
        MaterialShapeDrawable foregroundDrawable = new MaterialShapeDrawable();
        foregroundDrawable.setCornerSize(32.0F);
        foregroundDrawable.setTint(getAccentSurface());
        Drawable back = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        back.setTint(getAccentForeground());

        //
        // Get the product from the intent
        //
        String productTitle = getIntent().getStringExtra("PRODUCT_TITLE"),
                productDesc = getIntent().getStringExtra("PRODUCT_DESC"),
                productPrice = getIntent().getStringExtra("PRODUCT_PRICE");

        sku = getIntent().getStringExtra("PRODUCT_SKU");

        Nome nome = Nome.get(this);

        // Fails with a NullPointerException if no Nome instance is returned, before its billing is
        // used.
        Objects.requireNonNull(nome);
        Billing keyBox = nome.getBilling();
        billing = Checkout.forActivity(this, keyBox);

        // Start the checkout
        billing.start();
        // Register the callback listener
        billing.createPurchaseFlow(new PurchaseCallback());
        // Query the inventory for this SKU
        billing.makeInventory().load(Inventory.Request
                .create()
                .loadAllPurchases()
                .loadSkus("inapp", sku), new PurchaseFlowListener());


        toolbar.setBackgroundColor(getAccentBackground());
        // Shows a snackbar each time the billing object reports a Play Store update.
        keyBox.addPlayStoreListener(() -> showInventoryUpdated());

        // Set the back navigation icon of the toolbar
        toolbar.setNavigationIcon(back);
        toolbar.setTitle("Viewing Donation");
        // Set the item color
        toolbar.setItemColor(getAccentForeground());
        appTitle.setText(productTitle);
        appDesc.setText(productDesc);
        appPrice.setText(productPrice);

        // Close the screen when the back arrow is clicked
        toolbar.setNavigationOnClickListener(view -> finish());
        holderView.setBackground(foregroundDrawable);

        appDesc.setTextColor(getAccentForeground());
        appTitle.setTextColor(getAccentForeground());
        appPrice.setTextColor(getAccentForeground());
        appPriceTotal.setTextColor(getAccentForeground());
        buyButton.setBackgroundTintList(ColorStateList.valueOf(getAccentStroke()));
        buyButton.setTextColor(getAccentBackground());
    }


    //
    // Don't forget to destroy the billingObject
    //
    @Override
    protected void onDestroy() {
        // Ends the checkout started in onCreate, so start and stop match the activity's lifetime.
        billing.stop();
        super.onDestroy();
    }


}
