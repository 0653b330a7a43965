package com.dalravan.analytics;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for statistics requests. A failed endpoint session
 * request is sent again a minute later.
 */
final class StatsErrorListener implements Response.ErrorListener, Runnable {

    /** The endpoint flag. */
    final boolean endpointFlag;

    /**
     * Instantiates a new stats error listener.
     */
    StatsErrorListener(boolean endpointFlag){
        this.endpointFlag=endpointFlag;
    }
    
    /* (non-Javadoc)
     * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Failed statistics are dropped, not requeued. A failed session is tracked again, since
        // queued statistics wait for its success.
        Log.d("","");
        if (endpointFlag){
            new Handler().postDelayed(this, 60*1000);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        StatsTracker.trackEndpointSession();
    }
}
