// Stand-in for the Google Play services availability check.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

    // The stand-ins under stubs/ serve every call the app makes, so the services are there.
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode != 0;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are unavailable (code " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
