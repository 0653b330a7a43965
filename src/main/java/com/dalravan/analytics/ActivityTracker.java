package com.dalravan.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * Tracks foreground state by counting lifecycle events, and starts a new statistics session after
 * five minutes in the background.
 */
public class ActivityTracker implements android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Holds the session deadline, set to stop time plus five minutes; null while in the
     * foreground.
     */
    private Date sessionExpiry = null; /**< time after which the session expires */
    /**
     * Set once to the first started activity and never replaced.
     */
    private Activity currentActivity = null;
    private int stoppedCount;
    private int startedCount;

    private static final String TAG = ActivityTracker.class.getSimpleName();

    /**
     * Checks through reflection whether the app's class loader has
     * already loaded the given class.
     */
    private boolean isClassLoaded(String className){
        Method findClass = null;
        Object loadedClass = null;

        try {
            // findLoadedClass is protected, so it is reached through reflection. Any reflective
            // failure makes the method return false.
            findClass = ClassLoader.class.getDeclaredMethod(
                    "findLoadedClass", String.class);
            findClass.setAccessible(true);
            loadedClass = findClass.invoke(ActivityTracker.class.getClassLoader(),
                    className);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        if (loadedClass!=null){
            return true;
        } else {
            return false;
        }

    }

    /**
     * More onStart calls than onStop calls means an activity is still
     * in the foreground.
     *
     * @return
     */
    public boolean isForeground(){
        // startedCount grows in onActivityStarted and stoppedCount in onActivityStopped, so one
        // start and one stop balance out.
        return startedCount > stoppedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;

        if (currentActivity == null) {
            // First run of the application
            currentActivity = activity;
        } else {
            // Only activities of the first activity's class restart or restore the session.
            if (currentActivity.getClass().equals(activity.getClass()) ) {
                Date now = new Date(System.currentTimeMillis());
                // Past the deadline a new session starts. Within it the old session resumes, but
                // only if the named class is loaded.
                if (sessionExpiry != null && now.after(sessionExpiry)) {
                    // we have been on the background longer than the session timeout
                    StatsTracker.trackEndpointSession();

                    // reset the state of the flag
                    sessionExpiry = null;

                } else {
                    if (isClassLoaded("com.dalravan.analytics.StatsTracker")){
                        StatsTracker.sessionReady=true;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When stops catch up with resumes, the app counts as backgrounded and the five-minute
        // deadline is set.
        stoppedCount++;
        Log.w("test", "application is being backgrounded: " + (startedCount == stoppedCount));
        // The app has entered the background
        if (!isForeground()) {
                    // Set the time after which the session should expire (5 minutes)
                    sessionExpiry = new Date(System.currentTimeMillis() + 5*60*1000);

                    // we should not unload the StatsTracker, only set sessionReady to false
                    if (isClassLoaded("com.dalravan.analytics.StatsTracker")){
                        // Statistics then queue instead of sending until the session is marked
                        // ready again.
                        StatsTracker.sessionReady=false;
                    }

        } else {
            // still in the foreground, reset the flag
            sessionExpiry = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (currentActivity.getClass() == activity.getClass()) {

        }

    }
}
