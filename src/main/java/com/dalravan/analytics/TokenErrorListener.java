package com.dalravan.analytics;

import com.a.b.ad;
import com.a.b.x;

/**
 * Error listener for the OAuth access token request.
 */
class TokenErrorListener implements x {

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
   * @see com.a.b.x#a(com.a.b.ad)
   */
  @Override
  public void a(ad volleyError) {

      // Exactly one party is told: the observer when there is one, else the app-level callbacks
      // with -31, as in background refreshes.
      if (callback!=null) {callback.onFailure();}
      else {Endpoint.callbacks.onError(new Error(" (-31)"));}

  }
}
