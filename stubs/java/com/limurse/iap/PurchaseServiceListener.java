// Stand-in for the com.limurse.iap Play billing client, which no registry here serves.
package com.limurse.iap;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public interface PurchaseServiceListener {
    void onPricesUpdated(@NonNull Map<String, ? extends List<DataWrappers.ProductDetails>> iapKeyPrices);

    void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo);
}
