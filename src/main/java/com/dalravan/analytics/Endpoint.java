package com.dalravan.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.device.DeviceInfo;
import com.dalravan.device.UserAgentRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Endpoint class, used to initialize Endpoint and register it, if necessary.
 */
public class Endpoint {

    /** Whether Endpoint has been enabled. */
    public static boolean initialized = false;
     
    /** Whether the endpoint has already been re-registered after an authorization failure. */
    static boolean registerFailed = false;

    /** The singleton Endpoint instance. */
    private static Endpoint instance = null;
    
    /** The Volley request queue. */
    public static RequestQueue requestQueue;
    
    /** The shared preferences. */
    public static SharedPreferences prefs;
    
    /** The application context, as received from the base app. */
    public static Context appContext;
    
    /** The app keys received from the base app. */
    public static String[] appKeys;

    /** The endpoint loading callbacks, received from the base app. */
    static EndpointCallback callbacks;

    /** The endpoint key. */
    String endpointKey;
    
    /** The identity key. */
    String identityKey;

    /** The identity secret. */
    String identitySecret;

    /** The expires in value, in seconds. */
    int expiresIn;

    /** The OAuth access token. */
    String accessToken;

    /** The handler used to periodically refresh the access token. */
    Handler handler;

    /** Whether Endpoint has been initialized. */
    static boolean endpointReady;

    /** The access token refresh interval, in milliseconds. */
    final long refreshIntervalMs = 60*1000;

    /** The runnable used by the handler to periodically refresh the access token. */
    final java.lang.Runnable refreshRunnable = new RefreshTask(this);

    /** Exact time for the token expiry. */
    Date expiryTime;

    private final int retryLimit = 100;


    /**
     * Instantiates a new endpoint.
     */
    protected Endpoint(){

        // Urls and the StatsTracker constructor read the statics init just set, so both run before
        // registration starts.
        Urls.setContext(appContext);

        //Make sure singleton instance of StatsTracker is available
        StatsTracker.getInstance();

        if (isEnabled()){
            // An empty stored key means first run: registration runs, and readiness waits for the
            // token response.
            if (prefs.getString("endpoint_key", "").equals("")){
                registerEndpoint();
                endpointReady = false;
            } else { // the endpoint was registered earlier
                // A stored key counts as registered. The session is tracked and onReady fires at
                // once, without fetching a token here.
                StatsTracker.trackEndpointSession();
                endpointReady = true;
                callbacks.onReady();
            }
        }

    }

    /**
     * initializes the Endpoint internal state.
     *
     * @param context the context
     * @param queue the queue
     * @param mainPrefs the main prefs
     * @param arrayId the array id
     * @param getReady the get ready
     * @return the session
     */
    public static synchronized Endpoint init(Context context, RequestQueue queue, SharedPreferences mainPrefs,
                                           int arrayId, EndpointCallback getReady){
        // Statics are set before the constructor runs because it depends on them. Later calls
        // overwrite them but keep the first instance.
        callbacks=getReady;
        requestQueue=queue;
        prefs=mainPrefs;
        appContext=context;
        // Entries are read by ConfigKey ordinal, so the array must follow that enum's declaration
        // order.
        appKeys = context.getResources().getStringArray(arrayId);

        if ( instance == null ) {
            instance = new Endpoint();
        }

        return instance;
    }

    /**
     * Fetches a new OAuth access token.
     *
     * @param loginObserver the login observer
     */
    final void fetchToken(final TokenCallback loginObserver){
        final JSONObject jsonParams;

        Map<String, ?> data = prefs.getAll();
        final Object identKey =  data.get("identity_key");
        final Object identSecret = data.get("identity_secret");

        final String url=new Uri.Builder()
                .scheme("https").authority("oauth.videohost.example")
                .appendEncodedPath("token.php")
                .build().toString();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "endpoint_credentials");
        params.put("identity_key", (String) identKey);
        params.put("secret", (String) identSecret);

        jsonParams = new JSONObject(params);
        final SharedPreferences.Editor editor = prefs.edit();

        UserAgentRequest tokenRequest = new UserAgentRequest(Request.Method.POST, url, jsonParams,
                appContext,
                new TokenResponseListener(this,editor,loginObserver),
                new TokenErrorListener(this, loginObserver));

        tokenRequest.setPreferences(prefs);
        requestQueue.getCache().clear();
        // With a null observer, a failed fetch reports through the app-level callbacks instead.
        requestQueue.add(tokenRequest);

    }

    /**
     * Checks if the endpoint is enabled; currently always true.
     *
     * @return true
     */
    private boolean isEnabled() {
        // Always true, so the constructor always takes one of its two branches.
        boolean isEnabled = true;

        return isEnabled;
    }

    /**
     * Registers the Endpoint.
     */
    final void registerEndpoint(){
        String url = Urls.endpointInitUrl();

        // Include device info
        JSONObject deviceInfo = DeviceInfo.collectDeviceInfo(appContext);
        // The editor goes to the listener, which commits the new keys on success.
        final SharedPreferences.Editor prefsEditor=prefs.edit();

        JsonObjectRequest request = new JsonObjectRequest(url, deviceInfo,
                new RegisterResponseListener(this,prefsEditor),
                new RegisterErrorListener(this));
        requestQueue.add(request);
    }


    /**
     * Used by activities to make sure that the access token is still valid
     * before starting a video.
     *
     * @param oauthCallback the oauth callback
     */
    public void ensureValidToken(TokenCallback oauthCallback) {
        Date currentTime = new Date();

        // An unset expiryTime throws below and leaves remainingTime at 0, which forces a fetch.
        long remainingTime = 0;
        try {
            remainingTime = expiryTime.getTime() - currentTime.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Under one minute left counts as expired. With 30 s left a new token is fetched, and the
        // callback waits for that response.
        if (remainingTime < 60 * 1000) {
            fetchToken(oauthCallback);
        } else {
            oauthCallback.onSuccess();
        }

    }

    /**
     * Checks if a live video is available to the current user or not.
     *
     * @param videoId the video id
     * @param callback the callback
     */
    public void checkLiveAccess(String videoId, AccessCallback callback)
    {
        String url = Urls.accessCheckUrl(videoId);

        // Sent with no body. The token travels in the URL query built by accessCheckUrl.
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new AccessResponseListener(this,callback),
                new AccessErrorListener(this,callback));
        requestQueue.add(request);

    }

}
