// Plain stand-in for Google Analytics (com.google.android.gms.analytics), written for this
// project. It is not the real SDK. e.a builds the screen-view hit that Tracker.a(Map) sends.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {

    public static class a {

        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hit", "screenview");
            return hit;
        }
    }
}
