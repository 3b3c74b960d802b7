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

import i4.a_2;
import i4.f0_2;
import i4.f_2;
import i4.h_2;
import i4.m_2;
import i4.r_2;
import i4.v0_2;
import i4.w_2;

import java.util.Objects;

import o2.g_2;

/**
 * Shows one product passed in intent extras. The buy button is wired only after the inventory
 * query answers.
 */
public class SkuPreviewActivity extends f1.AccentContext {
    private com.welrolin.gsd.views.NxToolbar toolbar;
    private MaterialButton buyButton;
    private a_2 billing;
    private String sku;
    /**
     * Written by both the purchase callback and the inventory listener, so the later write wins.
     */
    f0_2 purchase;

    private void showInventoryUpdated() {
        Snackbar.make(toolbar, "Inventory has been updated", Snackbar.LENGTH_SHORT).P();
    }


    // Handles the result of the purchase request
    private class PurchaseCallback extends r_2<f0_2> {
        @Override
        public void b(f0_2 result) {
            purchase = result;
        }

        @Override
        public void a(int response, Exception e) {
        }
    }

    // Handles the result of the inventory request
    private class PurchaseFlowListener implements w_2.a_2 {
        // Starts the purchase of the given product once billing is ready
        private void startPurchase(v0_2 zpaRow, w_2.b_2 privateRows, View view) {
            billing.h(new m_2.c_2() {
                @Override
                public void a(h_2 forPurchase) {
                    forPurchase.b(zpaRow, privateRows.toString(), billing.m());
                }

            });
        }

        @Override
        public void a(w_2.c_2 result) {
            k1.PurchaseVerifier recordTransaction = new k1.PurchaseVerifier();
            w_2.b_2 getInventory = result.b("inapp");
            // Get the product for the SKU received from the intent
            v0_2 zpaRow = getInventory.c(sku);

            // When this flag is false, the buy button gets no click listener and tapping it does
            // nothing.
            if(getInventory.b){
                purchase = getInventory.a(zpaRow,f0_2.a_2.PURCHASED);
                // An already verified purchase replaces the button text and returns before any
                // click listener is set.
                if(recordTransaction.verify(getInventory,purchase.a)) {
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
        // Every result is forwarded after the superclass handles it, whatever the request code.
        billing.p(requestCode, resultCode, data);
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
        g_2 foregroundDrawable = new g_2();
        foregroundDrawable.W(32.0F);
        foregroundDrawable.setTint(getAccentSurface());
        Drawable back = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        back.setTint(getAccentForeground());

        //
        // Get the product from the intent
        //
        String productTitle = getIntent().getStringExtra("PRODUCT_TITLE"),
                productDesc = getIntent().getStringExtra("PRODUCT_DESC"),
                productPrice = getIntent().getStringExtra("PRODUCT_PRICE");

        // Must be read before the inventory query below, which looks up this value. A missing
        // extra leaves it null.
        sku = getIntent().getStringExtra("PRODUCT_SKU");

        Nome nome = Nome.get(this);

        // Throws NullPointerException before any billing object exists if Nome.get returns null.
        Objects.requireNonNull(nome);
        f_2 keyBox = nome.getBilling();
        billing = m_2.c(this, keyBox);

        // Start the checkout
        billing.e();
        // Register the callback listener
        billing.k(new PurchaseCallback());
        // Query the inventory for this SKU
        billing.d().a(w_2.d_2
                .b()
                .d()
                .e("inapp", sku), new PurchaseFlowListener());


        toolbar.setBackgroundColor(getAccentBackground());
        // The snackbar anchors on toolbar, which is assigned earlier in onCreate.
        keyBox.m(() -> showInventoryUpdated());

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
        // Called before super.onDestroy. It assumes onCreate got as far as creating billing.
        billing.g();
        super.onDestroy();
    }


}
