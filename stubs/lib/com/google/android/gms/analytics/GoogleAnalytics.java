// Stand-in for the Google analytics entry point.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriod) {
        // The stand-in trackers log each hit at once, so there is no batch to dispatch.
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
