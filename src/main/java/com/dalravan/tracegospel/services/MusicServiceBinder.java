package com.dalravan.tracegospel.services;

import android.os.Binder;

/**
 * Hands the bound player screen the service itself.
 */
public class MusicServiceBinder extends Binder {

    private final AudioBackground service;

    MusicServiceBinder(AudioBackground service) {
        this.service = service;
    }

    public AudioBackground getService() {
        return service;
    }
}
