/*
 * Handles the payment server's JSON reply. A status of "ok" shows a success dialog whose button
 * continues to the token check.
 */
package com.dalravan.tracegospel;

import android.support.v7.app.AlertDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentStatusListener implements Response.Listener<JSONObject> {

  final PaymentActivity activity;

  PaymentStatusListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(JSONObject response) {
    try {
      String status = response.getString("status");
      // compareTo returning 0 means an exact, case-sensitive match; any other status shows
      // nothing.
      if (status.compareTo("ok") == 0) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle(R.string.payment_success_title);
        alertDialogBuilder.setMessage(R.string.payment_success_message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new PaymentSuccessClickListener(this));

        alertDialogBuilder.create().show();
      }
    } catch (JSONException e) {
      // A reply with no "status" field lands here and is only printed, so the user sees no dialog.
      e.printStackTrace();
    }
  }
}
