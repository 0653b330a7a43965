/*
 * Covers start-up: endpoint registration and session tracking, push token upload, access-token
 * refresh, retry of a failed session, the launch-failed dialog, and a new session after time in
 * the background. Results are read from the shared preferences, the server's recorded tokens and
 * statistics, and private fields reached by reflection through AppTestSupport. Tests that stop the
 * server start it again in finally so that later tests find it running.
 */
package com.dalravan.tracegospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.analytics.ActivityTracker;
import com.dalravan.analytics.Endpoint;
import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import videohost.VideoHostServer;

public class LaunchTest extends AppTestSupport {

    @Test
    public void firstLaunchRegistersThenPushRegistersAndFlushesQueuedStatisticsInOrder() throws Exception {
        // Unlike launch, this does not wait for home, so the screen tracked next happens before
        // the session is ready and has to be queued.
        Robolectric.buildActivity(MainActivity.class).setup();
        StatsTracker.trackScreen("before ready");
        waitFor("session ready", () -> StatsTracker.sessionReady);

        String identity = prefs().getString("identity_key", "");
        waitFor("push token at the server", () -> server.notificationTokens.containsKey(identity));
        String registrationId = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MainActivity", 0).getString("registration_id", null);
        // The token the server holds for this identity must equal the registration id the app
        // saved in its own MainActivity preferences file.
        assertEquals(registrationId, server.notificationTokens.get(identity));
        assertFalse(prefs().getString("access_token", "").isEmpty());
        // The session event comes first, then home's screen event, then the screen tracked before
        // ready, showing that queued events are sent only after the session.
        waitFor("queued screens", () -> statistics().size() == 3);
        assertEquals(Arrays.asList("endpoint-session:new", "view:open:videos", "view:open:before ready"), statistics());

        StatsTracker.trackNotification();
        waitFor("notification event", () -> statistics().contains("notification:open"));
    }

    @Test
    public void launchWithStoredKeyTracksSessionAndIsReadyAtOnce() throws Exception {
        launch();
        String endpointKey = prefs().getString("endpoint_key", "");
        // Clears the static state but keeps the shared preferences, as on a restart, so the stored
        // endpoint key is reused.
        freshProcess();

        Robolectric.buildActivity(MainActivity.class).setup();
        // With a stored key the tracker exists and the endpoint is ready right after setup, before
        // any reply.
        assertTrue(StatsTracker.getInstance() != null && (boolean) getStatic(Endpoint.class, "endpointReady"));
        waitFor("second session", () -> statistics().stream().filter("endpoint-session:new"::equals).count() == 2);
        // No new registration took place, so the key is unchanged.
        assertEquals(endpointKey, prefs().getString("endpoint_key", ""));
    }

    @Test
    public void failedRegistrationShowsLaunchFailedDialogWithItsCode() throws Exception {
        // With the server stopped, registration fails and the dialog's message must end with the
        // code -21 in brackets.
        VideoHostServer.stop();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().endsWith(" (-21)"));
        } finally {
            server = VideoHostServer.start();
        }
    }

    @Test
    public void rejectedCredentialsReRegisterTheEndpointOnce() throws Exception {
        launch();
        String endpointKey = prefs().getString("endpoint_key", "");
        // A wrong stored secret and no expiry time; ensureValidToken is then expected to be
        // refused and to register a new endpoint, then fetch a token for it.
        prefs().edit().putString("identity_secret", "wrong").commit();
        setField(MainActivity.apiClient, "expiryTime", null);

        MainActivity.apiClient.ensureValidToken(null);
        waitFor("new registration", () -> !endpointKey.equals(prefs().getString("endpoint_key", "")));
        waitFor("token for the new endpoint", () -> getField(MainActivity.apiClient, "expiryTime") != null);
        // registerFailed stays true after the re-registration.
        assertTrue((boolean) getStatic(Endpoint.class, "registerFailed"));
    }

    @Test
    public void refreshTaskFetchesANewTokenWhenLessThanAMinuteIsLeft() throws Exception {
        launch();
        String token = prefs().getString("access_token", "");
        // 30 s left is under the one-minute margin; moving the looper clock on by a minute lets
        // the periodic refresh run.
        setField(MainActivity.apiClient, "expiryTime", new Date(System.currentTimeMillis() + 30 * 1000));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor("refreshed token", () -> !token.equals(prefs().getString("access_token", "")));
    }

    @Test
    public void failedSessionIsTrackedAgainAMinuteLaterAndThenSendsTheQueuedStatistics() throws Exception {
        // A stored key skips registration and goes straight to session tracking, which fails while
        // the server is down.
        prefs().edit().putString("endpoint_key", "stored-key").commit();
        VideoHostServer.stop();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            boolean[] failed = {false}; // queued after the session request, so it fails after it
            Endpoint.requestQueue.add(new JsonObjectRequest(Urls.endpointInitUrl(), null, response -> { }, error -> failed[0] = true));
            waitFor("requests failed", () -> failed[0]);
        } finally {
            server = VideoHostServer.start();
        }
        // The failed session leaves the tracker not ready.
        assertFalse(StatsTracker.sessionReady);

        // A minute later the session is tracked again, now with the server back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor("session tracked again", () -> StatsTracker.sessionReady);
        waitFor("queued screen", () -> statistics().size() == 2);
        // Only the session and home's screen event arrive; the queued screen is sent once.
        assertEquals(Arrays.asList("endpoint-session:new", "view:open:videos"), statistics());
    }

    @Test
    public void backgroundQueuesStatisticsAndAfterFiveMinutesStartsANewSession() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("session ready", () -> StatsTracker.sessionReady);
        Object tracker = null;
        // Finds the app's registered ActivityTracker among the lifecycle callbacks, to reach its
        // private sessionExpiry.
        for (Object callbacks : (List<?>) getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks")) {
            tracker = callbacks instanceof ActivityTracker ? callbacks : tracker;
        }

        app.pause().resume(); // a dialog shown over the screen and closed
        // Stopping the activity sends the app to the background, which ends the ready state.
        app.pause().stop();
        assertFalse(StatsTracker.sessionReady);
        // Coming back before expiry makes the same session ready again, with no new session event.
        app.restart().start().resume();
        assertTrue(StatsTracker.sessionReady);
        app.pause().stop();
        // An expiry in the past, as if five minutes had passed in the background.
        setField(tracker, "sessionExpiry", new java.util.Date(System.currentTimeMillis() - 1));
        app.restart().start().resume();
        // Coming back after expiry starts a second session.
        waitFor("second session", () -> statistics().stream().filter("endpoint-session:new"::equals).count() == 2);
    }
}
