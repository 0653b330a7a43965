// Stand-in for the Google analytics event hit builder, under the name the app calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {
    private String category;
    private String action;
    private String label;

    public l a(String category) {
        this.category = category;
        return this;
    }

    public l b(String action) {
        this.action = action;
        return this;
    }

    public l c(String label) {
        this.label = label;
        return this;
    }

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("hitType", "event");
        hit.put("category", category);
        hit.put("action", action);
        hit.put("label", label);
        return hit;
    }
}
