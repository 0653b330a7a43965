/*
 * Click listener for the OK button of the payment-failed dialog; the click adds nothing beyond the
 * dialog's default dismissal.
 */
package com.dalravan.tracegospel;

import android.content.DialogInterface;

class PaymentErrorDialogListener implements DialogInterface.OnClickListener {

    private final PurchaseErrorListener errorListener;

    PaymentErrorDialogListener(PurchaseErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
