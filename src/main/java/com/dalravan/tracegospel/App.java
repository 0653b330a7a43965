package com.dalravan.tracegospel;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.dalravan.analytics.ActivityTracker;

import java.io.File;

/**
 * The application: holds the one request queue and registers the activity tracker that restarts
 * the statistics session after a long stay in the background.
 */
public class App extends Application {

    public static final String TAG = App.class.getSimpleName();

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // One dispatcher, so requests reach the server in the order they were queued.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()), 1);
            requestQueue.start();
        }
        return requestQueue;
    }
}
