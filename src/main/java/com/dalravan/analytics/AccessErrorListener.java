package com.dalravan.analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the live access check request.
 */
class AccessErrorListener implements Response.ErrorListener {

    /** The session reference. */
    final Endpoint endpoint;
    
    /** The access callback. */
    final AccessCallback callback;

    /**
     * Instantiates a new access error listener.
     *
     * @param session the session
     * @param callback the callback
     */
    AccessErrorListener(Endpoint session , AccessCallback callback){
        this.endpoint = session;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network or server failures are reported as a denial, the same as a refused check.
        callback.onDenied();
    }
}
