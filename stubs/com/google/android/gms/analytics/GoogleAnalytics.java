// Plain stand-in for Google Analytics (com.google.android.gms.analytics), written for this
// project. It is not the real SDK: nothing is sent anywhere; trackers write their hits to Logcat.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** The one instance for the application. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** A tracker set up by the tracker configuration XML resource with this id. */
    public Tracker newTracker(int configResId) {
        return new Tracker("xml:" + context.getResources().getResourceEntryName(configResId));
    }

    /** A tracker for this tracking id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
