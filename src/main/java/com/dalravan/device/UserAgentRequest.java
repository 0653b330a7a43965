package com.dalravan.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request that names the app, its version, the Android version, the device and the chosen
 * language in its User-Agent header.
 */
public class UserAgentRequest extends JsonObjectRequest {

    private final Context context;
    private SharedPreferences prefs;

    public UserAgentRequest(int method, String url, JSONObject body, Context context,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.context = context;
    }

    /**
     * The preferences the language is read from.
     */
    public void setPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public Map<String, String> getHeaders() {
        String language = prefs.getString("Language", DeviceInfo.getLocale(context));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", context.getPackageName() + "/" + DeviceInfo.getAppVersion(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + "; " + language + ")");
        return headers;
    }
}
