/*
 * Error listener for the token post to the server; it takes no action beyond a debug log call.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {

  final GcmRegistrar registrar;

  RegisterErrorListener(GcmRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.d("", "");
  }
}
