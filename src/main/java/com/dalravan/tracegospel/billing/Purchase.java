/*
 * Parses a store purchase's JSON once, keeping the product id and developer payload as fields and
 * the raw text unchanged for getOriginalJson and toString.
 */
package com.dalravan.tracegospel.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A verified purchase, as the store described it in its JSON.
 */
public class Purchase {
    final String sku;
    final String developerPayload;
    final String originalJson;

    public Purchase(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // optString gives an empty string for a missing key, so only malformed JSON makes the
        // constructor throw.
        sku = object.optString("productId");
        developerPayload = object.optString("developerPayload");
        originalJson = json;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase:" + originalJson;
    }
}
