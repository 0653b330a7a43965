package com.dalravan.analytics;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the live access check request.
 */
class AccessResponseListener implements Response.Listener<JSONObject> {
    
    /** The session reference. */
    final Endpoint endpoint;
    
    /** The access callback. */
    final AccessCallback callback;
    
    /**
     * Instantiates a new access response listener.
     *
     * @param session the session
     * @param callback the callback
     */
    AccessResponseListener(Endpoint session , AccessCallback callback){
        this.endpoint = session;
        this.callback = callback;
    }
    
  /* (non-Javadoc)
   * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
   */
  @Override
  public void onResponse(JSONObject response) {

        // Missing data or granted fields count as a denial, so the callback always receives
        // exactly one call.
        try {
            JSONObject data = response.getJSONObject("data");
            boolean granted = data.getBoolean("granted");

            if (granted == true) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onDenied();
        }

  }
}
