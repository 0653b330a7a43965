// Stand-in for the Google analytics tracker, under the name the app calls; it logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class r {
    private final String trackingId;
    private String screenName;

    r(String trackingId) {
        this.trackingId = trackingId;
    }

    // The three settings switch collection features the stand-in does not have.
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " screen=" + screenName + " " + hit);
    }
}
