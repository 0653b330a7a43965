/*
 * Cancel listener for the video player's cancelable loading dialog: when the user cancels it, the
 * activity finishes.
 */
package com.dalravan.tracegospel;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {

    private final VideoPlayerActivity activity;

    LoadingCancelListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
