/*
 * Full-screen landscape video player that takes its stream URI from the launching intent's data.
 * onCreate applies the saved language and then the intent's locale extra, stops the background
 * audio service and wires the VideoView callbacks. onStart shows a cancelable loading dialog,
 * starts playback and toggles the controls, and onPrepared dismisses that dialog. Shown controls
 * hide after four seconds through hideRunnable, and touches toggle them. Completion finishes the
 * activity, a playback error or a missing URI shows a toast and finishes it, and share buttons
 * post the store link to Facebook, email or Twitter.
 */
package com.dalravan.tracegospel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.dalravan.tracegospel.services.AudioBackground;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;

public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private ProgressDialog loadingDialog = null;
    private VideoView videoView = null;
    private ProgressBar progressBar = null;
    private Iterator<String> subtitleIterator = null;
    /**
     * Set from the intent data in onCreate and onStart, and cleared by startPlayback once the
     * VideoView has it. finishOnMissingVideo treats null as nothing to play, which is also the
     * state after playback has started.
     */
    private Uri videoUri = null;
    private boolean videoReady = false;
    private LinearLayout controlsLayout;
    /**
     * Starts false, so the toggle at the end of onStart shows the controls.
     */
    private boolean controlsVisible = false;

    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * A new Handler is made each time the controls are shown. The hide branch runs only after a
     * show, so the handler is set before removeCallbacks uses it.
     */
    Handler hideHandler;



    VideoPlayerActivity instance = null;

    /**
     * Posted when the controls are shown; running it toggles again, which hides them if they are
     * still visible.
     */
    Runnable hideRunnable = new HideControlsTask(this);

    /**
     * Flips the controls with the matching animation. Showing posts hideRunnable 4000 ms later;
     * hiding cancels any pending post, so a manual hide is not followed by a timed toggle that
     * would show the controls again.
     */
    final void toggleControls() {
        if(controlsVisible) {
            controlsLayout.startAnimation(hideAnimation);
            controlsVisible = false;
            hideHandler.removeCallbacks(hideRunnable);
        }

        else {
            controlsLayout.startAnimation(showAnimation);
            controlsVisible = true;
            hideHandler = new Handler();
            hideHandler.postDelayed(hideRunnable, 4_000);
        }
    }

    /**
     * Switches the default locale and this activity's resources to the given language code. Unlike
     * applyLanguage, it updates getResources() rather than the base context and does not skip an
     * empty code.
     */
    private void applyLocale(String lang) {
        
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
    private SharedPreferences prefs;

    /**
     * Hands videoUri to the VideoView, starts it and swaps the progress bar for the video.
     * Clearing videoUri afterwards means a later onError finds null and finishes. Without a URI it
     * toasts and finishes instead.
     */
    private void startPlayback() {
        if(videoUri != null) {
            videoView.setVideoURI(videoUri);
            videoView.start();
            progressBar.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = null;
        } else {
            finishOnMissingVideo();
        }
    }

    /**
     * Shows the player error toast and finishes only when videoUri is null; while a URI is pending
     * it does nothing.
     */
    private void finishOnMissingVideo() {
        if(videoUri == null) {
            Toast.makeText(this, R.string.smv_onerror_VideoPlayer, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public void loadSavedLanguage(){
        // Get preferred language
        SharedPreferences pref = getSharedPreferences("mSharedPreference", 0);
        // Falls back to "fr" when no language has been saved.
        String language = pref.getString("Language", "fr");
        applyLanguage(language);
    }

    /**
     * An empty code leaves the configuration as it is; any other code becomes the default locale
     * and the base context's resource locale.
     */
    public void applyLanguage(String language){
        if (!language.equalsIgnoreCase("")) {


            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }
    @Override
    public void onCompletion(MediaPlayer mp) {

        // Ends the player as soon as the video finishes.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

            super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        loadSavedLanguage();
        instance = this;

        try {
            // Applied after the saved language so that the caller's locale wins. getExtras() is
            // null when the intent has no extras, and the catch absorbs the resulting exception.
            String lang = getIntent().getExtras().getString("locale");
            if(lang != null) {
                applyLocale(lang);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stopping the background audio service keeps it from playing alongside the video.
        stopService(new Intent(this, AudioBackground.class));

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            prefs = getSharedPreferences("mSharedPreference", MODE_PRIVATE);
        } catch (Exception e) {
        }
        try {
            setContentView(R.layout.vv);

            progressBar = findViewById(R.id.vv_pb);
            controlsLayout = findViewById(R.id.ll);
            videoView = findViewById(R.id.vv);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnPreparedListener(this);

            // Read here so the activity can end early when launched without data; onStart reads it
            // again before playing.
            videoUri = getIntent().getData();
            videoView.setOnTouchListener(new TouchToggleListener(this));

            // With no intent data this toasts and finishes; setting up the view first avoids
            // failures before it runs.
            finishOnMissingVideo();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        finishOnMissingVideo();
        return true;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Pauses playback when the activity leaves the foreground.
        videoView.pause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
            try {
                // Attaches a MediaController anchored to the video and shows it for 2000 ms; any
                // failure here is ignored so the loading dialog below is still dismissed.
                MediaController mediaController = new MediaController(this);
                videoView.setMediaController(mediaController);
                mediaController.setAnchorView(videoView);
                mediaController.show(2000);
            } catch (Exception e){

            }

            // Dismisses the loading dialog at most once; nulling it keeps a later prepare from
            // dismissing it again.
            if(loadingDialog != null) {

            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Cancelable, indeterminate dialog created on every start; cancelling it finishes the
            // activity through LoadingCancelListener.
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true, new LoadingCancelListener(this));
        } catch(Exception e) {

        }

        // The "locale" extra, applied in onCreate, keeps overriding the saved language.
        if (!getIntent().hasExtra("locale")) {
            loadSavedLanguage();
        }

        // Read again on each start because startPlayback clears it, so coming back to the activity
        // plays the same URI again.
        videoUri = getIntent().getData();

        startPlayback();

        // The animations must be loaded before toggleControls uses them below.
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.visible_alpha_translate);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_alpha_translate);
        // On a first start the controls are hidden, so this shows them and schedules their
        // automatic hide.
        toggleControls();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void shareFacebook(View view) {

        // The share dialog opens only when the SDK reports it can show link content; otherwise the
        // tap does nothing.
        if(ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("NOVA STREAM")
                    .setContentUrl( Uri.parse("https://play.google.com/store/apps/details?id=com.dalravan.tracegospel") )
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show(linkContent);
        }

    }

    public void shareMail(View view) {
        // ACTION_SEND with text/plain. setType clears the data set just before it, so handlers are
        // matched by MIME type alone, and startActivity throws if no app can handle the intent.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setData(Uri.parse("mailto:"));
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_SUBJECT, "NOVA STREAM APPLICATION");
        email.putExtra(Intent.EXTRA_TEXT, getString(R.string.videoplayer_osd_share_mail));
        startActivity(email);
    }

    public void shareTwitter(View view) {
        URL url = null;
        try {
            // The URL literal is well formed, so the catch is not expected to run; the composer
            // receives the store link and a localized text.
            url = new URL("https://play.google.com/store/apps/details?id=com.dalravan.tracegospel");
            new TweetComposer.Builder(this).url(url).text( getString(R.string.videoplayer_osd_share_twitter) ).show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
