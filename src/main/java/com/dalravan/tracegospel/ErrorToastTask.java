/*
 * Runnable that shows a long toast with the network-error string, reaching a context through the
 * chain holder.parent.statusListener.activity.
 */
package com.dalravan.tracegospel;

import android.widget.Toast;

class ErrorToastTask implements Runnable {

    private final  RestorePurchaseCallback holder;

    ErrorToastTask(RestorePurchaseCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        Toast.makeText(
                holder.parent.statusListener.activity.context,
                holder.parent.statusListener.activity.getResources().getString(R.string.smv_error_network),
                Toast.LENGTH_LONG).show();
    }
}
