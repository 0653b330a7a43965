// Stand-in for the share library's link content.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final String title;
    private final Uri link;

    ShareLinkContent(c builder) {
        title = builder.title;
        link = builder.link;
    }

    public String getTitle() {
        return title;
    }

    public Uri getLink() {
        return link;
    }
}
