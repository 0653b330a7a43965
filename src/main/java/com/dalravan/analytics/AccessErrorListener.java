package com.dalravan.analytics;

import com.a.b.ad;
import com.a.b.x;

/**
 * Error listener for the live access check request.
 */
class AccessErrorListener implements x {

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
     * @see com.a.b.x#a(com.a.b.ad)
     */
    @Override
    public void a(ad volleyError) {
        // Network or server failures are reported as a denial, the same as a refused check.
        callback.onDenied();
    }
}
