// Plain stand-in for Google Analytics (com.google.android.gms.analytics), written for this
// project. It is not the real SDK. ScreenViewBuilder builds the screen-view hit that Tracker.send sends.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hit", "screenview");
            return hit;
        }
    }
}
