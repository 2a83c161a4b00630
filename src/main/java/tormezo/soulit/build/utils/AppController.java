/*
 * Application subclass that installs multidex before any other app code runs. It hands out Google
 * Analytics trackers, each created on first request and then cached per TrackerType for the life
 * of the process.
 */
package tormezo.soulit.build.utils;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import tormezo.soulit.build.R;

import java.util.HashMap;

public class AppController extends Application{
    public static final String TAG = "AppController";
    /**
     * One cached Tracker per enum value; entries are only added, never removed.
     */
    HashMap<TrackerType,Tracker> trackers = new HashMap<TrackerType, Tracker>();

    public static int counter = 0;

    private static AppController instance;

    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * synchronized, so two threads asking for the same type at once get one shared tracker rather
     * than two.
     */
    public synchronized Tracker getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = null;
            // APP_TRACKER is configured from the global_tracker XML resource and GLOBAL_TRACKER
            // from a literal tracking id.
            if (trackerType == TrackerType.APP_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            } else if (trackerType == TrackerType.GLOBAL_TRACKER) {
                tracker = analytics.newTracker("UA-00000000-0");
            } else {
                // Reached only for ECOMMERCE_TRACKER, the remaining enum value.
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerType, tracker);
        }

        return trackers.get(trackerType);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so classes from secondary dex files can
        // be loaded later.
        android.support.multidex.MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;  //store class
    }
}
