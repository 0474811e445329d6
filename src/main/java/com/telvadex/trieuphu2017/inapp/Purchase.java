/*
 * Reads productId and purchaseToken from purchase JSON; bad JSON or a missing field throws
 * JSONException, so no half-filled Purchase exists.
 */
package com.telvadex.trieuphu2017.inapp;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String mSku;
    final String mToken;

    public Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        mSku = json.getString("productId");
        mToken = json.getString("purchaseToken");
    }

    public String getSku() {
        return mSku;
    }
}
