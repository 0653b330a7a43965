package com.dalravan.tracegospel;

/**
 * Shows the payment-failed dialog when the receipt request fails.
 */
class PurchaseErrorListener implements com.a.b.x {

    private final PaymentActivity activity;

    PurchaseErrorListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.b.ad error) {
        // Any exception while building the dialog or reading the error is caught and printed, so
        // it never propagates to the caller.
        try {
            android.support.v7.a.ah builder = new android.support.v7.a.ah(activity);

            builder.a(R.string.payment_failed_title);
            builder.b(R.string.payment_failed_message);
            builder.a(android.R.string.ok, new PaymentErrorDialogListener(this));

            builder.b().show();

            new String( error.a.b );

        } catch(Exception e) {
            e.printStackTrace();
        }

    }
}
