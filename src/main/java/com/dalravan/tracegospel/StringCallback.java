package com.dalravan.tracegospel;

/**
 * Receives the chosen language. Each implementation forwards it to one fragment.
 */
public interface StringCallback {

  public void onResult(String language);
}
