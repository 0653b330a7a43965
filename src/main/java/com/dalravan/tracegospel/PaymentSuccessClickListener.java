/*
 * After the success dialog is confirmed, refreshes the API token; the restore callback then closes
 * the payment screen.
 */
package com.dalravan.tracegospel;

import android.content.DialogInterface;

class PaymentSuccessClickListener implements DialogInterface.OnClickListener {

  final PaymentStatusListener statusListener;

  PaymentSuccessClickListener(PaymentStatusListener statusListener) {
    this.statusListener = statusListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The cast throws if the held context is not a PaymentActivity.
    PaymentActivity activity = (PaymentActivity) statusListener.activity.context;

    MainActivity.apiClient.ensureValidToken(new RestorePurchaseCallback(this, activity));
  }
}
