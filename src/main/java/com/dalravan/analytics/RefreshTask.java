package com.dalravan.analytics;

import java.util.Date;

/**
 * Task that runs when the handler is refreshed.
 */
class RefreshTask implements Runnable{
    
    /** The endpoint reference. */
    final Endpoint endpoint;

    /**
     * Instantiates a new refresh task.
     *
     * @param endpoint the endpoint
     */
    RefreshTask(Endpoint endpoint){
        this.endpoint = endpoint;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // check if token valid
        Date currentTime = new Date();
        long remainingTime = endpoint.expiryTime.getTime() - currentTime.getTime();
        // Same one-minute margin as ensureValidToken. Fetching ends this loop, and the next
        // successful token response posts the task again on a new handler.
        if (remainingTime < 60*1000) {
            // fetch a new access_token
            endpoint.fetchToken(null);
        } else {
            // call again in one minute
            endpoint.handler.postDelayed(this, endpoint.refreshIntervalMs);
        }
    }
}
