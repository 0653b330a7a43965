// Stand-in for the HTTP request library (received response), under the name the app calls.
package com.a.b;

public class m {
    public final int a;
    public final byte[] b;

    public m(int status, byte[] body) {
        a = status;
        b = body;
    }
}
