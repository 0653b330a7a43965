/*
 * Lets the user seek playback by dragging the seek bar.
 */
package com.dalravan.tracegospel;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

  final GospelNewsPlayerActivity activity;

  SeekBarListener(GospelNewsPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The fromUser check keeps the progress updater's own setProgress calls from triggering seeks
    // back into the player.
    if (fromUser) activity.mediaPlayer.seekTo(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
