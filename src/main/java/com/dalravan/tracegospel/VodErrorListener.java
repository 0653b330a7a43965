/*
 * Volley error listener for VodActivity's menu request; it logs "Error" under VodActivity.TAG,
 * leaves the list unchanged and shows nothing to the user.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VodErrorListener implements Response.ErrorListener {

    private final VodActivity activity;

    VodErrorListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(VodActivity.TAG, "Error");
    }
}
