/*
 * Forwards a successful information-menu reply unchanged to the fragment's parseList, which
 * rebuilds the shown list from it.
 */
package com.dalravan.tracegospel.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Hands the information menu to the list fragment.
 */
class ListResponseListener implements Response.Listener<JSONObject> {
    final ListFragment fragment;

    ListResponseListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        fragment.parseList(response);
    }
}
