// Stand-in for the HTTP request library (success listener), under the name the app calls.
package com.a.b;

public interface y<T> {
    void a(T response);
}
