/*
 * Passes a purchase's completion or cancellation, with its SKU, from Java to the game's native
 * code.
 */
package com.telvadex.trieuphu2017;

public class CppBridge {
    static void onPurchaseCompletedBridge(String sku) {
        onPurchaseCompleted(sku);
    }

    static void onPurchaseCanceledBridge(String sku) {
        onPurchaseCanceled(sku);
    }

    private static native void onPurchaseCompleted(String sku);

    private static native void onPurchaseCanceled(String sku);
}
