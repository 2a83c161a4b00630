// Plain stand-in for Google Analytics (com.google.android.gms.analytics), written for this
// project. It is not the real SDK: a tracker writes what it is given to Logcat.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final String name;
    private String screenName;

    Tracker(String name) {
        this.name = name;
    }

    /** Sets the screen name that the following hits carry. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
        Log.i(TAG, name + " screen " + screenName);
    }

    /** Sends a hit (as built by HitBuilders.ScreenViewBuilder). */
    public void send(Map<String, String> hit) {
        Log.i(TAG, name + " hit " + hit + " on screen " + screenName);
    }

    public void c(boolean enabled) {
        Log.i(TAG, name + " c " + enabled);
    }
}
