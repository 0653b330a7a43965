package com.dalravan.tracegospel.fragment;

import com.a.b.y;

import org.json.JSONObject;

/**
 * Hands the information menu to the list fragment.
 */
class ListResponseListener implements y<JSONObject> {
    final ListFragment fragment;

    ListResponseListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(JSONObject response) {
        fragment.parseList(response);
    }
}
