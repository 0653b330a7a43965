package com.dalravan.tracegospel.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContactWebViewClient extends WebViewClient {
    final ContactFragment contactFragment;

    ContactWebViewClient(ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the exact string "reload:" is caught. It reloads the page in the activity's current
        // language and is not loaded itself. All other URLs get the default handling.
        if (url.equals("reload:")) {
            contactFragment.reload(contactFragment.activity.getLanguage());
            return true;
        } else
            return super.shouldOverrideUrlLoading(view, url);
    }
}
