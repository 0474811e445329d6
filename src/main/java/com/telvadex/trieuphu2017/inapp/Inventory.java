/*
 * Owned purchases keyed by SKU; getPurchase gives null for a SKU that is not owned.
 */
package com.telvadex.trieuphu2017.inapp;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> mPurchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }
}
