/*
 * Tracks the binding to the music service for the player activity. On connect it stores the
 * service, starts playback and marks the activity bound. On disconnect it clears the flag.
 */
package com.dalravan.tracegospel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalravan.tracegospel.services.MusicServiceBinder;

class PlayerServiceConnection implements ServiceConnection {

  final GospelNewsPlayerActivity activity;

  PlayerServiceConnection(GospelNewsPlayerActivity activity) {
    this.activity = activity;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName,
   * android.os.IBinder)
   */
  @Override
  public void onServiceConnected(ComponentName className, IBinder service) {
    // Cast the IBinder and keep the service instance
    MusicServiceBinder binder = (MusicServiceBinder) service;
    // Stored in a static field, so the service reference is shared across player activity
    // instances.
    GospelNewsPlayerActivity.audioService = binder.getService();
    // Playback starts before bound becomes true, so code run inside startPlayback still sees bound
    // as false.
    activity.startPlayback();
    activity.bound = true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
   */
  @Override
  public void onServiceDisconnected(ComponentName name) {
    activity.bound = false;
  }
}
