/*
 * Dialog button listener that ends the whole process with exit code 0; the stored launch callback
 * is kept but not used.
 */
package com.dalravan.tracegospel;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {

  final LaunchCallback launchCallback;

  ExitOnClickListener(LaunchCallback launchCallback) {
    this.launchCallback = launchCallback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    System.exit(0);
  }
}
