package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Store's in-app billing service v3 (a billing service), got through
 * Stub.asInterface on the bound binder. It answers unpaid: a buy request ends canceled by the user.
 */
public class IInAppBillingService extends Binder {
    /** The owned purchases, data by token: none unless a test adds one. */
    public final Map<String, String> owned = new HashMap<>();

    public static class Stub {
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : new IInAppBillingService();
        }
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return type.equals("inapp") ? 0 : 3;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        return response;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle response = new Bundle();
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
        return response;
    }

    /** 8: no owned purchase has that token. */
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
