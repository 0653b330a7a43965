package com.dalravan.tracegospel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a success dialog when the server reports status "ok". Pressing OK then restores purchases.
 */
class PaymentStatusListener implements com.a.b.y<JSONObject> {

  final PaymentActivity activity;

  PaymentStatusListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(JSONObject response) {
    try {
      String status = response.getString("status");
      // Any other status shows nothing. A missing key raises JSONException, which is only printed.
      if (status.compareTo("ok") == 0) {
        android.support.v7.a.ah alertDialogBuilder = new android.support.v7.a.ah(activity);

        alertDialogBuilder.a(R.string.payment_success_title);
        alertDialogBuilder.b(R.string.payment_success_message);
        alertDialogBuilder.a(android.R.string.ok, new PaymentSuccessClickListener(this));

        alertDialogBuilder.b().show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
