// Stand-in for the Google analytics screen-view hit builder, under the name the app calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class o {

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("hitType", "screenview");
        return hit;
    }
}
