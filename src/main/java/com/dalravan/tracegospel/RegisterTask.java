/*
 * Registers the device for cloud messaging off the main thread. doInBackground gets a registration
 * ID, stores it in shared preferences and builds a status message. onPostExecute then posts the ID
 * to the server through the registrar. All state is shared through the registrar's fields.
 */
package com.dalravan.tracegospel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void, String, String> {
  final GcmRegistrar registrar;

  RegisterTask(GcmRegistrar registrar) {
    this.registrar = registrar;
  }

  /**
   * Saves the ID together with the current version code, so a later version change can be detected
   * from the stored pair.
   */
  private void storeRegistrationId(Context context, String regId) {
    final SharedPreferences prefs = registrar.getPrefs(context);
    int appVersion = GcmRegistrar.getAppVersion(context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("registration_id", regId);
    editor.putInt("appVersion", appVersion);
    editor.commit();
  }

  /**
   * Returns a status message; on IOException the message holds the error, and nothing is stored.
   */
  protected String doRegistration(Void... params) {
    String msg = "";
    try {
      // Covers a registrar whose register method did not create the instance first.
      if (registrar.gcmInstance == null) {
        registrar.gcmInstance = GoogleCloudMessaging.getInstance(registrar.context);
      }
      registrar.registrationId = registrar.gcmInstance.register(registrar.senderId);
      msg = "Device registered, registration ID=" + registrar.registrationId;

      // Persist the regID - no need to register again.
      storeRegistrationId(registrar.context, registrar.registrationId);
    } catch (IOException ex) {
      msg = "Erreur :" + ex.getMessage();
    }
    return msg;
  }

  protected void onRegistered(String msg) {
    // Runs even when registration failed, posting whatever registrationId then holds.
    registrar.postToServer(registrar.registrationId);
    super.onPostExecute(msg);
  }

  // AsyncTask methods
  @Override
  protected String doInBackground(Void... params) {
    return doRegistration(params);
  }

  @Override
  protected void onPostExecute(String msg) {
    onRegistered(msg);
  }
}
