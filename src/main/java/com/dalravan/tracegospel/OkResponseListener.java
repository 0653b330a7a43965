/*
 * Volley success listener for string responses; each response only logs "OK" under App.TAG.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.android.volley.Response;

class OkResponseListener implements Response.Listener<String> {

    private final App app;

    OkResponseListener(App app) {
        this.app = app;
    }

    @Override
    public void onResponse(String response) {
        Log.i(App.TAG, "OK");
    }
}
