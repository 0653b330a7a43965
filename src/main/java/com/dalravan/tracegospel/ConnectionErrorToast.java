/*
 * Shows the connection-error message as a long toast, using the application context of the main
 * activity held by the purchase check callback.
 */
package com.dalravan.tracegospel;

import android.widget.Toast;

class ConnectionErrorToast implements Runnable {

  final PurchaseCheckCallback callback;

  ConnectionErrorToast(PurchaseCheckCallback purchaseCheckCallback) {
    callback = purchaseCheckCallback;
  }

  @Override
  public void run() {
    Toast.makeText(callback.activity.getApplicationContext(),
            com.dalravan.tracegospel.R.string.error_connexion, Toast.LENGTH_LONG).show();
  }
}
