package com.dalravan.tracegospel;

/**
 * Receives a JSON string result. Each implementation forwards it to one fragment.
 */
public interface StringCallback {

  public void onResult(String json);
}
