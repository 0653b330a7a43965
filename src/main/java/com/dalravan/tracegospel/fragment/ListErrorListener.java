/*
 * Handles a failed information-menu request by writing one error line to the log; the fragment is
 * not touched, so its list keeps its items.
 */
package com.dalravan.tracegospel.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs; the list keeps whatever it showed before.
 */
class ListErrorListener implements Response.ErrorListener {
    final ListFragment fragment;

    ListErrorListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ListFragment.TAG, "Error");
    }
}
