package com.dalravan.analytics;

/**
 * Endpoint callbacks
 *
 */
public interface EndpointCallback{

    /**
     * This method should be invoked when the endpoint is initialized and ready.
     */
    void onReady();

    /**
     * This method should be invoked when there is an error during endpoint init.
     * @param e The error
     */
    void onError(Error e);
}
