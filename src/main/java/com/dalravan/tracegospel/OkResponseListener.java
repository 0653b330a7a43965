package com.dalravan.tracegospel;

import android.util.Log;

/**
 * Logs "OK" only; the response body is ignored.
 */
class OkResponseListener implements com.a.b.y<String> {

    private final App app;

    OkResponseListener(App app) {
        this.app = app;
    }

    @Override
    public void a(String response) {
        Log.i(App.TAG, "OK");
    }
}
