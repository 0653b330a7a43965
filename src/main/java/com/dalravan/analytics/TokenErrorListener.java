package com.dalravan.analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the OAuth access token request.
 */
class TokenErrorListener implements Response.ErrorListener {

    /** The session reference. */
    final Endpoint endpoint;

    /** The login callback. */
    final TokenCallback callback;
    
    /**
     * Instantiates a new token error listener.
     *
     * @param session the session
     * @param loginObserver the login observer
     */
    TokenErrorListener(Endpoint session, TokenCallback loginObserver){
       endpoint=session;
       callback=loginObserver;
    }
    
  /* (non-Javadoc)
   * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
   */
  @Override
  public void onErrorResponse(VolleyError volleyError) {

      // Exactly one party is told: the observer when there is one, else the app-level callbacks
      // with -31, as in background refreshes.
      if (callback!=null) {callback.onFailure();}
      else {Endpoint.callbacks.onError(new Error(" (-31)"));}

  }
}
