// Stand-in for the HTTP request library (error listener), under the name the app calls.
package com.a.b;

public interface x {
    void a(ad error);
}
