// Stand-in for the app store's billing service (tests and the local start only, not the app):
// billing and subscriptions are supported, product details come from the catalogue its creator
// gives, nothing is owned and no purchase goes through, unless a test's own call adds an owned one.
package store;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;

public class BillingStore extends IInAppBillingService.Stub {
    /** Answer to every buy request: this stand-in takes no payment. */
    public static final int REFUSED = 6;

    private final Map<String, String> prices;
    private final ArrayList<String> ownedData = new ArrayList<String>();
    private final ArrayList<String> ownedSignatures = new ArrayList<String>();

    /** @param prices the subscriptions on sale: product id to price text */
    public BillingStore(Map<String, String> prices) {
        this.prices = prices;
    }

    /** Serves the app's bind request for the store's billing service in this Robolectric app. */
    public void register(Application app) {
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), this);
    }

    /** A test's own call: the store reports this subscription as owned, with this signature. */
    public void addOwned(String purchaseJson, String signature) {
        ownedData.add(purchaseJson);
        ownedSignatures.add(signature);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return "inapp".equals(type) || "subs".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if ("subs".equals(type) && prices.containsKey(sku)) {
                try {
                    details.add(new JSONObject().put("productId", sku).put("type", type)
                            .put("price", prices.get(sku)).put("title", sku).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", REFUSED);
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type) {
        boolean subs = "subs".equals(type);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", subs ? ownedData : new ArrayList<String>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", subs ? ownedSignatures : new ArrayList<String>());
        return answer;
    }
}
