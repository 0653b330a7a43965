/*
 * Wraps the store's in-app billing service, API version 3, for this app's package. startSetup
 * comes first: its bind reaches BillingConnection, which calls onConnected to keep the service and
 * learn whether in-app items and subscriptions are supported. Inventory queries then run through
 * InventoryTask and queryInventory. A purchase started by launchPurchaseFlow finishes only when
 * the activity passes its result to handleActivityResult. Purchase data becomes a Purchase object
 * only after verify accepts its signature, and dispose unbinds and clears the service.
 */
package com.dalravan.tracegospel.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to the store's billing service: setup, inventory, purchase flow. Every purchase the store
 * reports is checked against the app's public key, and only verified ones are kept.
 */
public class PaymentHelper {
    static final String TAG = "IABilling";
    static final int API_VERSION = 3;
    /**
     * 0 and 3 are store response codes; the negative codes are this helper's own, for a failed
     * binder call, unparsable or unverified data, or a cancelled purchase.
     */
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    static final int REMOTE_ERROR = -1001;
    static final int BAD_RESPONSE = -1002;
    static final int VERIFICATION_FAILED = -1003;
    public static final int USER_CANCELLED = -1005;

    final Context context;
    private final String signatureKey;
    /**
     * Null until onConnected runs, and again after a disconnect or dispose; the query and purchase
     * methods call it directly.
     */
    IInAppBillingService service;
    private BillingConnection connection;
    /**
     * True only when both inapp and subs answer OK during setup; it decides whether queryInventory
     * also walks subscriptions.
     */
    private boolean subscriptions;
    private boolean debugLogging;
    /**
     * Kept with purchaseListener so that handleActivityResult can tell its own result from other
     * activity results.
     */
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;

    /**
     * @param key the app's public key, base64 X.509, that signs the store's purchase data
     */
    public PaymentHelper(Context context, String key) {
        // Binding and unbinding use the application context, so the helper does not hold on to the
        // caller's activity.
        this.context = context.getApplicationContext();
        signatureKey = key;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    /**
     * Binds the store's billing service; the listener hears the result once it answers.
     */
    public void startSetup(SetupListener listener) {
        connection = new BillingConnection(this, listener);
        // The intent is limited to the store's package, so only that package's service can answer
        // the bind.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // A refused bind drops the connection, so dispose will not unbind it, and the listener
            // hears BILLING_UNAVAILABLE at once instead of through a callback.
            connection = null;
            listener.onSetupFinished(new IabResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    void onConnected(IBinder binder, SetupListener listener) {
        service = IInAppBillingService.Stub.asInterface(binder);
        try {
            int response = service.isBillingSupported(API_VERSION, context.getPackageName(), "inapp");
            // Subscriptions are asked about only if in-app billing works; if inapp answers 3, the
            // subs call is skipped and subscriptions stays false.
            subscriptions = response == OK
                    && service.isBillingSupported(API_VERSION, context.getPackageName(), "subs") == OK;
            // The reported result follows the inapp answer alone; a subs refusal only leaves
            // subscriptions false.
            listener.onSetupFinished(new IabResult(response, response == OK ? "Setup successful." : "Billing is not supported."));
        } catch (RemoteException e) {
            listener.onSetupFinished(new IabResult(REMOTE_ERROR, "Remote exception during setup."));
        }
    }

    public boolean subscriptionsSupported() {
        return subscriptions;
    }

    /**
     * Queries owned purchases (and, if asked, the details of skus) off the main thread; the
     * listener hears the result on the main thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, InventoryListener listener) {
        new InventoryTask(this, querySkuDetails, skus, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    IabResult queryInventory(Inventory inventory, boolean querySkuDetails, List<String> skus) throws RemoteException, JSONException {
        // With subscriptions the loop runs twice and fills one inventory; if the subs pass fails,
        // the inapp purchases already added stay in it.
        String[] types = subscriptions ? new String[] {"inapp", "subs"} : new String[] {"inapp"};
        for (String type : types) {
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), type);
            if (owned.getInt("RESPONSE_CODE") != OK) {
                return new IabResult(owned.getInt("RESPONSE_CODE"), "Error refreshing inventory.");
            }
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data and signature lists run in parallel: entry i of each belongs to the same
            // purchase.
            for (int i = 0; i < data.size(); i++) {
                if (verify(data.get(i), signatures.get(i))) {
                    Purchase purchase = new Purchase(data.get(i));
                    // Keyed by sku, so a later entry for the same sku replaces an earlier one.
                    inventory.purchases.put(purchase.sku, purchase);
                } else {
                    Log.w(TAG, "Purchase signature verification failed; not adding item.");
                }
            }
            if (querySkuDetails) {
                Bundle query = new Bundle();
                // Copied because the bundle takes an ArrayList, while callers may pass any List.
                query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
                Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), type, query);
                if (details.getInt("RESPONSE_CODE") != OK) {
                    return new IabResult(details.getInt("RESPONSE_CODE"), "Error refreshing product details.");
                }
                for (String json : details.getStringArrayList("DETAILS_LIST")) {
                    // Each details entry is tagged with the type of the current pass, inapp or
                    // subs.
                    SkuDetails sku = new SkuDetails(type, json);
                    inventory.skuDetails.put(sku.getProductId(), sku);
                }
            }
        }
        return new IabResult(OK, "Inventory refresh successful.");
    }

    /**
     * Asks the store for the buy screen of sku; a refusal reaches the listener at once, a purchase
     * through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnPurchaseFinishedListener listener, String developerPayload) {
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, developerPayload);
            int response = buy.getInt("RESPONSE_CODE");
            if (response != OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
            // Stored only after the store accepts, so a refused request leaves any pending flow's
            // code and listener as they were.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The store's screen reports to activity.onActivityResult under requestCode, and from
            // there it must be passed to handleActivityResult.
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(REMOTE_ERROR, "Failed to send intent."), null);
        }
    }

    /**
     * Ends a purchase flow started here; results of other requests are left to the caller.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or one that arrives when no flow is pending, returns
        // false for the caller to handle.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener is called, so a repeated result with the same code is not
        // handled twice.
        purchaseListener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onIabPurchaseFinished(new IabResult(USER_CANCELLED, "User canceled."), null);
            return true;
        }
        String json = data.getStringExtra("INAPP_PURCHASE_DATA");
        // A missing RESPONSE_CODE counts as OK; code 0 with no purchase data then reports
        // BAD_RESPONSE, -1002.
        int response = data.getIntExtra("RESPONSE_CODE", OK);
        if (response != OK || json == null) {
            listener.onIabPurchaseFinished(new IabResult(response != OK ? response : BAD_RESPONSE, "Purchase failed."), null);
        } else if (!verify(json, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
            // A purchase that fails verification is reported with no Purchase object, so it is
            // never handed on.
            listener.onIabPurchaseFinished(new IabResult(VERIFICATION_FAILED, "Signature verification failed."), null);
        } else {
            try {
                listener.onIabPurchaseFinished(new IabResult(OK, "Success"), new Purchase(json));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        }
        return true;
    }

    /**
     * True only when signature is the store's SHA1withRSA signature of data under the app's key.
     */
    boolean verify(String data, String signature) {
        try {
            // The key is decoded from base64 and parsed as X.509 on every call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(signatureKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Any exception, such as a null or malformed signature or key, ends in false instead
            // of reaching the caller.
            log("Signature check failed: " + e);
            return false;
        }
    }

    public void dispose() {
        // Unbinds only if startSetup's bind was accepted; after a refused bind, connection is
        // already null.
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = null;
        service = null;
    }
}
