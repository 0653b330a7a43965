/*
 * Mutable holder for one thumbnail string, which stays null until setThumbnail is called.
 */
package com.dalravan.tracegospel.model;

public class Thumbnail {
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
