/*
 * Opens the live stream on the main activity, reached through the purchase callback chain.
 */
package com.dalravan.tracegospel;

class OpenLiveStreamRunnable implements Runnable {

  final PurchaseResultCallback purchaseCallback;

  OpenLiveStreamRunnable(PurchaseResultCallback purchaseResultCallback) {
    purchaseCallback = purchaseResultCallback;
  }

  @Override
  public void run() {
    purchaseCallback.checkCallback.activity.openLiveStream();
  }
}
