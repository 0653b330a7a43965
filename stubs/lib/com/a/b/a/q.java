// Stand-in for the HTTP request library (string request), under the name the app calls.
package com.a.b.a;

import com.a.b.p;
import com.a.b.x;
import com.a.b.y;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class q extends p<String> {

    public q(int method, String url, y<String> listener, x errorListener) {
        super(method, url, listener, errorListener);
    }

    /** Form parameters sent as the body; null sends no body. */
    protected Map<String, String> n() {
        return null;
    }

    @Override
    protected byte[] getBody() {
        Map<String, String> params = n();
        if (params == null) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected String parse(byte[] body) throws Exception {
        return new String(body, StandardCharsets.UTF_8);
    }
}
