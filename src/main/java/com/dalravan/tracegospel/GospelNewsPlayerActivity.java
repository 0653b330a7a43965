package com.dalravan.tracegospel;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;

import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.services.AudioBackground;

/**
 * Audio player: the VOD plays in the background service, the seek bar follows and seeks it, and
 * the screen closes when the audio ends.
 */
public class GospelNewsPlayerActivity extends AppCompatActivity {

    static final String TAG = GospelNewsPlayerActivity.class.getSimpleName();

    /** The bound service, shared by every player screen. */
    static AudioBackground audioService;

    boolean bound = false;
    Handler handler = new Handler();
    ProgressUpdater progressUpdater = new ProgressUpdater(this);
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    private final PlayerServiceConnection connection = new PlayerServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // Started as well as bound, so the audio goes on when this screen is left.
        Intent service = new Intent(this, AudioBackground.class);
        startService(service);
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    /**
     * Plays the intent's data URI (from Home), else the "vodId" extra (from a sub-menu).
     */
    void startPlayback() {
        Uri data = getIntent().getData();
        String url = data != null ? data.toString()
                : Urls.liveStreamUrl("vod", "" + getIntent().getIntExtra("vodId", 0));
        mediaPlayer = audioService.play(url, new PreparedListener(this), new PlayerCloseCallback(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
