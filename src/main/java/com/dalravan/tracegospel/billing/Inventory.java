package com.dalravan.tracegospel.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases and product details found by an inventory query, by product id.
 */
public class Inventory {
    final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
