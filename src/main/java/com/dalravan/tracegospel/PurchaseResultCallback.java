package com.dalravan.tracegospel;

import android.content.Intent;

import com.dalravan.analytics.AccessCallback;

/**
 * If access is granted, opens the live stream. If access is denied, opens the payment screen.
 */
class PurchaseResultCallback implements AccessCallback {

  final PurchaseCheckCallback outer;

  PurchaseResultCallback(PurchaseCheckCallback purchaseCheckCallback) {
    outer = purchaseCheckCallback;
  }

  @Override
  public void onGranted() {
    outer.activity.progressDialog.dismiss();
    // Only opening the stream is posted to the UI thread. The dismiss calls and the payment start
    // run on the callback thread.
    outer.activity.runOnUiThread(new ShowPaymentRunnable(this));
  }

  @Override
  public void onDenied() {
    outer.activity.progressDialog.dismiss();
    Intent myIntent = new Intent(outer.activity.getApplicationContext(), PaymentActivity.class);
    // The payment result comes back under loginRequestCode.
    outer.activity.startActivityForResult(myIntent, MainActivity.loginRequestCode);
  }
}
