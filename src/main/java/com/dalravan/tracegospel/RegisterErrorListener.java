package com.dalravan.tracegospel;

import android.util.Log;

/**
 * Error callback for the token post. The error is not acted on.
 */
class RegisterErrorListener implements com.a.b.x {

  final GcmRegistrar registrar;

  RegisterErrorListener(GcmRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public void a(com.a.b.ad error) {
    Log.d("", "");
  }
}
