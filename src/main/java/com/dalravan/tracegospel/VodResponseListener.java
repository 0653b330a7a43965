/*
 * Volley success listener for VodActivity's menu request; it logs the whole JSON response at error
 * level under VodActivity.TAG and hands it to parseElements, which rebuilds the list.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class VodResponseListener implements Response.Listener<JSONObject> {

    private final VodActivity activity;

    VodResponseListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {

        Log.e(VodActivity.TAG, result.toString());
        activity.parseElements(result);
    }
}
