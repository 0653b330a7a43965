package com.dalravan.analytics;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class StatsRequest.
 */
final class StatsRequest extends StringRequest {

    /** The request params received from the calling class. */
    final HashMap requestParams;

    /**
     * Instantiates a new stats request.
     *
     * @param method the method
     * @param url the url
     * @param responseListener the response listener
     * @param errorListener the error listener
     * @param params the params
     */
    StatsRequest(int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, HashMap params) {
            super(method, url, responseListener, errorListener);

            // Kept by reference, so keys added later to the same map still reach the request.
            requestParams=params;
    }

    /* (non-Javadoc)
     * @see com.android.volley.Request#getParams()
     */
    @Override
    protected Map<String, String> getParams() {
        // Returns the map from the constructor, including the endpoint_key that sendStats added.
        return requestParams;
    }

}
