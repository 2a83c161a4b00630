// Plain stand-in for the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk), written for this project.
// It is not the real SDK: there is no ad network here, so no ad is ever cached or ready, and
// every showAd is reported to the delegate as a failure.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.purplebrain.adbuddiz.sdk.i.q;

public final class AdBuddiz {

    private static final String TAG = "AdBuddiz";

    private static AdBuddizLogLevel logLevel;
    private static AdBuddizDelegate delegate;

    private AdBuddiz() {
    }

    public static void setLogLevel(AdBuddizLogLevel level) {
        logLevel = level;
    }

    public static void setPublisherKey(String publisherKey) {
        q.a(publisherKey);
    }

    public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
        delegate = adBuddizDelegate;
    }

    public static void onCreate(Activity activity) {
        a_2.a(activity.getApplicationContext());
    }

    /** Starts the SDK on the activity's application; no ad is ever cached here. */
    public static void cacheAds(Activity activity) {
        a_2.a(activity.getApplicationContext());
        log("cacheAds: no ad network, nothing cached");
    }

    public static boolean isReadyToShowAd(Activity activity) {
        return false;
    }

    /**
     * No ad is ready, so the delegate hears didFailToShowAd on the main thread after this call
     * returns (a delegate set right after showAd hears it too).
     */
    public static void showAd(Activity activity) {
        log("showAd: no ad ready");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.didFailToShowAd(AdBuddizError.NO_AD_AVAILABLE);
                }
            }
        });
    }

    public static void onDestroy() {
        delegate = null;
    }

    private static void log(String message) {
        if (logLevel != null) {
            Log.i(TAG, message);
        }
    }
}
