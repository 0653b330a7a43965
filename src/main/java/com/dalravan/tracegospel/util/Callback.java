/*
 * Single-method callback that signals completion with no result value.
 */
package com.dalravan.tracegospel.util;

public interface Callback {
    public void onDone();
}
