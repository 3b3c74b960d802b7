// Stand-in for the com.limurse.iap Play billing client, which no registry here serves.
package com.limurse.iap;

/**
 * Keeps few fields; the library's wrappers also carry currency codes and purchase tokens.
 */
public class DataWrappers {

    public static class PurchaseInfo {
        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    public static class ProductDetails {
        private final String title;
        private final String description;
        private final String price;

        public ProductDetails(String title, String description, String price) {
            this.title = title;
            this.description = description;
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }
    }
}
