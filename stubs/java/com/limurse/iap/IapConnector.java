// Stand-in for the com.limurse.iap Play billing client, which no registry here serves. With no
// Play Store here it answers unpaid: no price arrives, nothing is restored and nothing is bought.
// It holds no key.
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IapConnector {

    private final List<PurchaseServiceListener> mPurchaseListeners = new ArrayList<>();

    public IapConnector(Context context) {
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        mPurchaseListeners.add(listener);
    }

    /** The store is unavailable, so the purchase flow never starts. */
    public void purchase(Activity activity, String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        Log.w("IapConnector", "Billing unavailable: " + sku + " was not bought");
    }
}
