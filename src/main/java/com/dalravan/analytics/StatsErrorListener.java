package com.dalravan.analytics;

import android.util.Log;

import com.a.b.ad;
import com.a.b.x;

/**
 * Error listener for statistics requests.
 */
final class StatsErrorListener implements x {
    
    /* (non-Javadoc)
     * @see com.a.b.x#a(com.a.b.ad)
     */
    @Override
    public void a(ad volleyError) {
        // Failed statistics are dropped, not requeued.
        Log.d("","");
    }
}
