// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this project.
// It is not the real SDK: there is no ad network here, so no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + applicationId + " (stand-in: no ad network)");
    }
}
