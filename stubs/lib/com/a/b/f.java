// Stand-in for the HTTP request library (the queue's cache), under the name the app calls.
package com.a.b;

public class f {
    public void b() {
        // The stand-in queue caches no responses, so there is nothing to remove.
    }
}
