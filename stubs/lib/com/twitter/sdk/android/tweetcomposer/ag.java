// Stand-in for the tweet composer, under the name the app calls; hands on to the system share.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class ag {
    private final Context context;
    private URL url;
    private String text;

    public ag(Context context) {
        this.context = context;
    }

    public ag a(URL url) {
        this.url = url;
        return this;
    }

    public ag a(String text) {
        this.text = text;
        return this;
    }

    public void d() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
