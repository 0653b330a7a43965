package com.dalravan.tracegospel.billing;

/**
 * Told once billing setup has finished, successfully or not.
 */
public interface SetupListener {
    void onSetupFinished(IabResult result);
}
