/*
 * After a token check, asks the API for live access, or shows a connection error toast on failure.
 */
package com.dalravan.tracegospel;

import com.dalravan.analytics.TokenCallback;

class PurchaseCheckCallback implements TokenCallback {

  final MainActivity activity;

  PurchaseCheckCallback(MainActivity activity){
      this.activity = activity;
  }

  @Override    public void onSuccess() {

      MainActivity.apiClient.checkLiveAccess("122", new PurchaseResultCallback(this));

  }

  @Override
  public void onFailure() {
      // The toast is posted to the UI thread because this callback may arrive off it.
      activity.runOnUiThread(new ConnectionErrorToast(this));
  }
}
