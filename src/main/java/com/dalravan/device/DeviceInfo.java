package com.dalravan.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the device for the endpoint registration and the session statistics.
 */
public class DeviceInfo {

    /**
     * The registration body: device model, OS and its version, locale, network type, app version,
     * and tablet or phone.
     */
    public static JSONObject collectDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("endpoint_agent", Build.MODEL);
            info.put("os_name", "android");
            info.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            info.put("os_language", getLocale(context));
            info.put("connection_type", getNetworkType(context));
            info.put("client_version", getAppVersion(context));
            info.put("device_type", isTablet(context) ? "tablet" : "phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The app's version name, or an empty string if the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The current locale, e.g. "fr_FR".
     */
    public static String getLocale(Context context) {
        return Locale.getDefault().toString();
    }

    /**
     * The active network's kind: "wifi", "mobile" or "other", or "none" when offline.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "none";
        }
        switch (network.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
