// Stand-in for the share library's link content builder, under the name the app calls.
package com.facebook.share.model;

import android.net.Uri;

public class c {
    String title;
    Uri link;

    public c a(String title) {
        this.title = title;
        return this;
    }

    public c a(Uri link) {
        this.link = link;
        return this;
    }

    public ShareLinkContent a() {
        return new ShareLinkContent(this);
    }
}
