package com.dalravan.analytics;

import android.os.Handler;
import android.util.Log;

import com.a.b.ad;
import com.a.b.x;

/**
 * Error listener for statistics requests. A failed endpoint session
 * request is sent again a minute later.
 */
final class StatsErrorListener implements x, Runnable {

    /** The endpoint flag. */
    final boolean endpointFlag;

    /**
     * Instantiates a new stats error listener.
     */
    StatsErrorListener(boolean endpointFlag){
        this.endpointFlag=endpointFlag;
    }
    
    /* (non-Javadoc)
     * @see com.a.b.x#a(com.a.b.ad)
     */
    @Override
    public void a(ad volleyError) {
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
