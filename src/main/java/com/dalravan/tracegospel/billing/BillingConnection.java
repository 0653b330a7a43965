/*
 * Relays the billing service's binder callbacks to PaymentHelper, carrying along the setup
 * listener that onConnected must answer.
 */
package com.dalravan.tracegospel.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Finishes billing setup once the store's service is bound.
 */
class BillingConnection implements ServiceConnection {
    final PaymentHelper helper;
    final SetupListener listener;

    BillingConnection(PaymentHelper helper, SetupListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        helper.onConnected(binder, listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the service reference is dropped; the connection stays set in the helper, so
        // dispose still unbinds it.
        helper.service = null;
    }
}
