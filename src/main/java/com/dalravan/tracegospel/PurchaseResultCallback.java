/*
 * Acts on the live access answer. Both outcomes dismiss the progress dialog. Access granted opens
 * the live stream on the UI thread, and access denied starts the payment screen.
 */
package com.dalravan.tracegospel;

import android.content.Intent;

import com.dalravan.analytics.AccessCallback;

class PurchaseResultCallback implements AccessCallback {

  final PurchaseCheckCallback checkCallback;

  PurchaseResultCallback(PurchaseCheckCallback purchaseCheckCallback) {
    checkCallback = purchaseCheckCallback;
  }

  @Override
  public void onGranted() {
    checkCallback.activity.progressDialog.dismiss();
    checkCallback.activity.runOnUiThread(new OpenLiveStreamRunnable(this));
  }

  @Override
  public void onDenied() {
    checkCallback.activity.progressDialog.dismiss();
    Intent myIntent = new Intent(checkCallback.activity.getApplicationContext(), PaymentActivity.class);
    // The payment result comes back under paymentRequestCode.
    checkCallback.activity.startActivityForResult(myIntent, MainActivity.paymentRequestCode);
  }
}
