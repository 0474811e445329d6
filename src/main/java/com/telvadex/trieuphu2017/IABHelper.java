/*
 * Runs the purchase of consumable in-app items through the inapp IabHelper and reports each
 * outcome to CppBridge by SKU. The chain is purchaseItem, then the purchase listener, then an
 * inventory query, then a consume of the remembered SKU, and finally onPurchaseCompletedBridge; a
 * failure at any step calls onPurchaseCanceledBridge instead. The purchase listener fires only if
 * the activity forwards its results to onActivityResult. ITEM_SKU holds the one SKU in flight, so
 * starting a second purchase before the chain ends makes later callbacks report the newer SKU.
 */
package com.telvadex.trieuphu2017;

import android.content.Intent;
import android.util.Log;

import com.telvadex.trieuphu2017.inapp.IabHelper;
import com.telvadex.trieuphu2017.inapp.IabResult;
import com.telvadex.trieuphu2017.inapp.Inventory;
import com.telvadex.trieuphu2017.inapp.Purchase;

public class IABHelper {
    private IabHelper mIABHelper;

    public IABHelper() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        mIABHelper = new IabHelper(AppActivity.sharedAppActivity, base64EncodedPublicKey);
        // Setup runs asynchronously, and its result is only logged.
        mIABHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d("IAB", "In-App Billing setup failed");
                } else {
                    Log.d("IAB", "In-App Billing setup success");
                }
            }
        });
    }

    /**
     * After this call the field is null, so no other method may be used afterwards.
     */
    void onDestroy() {
        if (mIABHelper != null) {
            mIABHelper.dispose();
        }
        mIABHelper = null;
    }

    private String ITEM_SKU;

    void purchaseItem(String item_sku) {
        ITEM_SKU = item_sku;
        // Request code 10001 is the code handleActivityResult matches when the purchase activity
        // returns.
        mIABHelper.launchPurchaseFlow(AppActivity.sharedAppActivity, ITEM_SKU, 10001, mPurchaseFinishedListener);
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                Log.d("IAB", "Purchase Failed");
                CppBridge.onPurchaseCanceledBridge(ITEM_SKU);
            } else if (purchase.getSku().equals(ITEM_SKU)) {
                Log.d("IAB", "Purchase Success");
                consumeItem();
            }
        }
    };

    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true when the billing helper consumed the result, so the caller can skip its own
        // handling.
        return mIABHelper.handleActivityResult(requestCode, resultCode, data);
    }

    void consumeItem() {
        // The purchase to consume is taken from a fresh inventory query rather than from the
        // Purchase passed to the purchase listener.
        mIABHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                CppBridge.onPurchaseCanceledBridge(ITEM_SKU);
            } else {
                mIABHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
            }
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            // Completion is reported only after the consume succeeds, which makes the item
            // purchasable again.
            if (result.isSuccess()) {
                Log.d("IAB", "Consume Success");
                CppBridge.onPurchaseCompletedBridge(ITEM_SKU);
            } else {
                Log.d("IAB", "Consume Failed");
                CppBridge.onPurchaseCanceledBridge(ITEM_SKU);
            }

        }
    };
}
