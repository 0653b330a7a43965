/*
 * Wraps one product's JSON description. The constructor parses the string once into fields, and
 * the getters and toString read them back.
 */
package com.dalravan.tracegospel.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String productId;
    String type;
    String price;
    String title;
    String description;
    String sku;
    String json;

    /**
     * Throws JSONException only when json is not a valid JSON object. optString turns each absent
     * key into an empty string, so no parsed field is null. The sku argument is stored as given.
     */
    public SkuDetails(String sku, String json) throws JSONException {
        this.sku = sku;
        this.json = json;
        JSONObject jsonObject = new JSONObject(this.json);
        productId = jsonObject.optString("productId");
        type = jsonObject.optString("type");
        price = jsonObject.optString("price");
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
