package com.dalravan.tracegospel;

/**
 * Opens the live stream on the UI thread after access is granted.
 */
class ShowPaymentRunnable implements Runnable {

  final PurchaseResultCallback purchaseCallback;

  ShowPaymentRunnable(PurchaseResultCallback purchaseResultCallback) {
    purchaseCallback = purchaseResultCallback;
  }

  @Override
  public void run() {
    purchaseCallback.outer.activity.openLiveStream();
  }
}
