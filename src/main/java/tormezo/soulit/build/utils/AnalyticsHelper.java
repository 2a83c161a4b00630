/*
 * Logs a screen to Firebase Analytics both as a user property and as a SELECT_CONTENT event, under
 * a normalised name.
 */
package tormezo.soulit.build.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    public static void logScreenSelected(Context context, String activityTitle) {
        // Spaces become underscores, then the text is lowercased with the default locale; for
        // example "Main Menu" becomes "main_menu". A null title throws here.
        String screenName = activityTitle.replace(" ", "_").toLowerCase();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setUserProperty("screen_name", screenName);
        Bundle bundle = new Bundle();
        // Item id and content type both carry the same screen name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

}
