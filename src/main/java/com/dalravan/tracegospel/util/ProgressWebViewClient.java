/*
 * Shows a progress dialog while a WebView page loads. onPageStarted opens an indeterminate dialog
 * with the page-loading text, and onPageFinished dismisses it.
 */
package com.dalravan.tracegospel.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalravan.tracegospel.R;

public class ProgressWebViewClient extends WebViewClient {
    private ProgressDialog progressDialog;

    @Override
    public void onPageFinished(WebView view, String url) {
        // Relies on onPageStarted having run first, since the field is null until then.
        progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each start replaces the dialog, dismissing the one before, so onPageFinished dismisses
        // the only one shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(view.getContext(), null, view.getResources().getString(R.string.page_loading), true);
    }
}
