/*
 * Base class for the app's Robolectric tests. Before each test it starts the video host server,
 * resets the static endpoint and tracker state so the test begins as on a fresh process start, and
 * registers a billing store with two priced products. It adds reflection helpers that reach
 * private and static fields up the class chain, a waitFor that polls while driving the main
 * looper, and launch and statistics helpers that the other test classes build on.
 */
package com.dalravan.tracegospel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalravan.analytics.Endpoint;
import com.dalravan.analytics.StatsTracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.BillingStore;
import videohost.VideoHostServer;

/**
 * Runs each test against the server and store stand-ins, with the app's process-wide state as at
 * a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    VideoHostServer server;
    BillingStore store;

    @Before
    public void freshProcess() throws Exception {
        server = VideoHostServer.start();
        // Resets Endpoint's static fields so registration and readiness start over as on a first
        // launch.
        setStatic(Endpoint.class, "instance", null);
        setStatic(Endpoint.class, "endpointReady", false);
        setStatic(Endpoint.class, "registerFailed", false);
        if (Endpoint.appKeys != null) { // the tracker has been loaded, which needs the keys
            setStatic(StatsTracker.class, "instance", null);
            StatsTracker.sessionReady = false;
        }
        // A LinkedHashMap keeps the two products in insertion order; the price strings are what
        // the payment screen's buttons are expected to show.
        Map<String, String> prices = new LinkedHashMap<String, String>();
        prices.put("com.dalravan.tracegospel.1m", "4,99 €");
        prices.put("com.dalravan.tracegospel.1y", "49,99 €");
        store = new BillingStore(prices);
        store.register(RuntimeEnvironment.getApplication());
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    static Object getStatic(Class<?> type, String name) throws Exception {
        return field(type, name).get(null);
    }

    static void setField(Object target, String name, Object value) throws Exception {
        field(target.getClass(), name).set(target, value);
    }

    static Object getField(Object target, String name) {
        try {
            return field(target.getClass(), name).get(target);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looks in the class and then each superclass in turn; if no class declares the name, the
     * search reaches Object's null superclass and ends in a NullPointerException.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return field(type.getSuperclass(), name);
        }
    }

    /** Lets the main looper run until condition holds; fails after about 10 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of a looper idle plus a 50 ms sleep give about 10 s; the sleep lets work on
        // other threads post its results to the looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so a success in the last round still
        // passes.
        assertTrue(what, condition.getAsBoolean());
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mSharedPreference", 0);
    }

    /** Launches the app and waits until it is ready and home shows its rows. */
    MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.recyclerView);
        // Both the home list must show rows and the statistics session must be ready.
        waitFor("home rows", () -> rows.getChildCount() > 0 && StatsTracker.sessionReady);
        return activity;
    }

    /** The statistics the server received from this device, as "type:action[:detail]". */
    List<String> statistics() {
        List<String> events = new ArrayList<String>();
        for (Map<String, String> event : server.statistics) {
            // Only events carrying this device's stored endpoint key count; an event with no key
            // never matches, since equals(null) is false.
            if (prefs().getString("endpoint_key", "").equals(event.get("endpoint_key"))) {
                // resource_value wins over id as the detail; for example path_type view, action
                // open, resource_value contact gives view:open:contact, and an event with neither
                // gives view:open.
                String detail = event.containsKey("resource_value") ? event.get("resource_value") : event.get("id");
                events.add(event.get("path_type") + ":" + event.get("action") + (detail == null ? "" : ":" + detail));
            }
        }
        return events;
    }
}
