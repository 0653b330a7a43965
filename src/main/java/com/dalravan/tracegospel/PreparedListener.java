/*
 * Once the media is prepared, sizes the seek bar to the track length and starts the progress loop.
 */
package com.dalravan.tracegospel;

import android.media.MediaPlayer;
import android.util.Log;

class PreparedListener implements MediaPlayer.OnPreparedListener {
  PreparedListener(GospelNewsPlayerActivity activity) {
    this.activity = activity;
  }

  final GospelNewsPlayerActivity activity;

  @Override
  public void onPrepared(MediaPlayer mp) {
    Log.d(GospelNewsPlayerActivity.TAG, "setMax " + activity.mediaPlayer.getDuration());
    // Seek bar units are milliseconds, matching getDuration and later seekTo calls.
    activity.seekBar.setMax(mp.getDuration());
    // Starts ProgressUpdater, which then reschedules itself.
    activity.runOnUiThread(activity.progressUpdater);
  }
}
