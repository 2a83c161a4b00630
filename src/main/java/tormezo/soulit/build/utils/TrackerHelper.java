package tormezo.soulit.build.utils;

import android.app.Activity;

import com.google.android.gms.analytics.Tracker;

public class TrackerHelper {
    public static void sendScreenView(Activity activity, String screenName){
        // The cast requires the Application class to be AppController, otherwise it throws
        // ClassCastException.
        Tracker mTracker = ((AppController) activity.getApplication()).getTracker(AppController.TrackerType.APP_TRACKER);
        // A null screenName becomes the text "null".
        mTracker.setScreenName("" + screenName);
        mTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        mTracker.c(true);
    }
}
