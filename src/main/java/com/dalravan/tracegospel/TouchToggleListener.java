/*
 * Touch listener on the video view that toggles the playback controls for every touch event it
 * receives (down, move and up alike). Returning false leaves the event to the view.
 */
package com.dalravan.tracegospel;

import android.view.MotionEvent;
import android.view.View;

class TouchToggleListener implements View.OnTouchListener {

    private final VideoPlayerActivity activity;

    TouchToggleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.toggleControls();
        return false;
    }
}
