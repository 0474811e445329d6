package com.telvadex.trieuphu2017;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's native library (not rebuilt): logs CppBridge's native calls under Robolectric. */
@Implements(CppBridge.class)
public class ShadowCppBridge {
    @Implementation
    protected static void onPurchaseCompleted(String sku) {
        Log.i("CppBridge", "onPurchaseCompleted " + sku);
    }

    @Implementation
    protected static void onPurchaseCanceled(String sku) {
        Log.i("CppBridge", "onPurchaseCanceled " + sku);
    }
}
