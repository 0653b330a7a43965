// Stand-in for the Google push registration, under the name the app calls.
package com.google.android.gms.b;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class b_2 {
    private final String packageName;

    private b_2(String packageName) {
        this.packageName = packageName;
    }

    public static b_2 a(Context context) {
        return new b_2(context.getPackageName());
    }

    /** A new registration id for this app and sender on each call. */
    public String a(String senderId) throws IOException {
        if (senderId == null || senderId.isEmpty()) {
            throw new IOException("No sender id");
        }
        return packageName + ":" + senderId + ":" + UUID.randomUUID();
    }
}
