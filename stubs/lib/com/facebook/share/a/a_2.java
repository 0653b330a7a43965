// Stand-in for the share library's share dialog, under the name the app calls; hands on to the system share.
package com.facebook.share.a;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class a_2 {
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public static boolean a(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void a(ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, content.getLink().toString());
        activity.startActivity(Intent.createChooser(send, null));
    }
}
