/*
 * Runs both player screens under Robolectric. The video tests check the VideoView's URI, the
 * overlay's timed hide and touch toggle, the three share buttons, and the error path when no URI
 * is given. The audio test gives the shadow media player a 60-second VOD and hands the activity a
 * real AudioBackground through bindService. It then advances the main looper's clock to watch the
 * seek bar follow the audio, seek, and close the screen at the end.
 */
package com.dalravan.tracegospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.services.AudioBackground;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayersTest extends AppTestSupport {

    static boolean overlayShown(VideoPlayerActivity player) {
        return (boolean) getField(player, "controlsVisible");
    }

    static void touch(VideoPlayerActivity player) {
        // A single ACTION_DOWN at (1, 1) with zero times; the test expects each such event on its
        // own to toggle the overlay.
        player.findViewById(R.id.vv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void videoPlaysWithAnOverlayThatTogglesAndHidesAndSharesTheLink() {
        Uri stream = Uri.parse("https://apps.videohost.example/index-vod-101-0-token.m3u8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).setData(stream);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals(stream.toString(), shadowOf((VideoView) player.findViewById(R.id.vv)).getVideoURIString());
        assertTrue(overlayShown(player));
        // Advancing the main looper's clock by four seconds lets the overlay's delayed hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(overlayShown(player));
        touch(player);
        assertTrue(overlayShown(player));
        touch(player);
        assertFalse(overlayShown(player));

        android.view.ViewGroup overlay = (android.view.ViewGroup) player.findViewById(R.id.ll);
        for (int share = 0; share < 3; share++) { // mail, Facebook, Twitter
            overlay.getChildAt(share).performClick();
            Intent sent = shadowOf(player).getNextStartedActivity();
            // A share sent through a chooser carries its send intent as EXTRA_INTENT, so it is
            // unwrapped before the checks; index 0 (mail) must carry the mail text, the others the
            // store link.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            String text = sent.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, share == 0 ? text.equals(player.getString(R.string.videoplayer_osd_share_mail))
                    : text.contains("https://play.google.com/store/apps/details?id=com.dalravan.tracegospel"));
        }
    }

    @Test
    public void videoWithoutUriFinishesWithTheErrorToast() {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertTrue(player.isFinishing());
        assertEquals(player.getString(R.string.smv_onerror_VideoPlayer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioPlaysThroughTheServiceWithASeekBarThatFollowsAndSeeksAndClosesAtTheEnd() throws Exception {
        launch();
        String url = Urls.liveStreamUrl("vod", "202");
        // MediaInfo(60000, 0) is a 60 000 ms track with no preparation delay, which the seek bar's
        // max is later checked against.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioBackground service = Robolectric.setupService(AudioBackground.class);
        // Makes bindService hand the activity this service's binder, so the test and the activity
        // share one AudioBackground.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioBackground.class), service.onBind(null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GospelNewsPlayerActivity.class).putExtra("vodId", 202);
        GospelNewsPlayerActivity player = Robolectric.buildActivity(GospelNewsPlayerActivity.class, intent).setup().get();
        // Runs the queued connection and prepare callbacks, after which the activity is expected
        // to be bound.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.bound);
        assertEquals(60000, player.seekBar.getMax());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds on the clock should give at least 2000 ms of progress; the slack allows
        // for when the seek bar gets updated.
        assertTrue(player.seekBar.getProgress() >= 2000);
        // Calls the listener as a user drag would (fromUser true) to seek to 50 000 ms.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 50000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 50000);

        // 50 000 + 11 000 = 61 000 ms passes the 60 000 ms end, so completion closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(player.isFinishing());
    }
}
