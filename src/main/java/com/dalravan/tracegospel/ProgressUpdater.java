/*
 * Moves the seek bar to the playback position roughly once a second for as long as the activity's
 * handler runs it.
 */
package com.dalravan.tracegospel;

class ProgressUpdater implements Runnable {
  ProgressUpdater(GospelNewsPlayerActivity activity) {
    this.activity = activity;
  }

  final GospelNewsPlayerActivity activity;

  @Override
  public void run() {
    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
      // Covers a seek bar whose maximum was never set, which would otherwise keep it at zero.
      if (activity.seekBar.getMax() == 0) activity.seekBar.setMax(activity.mediaPlayer.getDuration());
      int currentPosition = activity.mediaPlayer.getCurrentPosition();

      activity.seekBar.setProgress(currentPosition);
    }
    // Reposts unconditionally, even while paused, until PlayerCloseCallback removes it.
    activity.handler.postDelayed(this, 1000);
  }
}
