package k1;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

/** Checks the inventory's answer for a purchase. */
public class PurchaseVerifier {

    /** Whether the product holds the SKU as purchased. */
    public boolean verify(Inventory.Product product, String sku) {
        return sku != null && product.getPurchaseInState(sku, Purchase.State.PURCHASED) != null;
    }
}
