package com.dalravan.tracegospel.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.dalravan.tracegospel.util.Callback;

import java.io.IOException;

/**
 * Owns the MediaPlayer that plays a VOD's audio in the background. It starts playing once
 * prepared and stops itself when the audio ends.
 */
public class AudioBackground extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    private static final String TAG = AudioBackground.class.getSimpleName();

    private final IBinder binder = new MusicServiceBinder(this);
    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener preparedListener;
    private Callback doneCallback;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Replaces whatever plays with url. The listener hears when it starts, the callback when it
     * ends.
     */
    public MediaPlayer play(String url, MediaPlayer.OnPreparedListener listener, Callback done) {
        release();
        preparedListener = listener;
        doneCallback = done;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "Cannot play " + url, e);
        }
        return player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        preparedListener.onPrepared(mp);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        doneCallback.onDone();
        stopSelf();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
