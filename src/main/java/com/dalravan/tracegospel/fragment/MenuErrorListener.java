/*
 * Receives failed menu requests for HomeFragment and only logs a fixed message. The error details
 * are not used and the list stays as it was.
 */
package com.dalravan.tracegospel.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MenuErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    MenuErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(HomeFragment.TAG, "Error");
    }
}
