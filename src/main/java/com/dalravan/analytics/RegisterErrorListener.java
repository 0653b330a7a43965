package com.dalravan.analytics;

import com.a.b.ad;
import com.a.b.x;

/**
 * Error listener for the endpoint registration request.
 */
class RegisterErrorListener implements x {
    
    /** The session reference. */
    final Endpoint endpoint;

    /**
     * Instantiates a new register error listener.
     *
     * @param current the current
     */
    RegisterErrorListener(Endpoint current){
        endpoint=current;
    }

    /* (non-Javadoc)
     * @see com.a.b.x#a(com.a.b.ad)
     */
    @Override
    public void a(ad volleyError) {
        // Any request failure reports -21. endpointReady stays false, and nothing here retries.
        Endpoint.callbacks.onError(new Error(" (-21)"));

    }
}
