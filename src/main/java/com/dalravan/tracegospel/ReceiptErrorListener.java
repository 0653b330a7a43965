/*
 * Volley error listener that logs the text "error" under App.TAG, without the VolleyError details
 * and without any message to the user.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReceiptErrorListener implements Response.ErrorListener {

    private final App app;

    ReceiptErrorListener(App app) {
        this.app = app;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i(com.dalravan.tracegospel.App.TAG, "error");
    }
}
