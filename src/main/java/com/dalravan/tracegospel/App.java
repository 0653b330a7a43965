package com.dalravan.tracegospel;

import android.app.Application;

import com.a.b.u;
import com.dalravan.analytics.ActivityTracker;

/**
 * The application: holds the one request queue and registers the activity tracker that restarts
 * the statistics session after a long stay in the background.
 */
public class App extends Application {

    public static final String TAG = App.class.getSimpleName();

    private u requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public synchronized u getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new u();
        }
        return requestQueue;
    }
}
