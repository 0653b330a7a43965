// Stand-in for the HTTP request library (base request), under the name the app calls.
package com.a.b;

import java.util.HashMap;
import java.util.Map;

public abstract class p<T> {
    // 0 = GET, 1 = POST
    protected final int method;
    protected final String url;
    protected final y<T> listener;
    protected final x errorListener;

    public p(int method, String url, y<T> listener, x errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<String, String>();
    }

    protected byte[] getBody() {
        return null;
    }

    protected String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    protected abstract T parse(byte[] body) throws Exception;
}
