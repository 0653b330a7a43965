package com.dalravan.analytics;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the endpoint registration request.
 */
class RegisterResponseListener implements Response.Listener<JSONObject> {
    
    /** The session reference. */
    final Endpoint endpoint;
    
    /** The preferences editor. */
    final SharedPreferences.Editor editor;
    
    /**
     * Instantiates a new register response listener.
     *
     * @param endpoint the endpoint
     * @param prefsEditor the prefs editor
     */
    RegisterResponseListener(Endpoint endpoint, SharedPreferences.Editor prefsEditor) {
        this.endpoint=endpoint;
        editor = prefsEditor;
    }

  /* (non-Javadoc)
   * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
   */
  @Override
  public void onResponse(JSONObject json) {
            // Any status other than "ok" is reported as -23. A missing field throws and is
            // reported as -22.
            try {
                // parse response
                if(json.getString("status").equals("ok")) {
                      JSONObject data = json.getJSONObject("data");
                      // Fields are set one by one, so a missing later field leaves earlier ones in
                      // memory but none saved.
                      endpoint.identityKey = data.getString("identity_key");
                      endpoint.endpointKey = data.getString("endpoint_key");
                      endpoint.identitySecret = data.getString("identity_secret");

                      editor.putString("endpoint_key", endpoint.endpointKey);
                      editor.putString("identity_key", endpoint.identityKey);
                      editor.putString("identity_secret", endpoint.identitySecret);

                      // commit writes synchronously, so fetchToken below reads the new identity
                      // from the preferences.
                      editor.commit();

                      // a newly registered endpoint needs an access token
                      endpoint.fetchToken(null);
                } else {
                    // registration was rejected
                    Endpoint.callbacks.onError(new Error(" (-23)"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Endpoint.callbacks.onError(new Error(" (-22)"));
            }
  }
}
