package com.dalravan.tracegospel.fragment;

import android.util.Log;

import com.a.b.ad;
import com.a.b.x;

/**
 * Only logs. There is no retry, and the list keeps whatever it showed before.
 */
class MenuErrorListener implements x {
    final HomeFragment fragment;

    MenuErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ad error) {
        Log.e(HomeFragment.TAG, "Error");
    }
}
