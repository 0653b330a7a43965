// Stand-in for the HTTP request library (JSON object request), under the name the app calls.
package com.a.b.a;

import com.a.b.p;
import com.a.b.x;
import com.a.b.y;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class n extends p<JSONObject> {
    private final JSONObject body;

    public n(int method, String url, JSONObject body, y<JSONObject> listener, x errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    /** POST with the body, or GET when body is null. */
    public n(String url, JSONObject body, y<JSONObject> listener, x errorListener) {
        this(body == null ? 0 : 1, url, body, listener, errorListener);
    }

    public n(int method, String url, y<JSONObject> listener, x errorListener) {
        this(method, url, null, listener, errorListener);
    }

    public n(String url, y<JSONObject> listener, x errorListener) {
        this(0, url, null, listener, errorListener);
    }

    @Override
    protected byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected JSONObject parse(byte[] bytes) throws Exception {
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }
}
