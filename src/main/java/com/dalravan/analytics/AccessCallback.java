package com.dalravan.analytics;

/**
 * Callbacks related to the access check for a channel.
 */
public interface AccessCallback {

    /**
     * Called when access to the channel is granted.
     */
    void onGranted();

    /**
     * Called when access is denied or the check fails.
     */
    void onDenied();
}
