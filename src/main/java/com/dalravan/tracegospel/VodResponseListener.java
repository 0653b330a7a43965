package com.dalravan.tracegospel;

import android.util.Log;

import org.json.JSONObject;

/**
 * Logs the raw menu response, then hands it to parseElements.
 */
class VodResponseListener implements com.a.b.y<JSONObject> {

    private final VodActivity activity;

    VodResponseListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject result) {

        Log.e(VodActivity.TAG, result.toString());
        activity.parseElements(result);
    }
}
