// Stand-in for the HTTP request library (request queue), under the name the app calls.
package com.a.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class u {
    // One worker, so requests reach the server in the order they were queued.
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreads());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final f cache = new f();

    public u() {
    }

    public void a(p<?> request) {
        executor.execute(new Perform(this, request));
    }

    public f c() {
        return cache;
    }

    /** Runs on a worker thread; every outcome is delivered on the main looper. */
    <T> void perform(p<T> request) {
        m response;
        try {
            response = fetch(request);
        } catch (IOException e) {
            mainHandler.post(new Deliver<T>(request, null, new ad(e)));
            return;
        }
        if (response.a >= 400) {
            mainHandler.post(new Deliver<T>(request, null, new ad(response)));
            return;
        }
        T parsed;
        try {
            parsed = request.parse(response.b);
        } catch (Exception e) {
            mainHandler.post(new Deliver<T>(request, null, new ad(response)));
            return;
        }
        mainHandler.post(new Deliver<T>(request, parsed, null));
    }

    private static m fetch(p<?> request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(request.method == 1 ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                return new m(status, new byte[0]);
            }
            try (in) {
                return new m(status, in.readAllBytes());
            }
        } finally {
            conn.disconnect();
        }
    }

    private static class Perform implements Runnable {
        final u queue;
        final p<?> request;

        Perform(u queue, p<?> request) {
            this.queue = queue;
            this.request = request;
        }

        @Override
        public void run() {
            queue.perform(request);
        }
    }

    private static class Deliver<T> implements Runnable {
        final p<T> request;
        final T result;
        final ad error;

        Deliver(p<T> request, T result, ad error) {
            this.request = request;
            this.result = result;
            this.error = error;
        }

        @Override
        public void run() {
            if (error != null) {
                request.errorListener.a(error);
            } else {
                request.listener.a(result);
            }
        }
    }

    private static class DaemonThreads implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "request-queue");
            thread.setDaemon(true);
            return thread;
        }
    }
}
