/*
 * Runnable posted with a delay by VideoPlayerActivity; running it calls toggleControls, which
 * hides controls that are still shown.
 */
package com.dalravan.tracegospel;

class HideControlsTask implements Runnable {

    private final VideoPlayerActivity activity;

    HideControlsTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleControls();
    }
}
