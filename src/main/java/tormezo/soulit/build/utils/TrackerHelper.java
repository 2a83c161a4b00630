/*
 * Sends one screen-view hit through the app-wide APP_TRACKER.
 */
package tormezo.soulit.build.utils;

import android.app.Activity;

import com.google.android.gms.analytics.Tracker;

public class TrackerHelper {
    public static void sendScreenView(Activity activity, String screenName){
        // The cast throws unless the manifest's application class is AppController.
        Tracker tracker = ((AppController) activity.getApplication()).getTracker(AppController.TrackerType.APP_TRACKER);
        // Concatenation turns a null name into "null".
        tracker.setScreenName("" + screenName);
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        tracker.c(true);
    }
}
