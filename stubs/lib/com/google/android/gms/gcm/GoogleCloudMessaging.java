// Stand-in for the Google push registration.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final String packageName;

    private GoogleCloudMessaging(String packageName) {
        this.packageName = packageName;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getPackageName());
    }

    /** A new registration id for this app and sender on each call. */
    public String register(String senderId) throws IOException {
        if (senderId == null || senderId.isEmpty()) {
            throw new IOException("No sender id");
        }
        return packageName + ":" + senderId + ":" + UUID.randomUUID();
    }
}
