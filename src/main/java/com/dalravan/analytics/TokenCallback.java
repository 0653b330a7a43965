package com.dalravan.analytics;

/**
 * Callbacks related to the refresh of the access token.
 *
 */
public interface TokenCallback{

    /**
     * Called when a valid access token is available.
     */
    void onSuccess();


    /**
     * Called when the access token could not be obtained.
     */
    void onFailure();
}
