// Stand-in for the ads library's banner view.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class PublisherAdView extends FrameLayout {
    // The "no fill" error code: the request worked but there was no ad.
    static final int NO_FILL = 3;

    AdListener listener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad server, so the answer is always "no fill", posted so a listener set after this call hears it. */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new NoFill(this));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    private static class NoFill implements Runnable {
        final PublisherAdView view;

        NoFill(PublisherAdView view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view.listener != null) {
                view.listener.onAdFailedToLoad(NO_FILL);
            }
        }
    }
}
