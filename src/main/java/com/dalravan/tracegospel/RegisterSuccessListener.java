package com.dalravan.tracegospel;

import android.util.Log;

import org.json.JSONObject;

/**
 * Success callback for the token post. The response is not inspected.
 */
class RegisterSuccessListener implements com.a.b.y<JSONObject> {

  final GcmRegistrar registrar;

  RegisterSuccessListener(GcmRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public void a(JSONObject response) {
    Log.d("", "");
  }
}
