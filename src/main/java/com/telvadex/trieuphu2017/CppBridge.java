package com.telvadex.trieuphu2017;

/** Hands purchase outcomes to the game's C++ code, whose native library binds these natives. */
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
