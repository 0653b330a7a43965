package com.dalravan.analytics;

import com.android.volley.Response;

/**
 * Response listener for statistics requests. For the endpoint session
 * request it flushes the pending stats and marks the session as ready.
 */
final class SessionResponseListener implements Response.Listener<String> {
    
    /** The endpoint flag. */
    final boolean endpointFlag;

    /**
     * Instantiates a new session response listener.
     */
    SessionResponseListener(boolean endpointFlag){
        this.endpointFlag=endpointFlag;
    }

    /* (non-Javadoc)
     * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
     */
    @Override
    public void onResponse(String s) {
        // The response body is not inspected. Any success for the session request flushes the
        // queue before sessionReady is set.
        if (endpointFlag){
            StatsTracker.flushPendingStats();
            StatsTracker.sessionReady = true;
        }
    }
}
