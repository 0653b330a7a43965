/*
 * Shows a contact web page in a WebView whose address depends on the language, the device form
 * factor and app data. onCreateView inflates the layout and binds the WebView with a
 * ContactWebViewClient, JavaScript and wide viewport. It then keeps the host MainActivity and
 * loads the page. reload() loads it again for a given language, and the activity field is what
 * ContactWebViewClient reads to get the current language.
 */
package com.dalravan.tracegospel.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalravan.analytics.Endpoint;
import com.dalravan.analytics.StatsTracker;
import com.dalravan.device.DeviceInfo;
import com.dalravan.tracegospel.MainActivity;
import com.dalravan.tracegospel.R;

/**
 * Fragment used to display Contact page.
 */
public class ContactFragment extends Fragment {

    MainActivity activity;
    private WebView webView;

    private void loadUrl(String language) {
        String url;
        PackageInfo pInfo = null;
        try {
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Any language other than exactly "fr" gets the English page. Each URL carries the stored
        // endpoint key, or the literal text "null" when none is stored. It also carries the
        // version as versionName.versionCode, e.g. name 2.1 and code 14 give app_version=2.1.14.
        if (language.equals("fr")) {
            url = DeviceInfo.isTablet(getActivity()) ? "https://statics.vendor.example/clients/demo-client/app/contact-android-tablet-fr.html?endpoint_skey=" + Endpoint.prefs.getString("endpoint_key", "null") + "&app_version=" + pInfo.versionName + "." + pInfo.versionCode : "https://statics.vendor.example/clients/demo-client/app/contact-fr.html?endpoint_skey=" + Endpoint.prefs.getString("endpoint_key", "null") + "&app_version=" + pInfo.versionName + "." + pInfo.versionCode;
        } else {
            url = DeviceInfo.isTablet(getActivity()) ? "https://statics.vendor.example/clients/demo-client/app/contact-android-tablet-en.html?endpoint_skey=" + Endpoint.prefs.getString("endpoint_key", "null") + "&app_version=" + pInfo.versionName + "." + pInfo.versionCode : "https://statics.vendor.example/clients/demo-client/app/contact-en.html?endpoint_skey=" + Endpoint.prefs.getString("endpoint_key", "null") + "&app_version=" + pInfo.versionName + "." + pInfo.versionCode;
        }
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.fragment_contact, container, false);
        webView = layout.findViewById(R.id.webview);
        // Set before the first loadUrl so that the initial page already goes through the custom
        // client.
        webView.setWebViewClient(new ContactWebViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // Stored before loadUrl, which needs it for the language. The cast requires the host to be
        // a MainActivity.
        activity = (MainActivity) getActivity();
        loadUrl(activity.getLanguage());
        return layout;
    }

    /**
     * Builds the URL with the same tablet and language choice as the first load, but for the
     * language passed in.
     */
    public void reload(String language) {
        loadUrl(language);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the "contact" screen each time onResume() runs.
        StatsTracker.getInstance().trackScreen("contact");
    }
}
