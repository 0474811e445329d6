/*
 * Binds to the Play Store's billing service and wraps its buy, owned-purchase and consume calls,
 * reporting each outcome to a listener as an IabResult. startSetup must run first: mService is set
 * only once the binding connects, and the other calls depend on it. A purchase takes two steps.
 * launchPurchaseFlow opens the store's buy screen and stores the request code and listener.
 * handleActivityResult, fed from the activity's results, matches that code, checks the data's RSA
 * signature against the constructor's key and reports the Purchase. Inventory queries and consumes
 * are posted to the main thread.
 */
package com.telvadex.trieuphu2017.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Talks to the Play Store's billing service v3. Own codes: -1001 failed, -1003 not verified. */
public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Runs the queryInventoryAsync and consumeAsync work on the main thread, after the posting
     * call returns, not on a background thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * Request code of the pending buy screen; handleActivityResult claims only results that carry
     * it.
     */
    private int mRequestCode;
    /**
     * Set only after a buy screen has started and cleared on the first matching result, so each
     * flow is reported once.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                // Asks about API version 3 for one-time "inapp" items; the returned code, where 0
                // means supported, becomes the setup result.
                int response = mService.isBillingSupported(3, mContext.getPackageName(), "inapp");
                listener.onIabSetupFinished(new IabResult(response));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The Play Store package is named explicitly because Android rejects implicit service
        // intents from API 21 on.
        mContext.bindService(intent.setPackage("com.android.vending"), mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        // The store returns a BUY_INTENT only with response code 0; any other code is passed
        // straight to the listener with no purchase.
        Bundle buy = mService.getBuyIntent(3, mContext.getPackageName(), sku, "inapp", "");
        int response = buy.getInt("RESPONSE_CODE");
        try {
            if (response == 0) {
                // The outcome returns through onActivityResult under this request code. The code
                // and listener are stored only after the start succeeds, so a failed start leaves
                // no pending flow.
                activity.startIntentSenderForResult(((PendingIntent) buy.getParcelable("BUY_INTENT")).getIntentSender(),
                        requestCode, new Intent(), 0, 0, 0);
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                return;
            }
        } catch (Exception e) {
            // Any exception while starting the buy screen, such as a null BUY_INTENT, is reported
            // below as -1001.
            response = -1001;
        }
        listener.onIabPurchaseFinished(new IabResult(response), null);
    }

    /** False for any result but the purchase flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        if (requestCode != mRequestCode || listener == null) {
            return false;
        }
        // Cleared before the listener runs, so a new flow that the listener starts is not wiped
        // out afterwards.
        mPurchaseListener = null;
        if (resultCode != Activity.RESULT_OK) {
            // A buy screen that ends without RESULT_OK is reported as code 1 with no purchase.
            listener.onIabPurchaseFinished(new IabResult(1), null);
            return true;
        }
        Purchase purchase = null;
        try {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            // Verifies SHA1withRSA over the UTF-8 bytes of the exact purchase JSON, using the
            // constructor's base64 X.509 public key.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            verifier.update(purchaseData.getBytes("UTF-8"));
            // Only verified data is parsed. A signature that does not match, like a JSON parse
            // error, leaves purchase null.
            if (verifier.verify(Base64.decode(data.getStringExtra("INAPP_DATA_SIGNATURE"), Base64.DEFAULT))) {
                purchase = new Purchase(purchaseData);
            }
        } catch (Exception e) {
            // No data, or a key or signature that doesn't decode: the purchase doesn't verify.
        }
        // Example: a valid signature and valid JSON give 0 with the Purchase; any failure gives
        // -1003 with null.
        int response = purchase == null ? -1003 : 0;
        listener.onIabPurchaseFinished(new IabResult(response), purchase);
        return true;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        mHandler.post(() -> {
            Inventory inventory = new Inventory();
            // No continuation token is passed, so this reads the first page of owned items.
            Bundle owned = mService.getPurchases(3, mContext.getPackageName(), "inapp", null);
            int response = owned.getInt("RESPONSE_CODE");
            try {
                // Keyed by SKU, so a later entry with the same SKU replaces an earlier one.
                for (String data : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                    Purchase purchase = new Purchase(data);
                    inventory.mPurchases.put(purchase.getSku(), purchase);
                }
            } catch (JSONException e) {
                // A list that fails to parse still hands over the purchases read before the
                // failing entry, but with -1001.
                response = -1001;
            }
            listener.onQueryInventoryFinished(new IabResult(response), inventory);
        });
    }

    /** With no purchase, no token is consumed, which fails. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        // The service's code for consuming the token, 0 on success, becomes the result; the same
        // purchase object is passed back.
        mHandler.post(() -> listener.onConsumeFinished(purchase, new IabResult(mService.consumePurchase(3,
                mContext.getPackageName(), purchase == null ? null : purchase.mToken))));
    }

    public void dispose() {
        // Unbinds the connection that startSetup created, so it needs startSetup to have run.
        mContext.unbindService(mServiceConn);
    }
}
