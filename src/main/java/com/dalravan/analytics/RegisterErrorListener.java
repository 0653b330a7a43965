package com.dalravan.analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the endpoint registration request.
 */
class RegisterErrorListener implements Response.ErrorListener {
    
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
     * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Any request failure reports -21. endpointReady stays false, and nothing here retries.
        Endpoint.callbacks.onError(new Error(" (-21)"));

    }
}
