package com.dalravan.tracegospel;

import android.util.Log;

/**
 * Logs only; the list keeps whatever it showed before and the user gets no message.
 */
class VodErrorListener implements com.a.b.x {

    private final VodActivity activity;

    VodErrorListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.b.ad error) {
        Log.e(VodActivity.TAG, "Error");
    }
}
