package com.dalravan.tracegospel;

import android.util.Log;

/**
 * Logs "error" only; nothing is retried or shown to the user.
 */
class ReceiptErrorListener implements com.a.b.x {

    private final App app;

    ReceiptErrorListener(App app) {
        this.app = app;
    }

    @Override
    public void a(com.a.b.ad error) {
        Log.i(com.dalravan.tracegospel.App.TAG, "error");
    }
}
