/*
 * Holds a VOD entry's id, video flag and key, which MenuItem.parse sets directly. The owning item
 * is kept but not read here.
 */
package com.dalravan.tracegospel.model;

public class VodInfo {

    final MenuItem menuItem;
    public int vodId;
    public boolean hasVideo;
    public String skey;

    public VodInfo(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public int getVodId() {
        return vodId;
    }

    public boolean getHasVideo() {
        return this.hasVideo;
    }
}
