package com.dalravan.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalravan.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * StatsTracker class, it is used to generate usage statistics
 * that will be uploaded to the statistics servers
 *
 */
public class StatsTracker {

    /** The log tag. */
    private static final String TAG = StatsTracker.getInstance().getClass().getSimpleName();

    /** The shared preferences. */
    private static SharedPreferences prefs;

    /** Whether the endpoint is properly initalized and session tracked. */
    public static boolean sessionReady = false;

    /** The singleton StatsTracker instance. */
    private static StatsTracker instance;

    /** The pending usage stats. */
    private static ArrayList<HashMap> pendingStats;

    /** The calling application context. */
    private static Context appContext;

    /** The Google Analytics tracker. */
    private static Tracker tracker;

    /**
     * Instantiates a new stats tracker.
     */
    private  StatsTracker() {

        // Reads the statics that Endpoint.init sets, so this constructor must run only after init
        // has stored the context, keys and preferences.
        appContext=Endpoint.appContext;

        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(appContext);
        googleAnalytics.setLocalDispatchPeriod(1);
        // The index comes from ConfigKey order, so the analytics ID must be the first entry of the
        // app key array.
        tracker = googleAnalytics.newTracker(Endpoint.appKeys[ConfigKey.SMV_AnalyticsID.ordinal()]);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(false);

        // Queued events live only in memory until a flush sends them.
        pendingStats=new ArrayList<HashMap>();

        prefs=Endpoint.prefs;
    }

    /**
     * Fetches and returns the signleton instance reference.
     * @return
     */
    public static synchronized StatsTracker getInstance() {

        // Synchronized, so concurrent first calls still build a single instance.
        if ( instance == null ) {
            instance = new StatsTracker();
        }

    return instance;
    }

    /**
     * Tracks a screen view in Google Analytics and in the remote statistics.
     * @param screenName
     */
    public static void trackScreen(String screenName){
       //Track in Google analytics
       tracker.setScreenName(screenName);
       tracker.send(new HitBuilders.ScreenViewBuilder().build());

       //Track in remote analytics
       HashMap<String, String> screenEvent=new HashMap<String, String>();
       screenEvent.put("type","view");
       screenEvent.put("action","open");
       screenEvent.put("resource_value",screenName);

        // Flushing first keeps queued events ahead of this one. While either flag is false the
        // event waits in the queue, which has no size limit.
        if (Endpoint.endpointReady && sessionReady){
            // flush and send both this screen and any pending stats
            flushPendingStats();
            sendStats(screenEvent,false);
        } else {
            //otherwise queue it up for later delivery
            pendingStats.add(screenEvent);
        }
    }

    /**
     * Tracks a video play event in Google Analytics and in the remote statistics.
     * @param media
     * @param source
     */
    public static void trackPlay(HashMap<String,String> media, String source) {

        // A source starting with "live" is labelled by live_name. Any other source is labelled by
        // id and title, e.g. "(42) Intro".
        if (source.startsWith("live")){
            tracker.send(new HitBuilders.EventBuilder().setCategory("LIVE").setAction("play")
                    .setLabel(media.get("live_name")).build());
        } else { // ondemand
            tracker.send(new HitBuilders.EventBuilder().setCategory("VIDEOS").setAction("play")
                    .setLabel("("+media.get("id")+") "+media.get("title")).build());
        }

        //Track in remote analytics
        HashMap<String, String> sessionEvent=new HashMap<String, String>();
        // The source string becomes a URL path segment in statisticUrl, so it must work as a type
        // name.
        sessionEvent.put("type",source);
        sessionEvent.put("action","play");
        sessionEvent.put("id",media.get("id"));

        if (Endpoint.endpointReady && sessionReady){
            // flush and send both this screen and any pending stats
            flushPendingStats();
            sendStats(sessionEvent,false);
        } else {
            pendingStats.add(sessionEvent);
        }


    }

    /**
     * Sends a HashMap of stats to the statistics servers
     * @param dataMap
     * @param endpointCall
     */
    private static void sendStats(HashMap<String, String> dataMap, boolean endpointCall){
        // Mutates the caller's map. An unregistered endpoint sends the literal string "null".
        dataMap.put("endpoint_key",prefs.getString("endpoint_key","null"));
        String requestUrl= Urls.statisticUrl(dataMap);

        StatsRequest statRequest=new StatsRequest(Request.Method.POST,requestUrl,
                new SessionResponseListener(endpointCall),
                new StatsErrorListener(endpointCall),
                dataMap);

        // Only the session event passes endpointCall true, which makes its response flush the
        // queue and mark the session ready, and its failure track the session again.
        Endpoint.requestQueue.add(statRequest);
    }

    /**
     * Tracks an endpoint session.
     */
    public static void trackEndpointSession() {

        HashMap<String,String> dataMap=new HashMap<String,String>();
        dataMap.put("type","endpoint-session");
        dataMap.put("action","new");
        dataMap.put("client_version", DeviceInfo.getAppVersion(appContext));
        dataMap.put("endpoint_agent",Build.MODEL);
        dataMap.put("os_name","android");
        dataMap.put("os_version",String.valueOf(Build.VERSION.SDK_INT));
        dataMap.put("os_language",DeviceInfo.getLocale(appContext));
        dataMap.put("connection_type",DeviceInfo.getNetworkType(appContext));

        // Sent without checking readiness, since its success is what sets sessionReady.
        sendStats(dataMap,true);
    }


    /**
     * Tracks push notification opening
     */
    public static void trackNotification(){
            HashMap<String,String> dataMap=new HashMap<String,String>();
            dataMap.put("type","notification");
            dataMap.put("action","open");

            // Sent at once and never queued, even before the session is ready.
            sendStats(dataMap,false);
    }

    /**
     * Flushes pending stats, sending the values and clearing the array list.
     */
    static void flushPendingStats(){

        // Maps go out in queue order, and the list is cleared only after all were handed to the
        // request queue.
        if (pendingStats.size()>0){
            for (HashMap statsMap: pendingStats) {

                sendStats(statsMap,false);
            }
            pendingStats.clear();
        }

    }

}
