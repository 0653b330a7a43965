/*
 * Finishes an in-app purchase. It dismisses the loading dialog, reports failures, consumes the
 * purchase, then sends its receipt and marks billing ready.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.dalravan.tracegospel.billing.IabResult;
import com.dalravan.tracegospel.billing.OnPurchaseFinishedListener;
import com.dalravan.tracegospel.billing.PaymentHelper;
import com.dalravan.tracegospel.billing.Purchase;

class PurchaseFinishedListener implements OnPurchaseFinishedListener {
  final PaymentActivity activity;

  PurchaseFinishedListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
    Log.d("IABilling", "Purchase finished: " + result + ", purchase: " + purchase);

    // The dialog may not exist if no loading dialog was shown before the purchase.
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    // In this branch, purchase is not used.
    if (result.isFailure()) {
      // A cancelled purchase gets no alert. Every other failure is shown to the user.
      if (result.getResponse() != PaymentHelper.USER_CANCELLED)
        activity.showAlert("Erreur: " + result);
      return;
    } else if (!activity.consumePurchase(purchase)) {
      activity.showError("Error purchasing. Authenticity verification failed.");
      return;
    } else {
      Log.d("IABilling", "Purchase successful.");
      // The receipt is sent as the raw bytes of the purchase's original JSON, in the platform's
      // default charset.
      activity.sendReceipt(purchase.getOriginalJson().getBytes());
      activity.billingReady = true;
    }
  }
}
