/*
 * Volley error listener for the receipt request sent by PaymentActivity.sendReceipt; it shows a
 * payment-failed dialog with an OK button on that activity.
 */
package com.dalravan.tracegospel;

import android.support.v7.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PurchaseErrorListener implements Response.ErrorListener {

    private final PaymentActivity activity;

    PurchaseErrorListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(R.string.payment_failed_title);
            builder.setMessage(R.string.payment_failed_message);
            builder.setPositiveButton(android.R.string.ok, new PaymentErrorDialogListener(this));

            builder.create().show();

            // Runs after the dialog is shown. An error without a network response makes this
            // throw, and the catch only prints it, so the dialog still appears.
            new String( error.networkResponse.data );

        } catch(Exception e) {
            e.printStackTrace();
        }

    }
}
