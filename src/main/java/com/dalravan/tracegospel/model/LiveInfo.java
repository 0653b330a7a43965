/*
 * Holds a live entry's id and video flag, which MenuItem.parse fills in directly, plus the owning
 * item.
 */
package com.dalravan.tracegospel.model;

public class LiveInfo {
    final MenuItem menuItem;

    public LiveInfo(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public boolean hasVideo;
    public int liveId;

}
