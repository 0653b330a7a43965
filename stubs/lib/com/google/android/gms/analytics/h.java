// Stand-in for the Google analytics entry point, under the name the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

public class h {
    private static h instance;

    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    public void a(int dispatchPeriod) {
        // The stand-in trackers log each hit at once, so there is no batch to dispatch.
    }

    public r a(String trackingId) {
        return new r(trackingId);
    }
}
