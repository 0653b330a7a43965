/*
 * Starts the app once and lets the main looper and the image threads run on wall-clock time. For
 * the home screen and then the opened drawer, it prints each shown text and renders the window to
 * a PNG under target/start. The video host server is stopped last. main wraps the single test in
 * JUnitCore and turns its result into the exit code.
 */
package com.dalravan.tracegospel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import videohost.VideoHostServer;

/**
 * The start: runs the app in its host, Robolectric, against the server and store stand-ins,
 * prints what the home screen and the opened drawer show and saves both as PNG files. Not a test:
 * `mvn -q test-compile exec:exec@start` runs its main.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    public static void main(String[] args) {
        // Going through JUnitCore lets the Robolectric runner build the app's environment before
        // start() runs.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        // Row images load on AsyncTask threads and reach their views through the main looper, so
        // time is allowed for both.
        run(2000); // the row images
        show(activity, "home");

        DrawerTest.openDrawer(activity);
        run(300);
        show(activity, "drawer");
        VideoHostServer.stop();
    }

    /** Lets the main looper run for millis. */
    private static void run(long millis) throws InterruptedException {
        // Each pass runs whatever is due on the main looper, then sleeps so background threads can
        // post more results.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void show(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " screen shows:");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a bitmap gives real pixels only because the class runs in native graphics
        // mode.
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file);
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
