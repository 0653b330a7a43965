/*
 * Receives a successful menu response, logs its full text at error level and hands it to
 * HomeFragment.parseMenu, which rebuilds the header and list.
 */
package com.dalravan.tracegospel.fragment;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class MenuResponseListener implements Response.Listener<JSONObject> {
    final HomeFragment fragment;

    MenuResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e(HomeFragment.TAG, response.toString());
        fragment.parseMenu(response);
    }
}
