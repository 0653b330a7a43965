// Stand-in for the ads library's listener.
package com.google.android.gms.ads;

public class AdListener {

    /** Called when an ad has loaded. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
