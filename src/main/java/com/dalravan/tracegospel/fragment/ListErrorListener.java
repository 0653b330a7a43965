package com.dalravan.tracegospel.fragment;

import android.util.Log;

import com.a.b.ad;
import com.a.b.x;

/**
 * Only logs; the list keeps whatever it showed before.
 */
class ListErrorListener implements x {
    final ListFragment fragment;

    ListErrorListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ad error) {
        Log.e(ListFragment.TAG, "Error");
    }
}
