package com.dalravan.analytics;

import android.content.SharedPreferences;
import android.os.Handler;

import com.android.volley.Response;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the OAuth access token request.
 */
class TokenResponseListener implements Response.Listener<JSONObject> {
    
    /** The session reference. */
    final Endpoint endpoint;

    /** The preferences editor. */
    final SharedPreferences.Editor editor;

    /** The login callback. */
    final TokenCallback callback;

    /**
     * Instantiates a new token response listener.
     *
     * @param session the session
     * @param prefsEditor the prefs editor
     * @param loginObserver the login observer
     */
    TokenResponseListener(Endpoint session, SharedPreferences.Editor prefsEditor, TokenCallback loginObserver){
        endpoint=session;
        editor=prefsEditor;
        callback=loginObserver;
    }
    
    /* (non-Javadoc)
     * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
     */
    @Override
    public void onResponse(JSONObject json) {

        try {
            // The status is read from the body's code field, not from the transport status.
            int httpCode = Integer.parseInt(json.getString("code"));

            // After the first re-registration sets registerFailed, any further rejection reports
            // -33. Codes other than these and 200 call neither callback.
            if ((httpCode == 400)||(httpCode == 401)||(httpCode == 402)||(httpCode == 403)||(httpCode == 417)){
                // access has been revoked, re-register the endpoint once
                if (Endpoint.registerFailed) {
                    Endpoint.callbacks.onError(new Error(" (-33)"));
                } else {
                    // re-init the endpoint
                    endpoint.registerEndpoint();
                    Endpoint.registerFailed = true;
                }
            } else if (httpCode == 200){
                // parse response
                JSONObject data = json.getJSONObject("data");

                endpoint.accessToken =  data.getString("access_token");
                // 100 seconds are shaved off, so expires_in 3600 is stored as 3500.
                endpoint.expiresIn = data.getInt("expires_in") - 100;

                editor.putString("access_token", endpoint.accessToken);
                editor.putInt("expires_in", endpoint.expiresIn);

                editor.commit();

                JSONObject message=new JSONObject();

                message.put("message","ok");

                // Only the first token tracks a session and reports ready; later refreshes skip
                // this.
                if (!Endpoint.endpointReady){
                    // don't send a session event every time the access token expires
                    StatsTracker.trackEndpointSession();
                    Endpoint.callbacks.onReady();
                    Endpoint.endpointReady = true;
                }

                // once the token is saved, start the refresh handler
                endpoint.handler = new Handler();
                // Each success makes a new handler and posts the refresh check one minute out.
                endpoint.handler.postDelayed(endpoint.refreshRunnable,endpoint.refreshIntervalMs);

                // With 3500 stored, expiry is 3,500,000 ms from now.
                endpoint.expiryTime = new Date(System.currentTimeMillis() + endpoint.expiresIn * 1000);

                if (callback!=null) {callback.onSuccess();}

            }
        } catch (JSONException e) {
            // Parse failures report -32 only after a re-registration. The observer, if any, always
            // hears onFailure.
            if (Endpoint.registerFailed) {
                Endpoint.callbacks.onError(new Error(" (-32)"));
            }

            if (callback!=null) {
                callback.onFailure();
            }

            e.printStackTrace();
        }
    }
}
