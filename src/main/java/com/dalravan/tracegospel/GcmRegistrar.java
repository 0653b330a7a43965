package com.dalravan.tracegospel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalravan.analytics.Urls;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers the device for push messages and sends the resulting ID to the app server.
 */
public class GcmRegistrar {
  GoogleCloudMessaging gcmInstance;
  MainActivity activity;
  /**
   * Sender ID passed to the registration call in RegisterTask.
   */
  String senderId = "YOUR_GCM_SENDER_ID";
  Context context;
  private String environment = "prod";
  String registrationId;
  AtomicInteger attemptCount = new AtomicInteger();

  // Constructor
  public GcmRegistrar(MainActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  /**
   * Passes the registration ID to the application server
   */
  final void postToServer(final String registrationId) {
    // The registration ID travels in the URL built by Urls. The request goes through the
    // application's shared request queue.
    String url = Urls.notificationTokenUrl(registrationId);
    JsonObjectRequest req = new JsonObjectRequest(url, new RegisterSuccessListener(this), new RegisterErrorListener(this));
    ((App) activity.getApplication()).getRequestQueue().add(req);
  }

  final SharedPreferences getPrefs(Context context) {
    // The preferences file is named after MainActivity, so any code opening that name shares these
    // keys.
    return context.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
  }

  /**
   * Check the device to make sure it has the Google Play Services APK. If it
   * doesn't, display a dialog that allows users to download the APK from the
   * Google Play Store or enable it in the device's system settings.
   */
  private boolean checkPlayServices() {
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    // Any nonzero code means Play Services cannot be used. Recoverable errors get a dialog; other
    // errors only get a log line.
    if (resultCode != 0) {
      if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
        GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
      } else {
        Log.i("NORLAN", "This device is not supported.");
      }
      return false;
    }
    return true;
  }

  /**
   * @return Application's version code from the {@code PackageManager}.
   */
  static int getAppVersion(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // A missing own package is not expected, so it surfaces as an unchecked exception.
      throw new RuntimeException("Could not get package name: " + e);
    }
  }

  /**
   * Registration does network I/O, so it runs on an AsyncTask and not on the calling thread.
   */
  private void registerInBackground() {
    // REGISTER GCM
    final RegisterTask task = new RegisterTask(this);
    task.execute(null, null, null);
  }

  public void register() {
    if (checkPlayServices()) {
      // Without Play Services, nothing is registered and nothing is sent.
      gcmInstance = GoogleCloudMessaging.getInstance(context);
      registerInBackground();
    }
  }

}
