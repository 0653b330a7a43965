/*
 * Success listener for the token post to the server; the response is ignored apart from a debug
 * log call.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class RegisterSuccessListener implements Response.Listener<JSONObject> {

  final GcmRegistrar registrar;

  RegisterSuccessListener(GcmRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public void onResponse(JSONObject response) {
    Log.d("", "");
  }
}
