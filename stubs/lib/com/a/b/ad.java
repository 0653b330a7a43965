// Stand-in for the HTTP request library (request error), under the name the app calls.
package com.a.b;

public class ad extends Exception {
    // The response, or null when nothing came back.
    public final m a;

    public ad(m response) {
        super("HTTP " + response.a);
        a = response;
    }

    public ad(Throwable cause) {
        super(cause);
        a = null;
    }
}
