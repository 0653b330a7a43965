/*
 * Closes the player screen after stopping its periodic progress updates.
 */
package com.dalravan.tracegospel;

import com.dalravan.tracegospel.util.Callback;

class PlayerCloseCallback implements Callback {

  final GospelNewsPlayerActivity activity;

  PlayerCloseCallback(GospelNewsPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDone() {
    // Removing the updater first stops its one-second reposting loop from outliving the activity.
    activity.handler.removeCallbacks(activity.progressUpdater);
    activity.finish();
  }
}
