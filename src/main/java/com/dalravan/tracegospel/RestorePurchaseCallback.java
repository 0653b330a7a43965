/*
 * Token callback after payment success: on success the payment screen returns RESULT_OK and
 * closes; on failure an error task runs on the UI thread.
 */
package com.dalravan.tracegospel;

import android.app.Activity;

import com.dalravan.analytics.TokenCallback;

class RestorePurchaseCallback implements TokenCallback {

  final PaymentSuccessClickListener parent;
  final PaymentActivity activity;

  RestorePurchaseCallback(PaymentSuccessClickListener paymentSuccessClickListener, PaymentActivity activity) {
    parent = paymentSuccessClickListener;
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    // The result must be set before finish so the calling activity receives it.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onFailure() {
    parent.statusListener.activity.runOnUiThread(new ErrorToastTask(this));

  }
}
