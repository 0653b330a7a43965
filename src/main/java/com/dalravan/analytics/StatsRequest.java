package com.dalravan.analytics;

import com.a.b.x;
import com.a.b.y;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class StatsRequest.
 */
final class StatsRequest extends com.a.b.a.q {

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
    StatsRequest(int method, String url, y responseListener, x errorListener, HashMap params) {
            super(method, url, responseListener, errorListener);

            // Kept by reference, so keys added later to the same map still reach the request.
            requestParams=params;
    }

    /* (non-Javadoc)
     * @see com.a.b.a.q#n()
     */
    @Override
    protected Map<String, String> n() {
        // Returns the map from the constructor, including the endpoint_key that sendStats added.
        return requestParams;
    }

}
