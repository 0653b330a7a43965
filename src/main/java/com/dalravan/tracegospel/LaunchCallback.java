/*
 * Reacts to the launch endpoint's outcome. On success it starts push registration. On error it
 * shows a blocking dialog whose only button exits the app.
 */
package com.dalravan.tracegospel;

import android.app.AlertDialog;

import com.dalravan.analytics.EndpointCallback;

class LaunchCallback implements EndpointCallback {

  final MainActivity activity;

  LaunchCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReady() {
    // The registrar gets both the activity, for its request queue and dialogs, and the application
    // context.
    GcmRegistrar gcmRegistrar = new GcmRegistrar(activity, activity.getApplicationContext());
    gcmRegistrar.register();
  }

  @Override
  public void onError(Error error) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(
            activity.getResources().getString(
                    com.dalravan.tracegospel.R.string.smv_launch_failed_title));
    builder.setMessage(activity.getResources().getString(
            com.dalravan.tracegospel.R.string.smv_launch_failed_message)
            + error.getMessage());
    // The neutral button is the dialog's only way out, and it terminates the process.
    builder.setNeutralButton(activity.getResources().getString(android.R.string.ok),
            new ExitOnClickListener(this));
    builder.show();
  }
}
