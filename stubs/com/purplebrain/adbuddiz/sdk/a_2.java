// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// It holds the application context the SDK was started with, for the SDK pieces (i.b.b_2,
// j.b_2) that read it.
package com.purplebrain.adbuddiz.sdk;

import android.content.Context;

public final class a_2 {

    private static Context context;

    private a_2() {
    }

    /** Set by AdBuddiz from the activity it is started with. */
    static void a(Context appContext) {
        context = appContext;
    }

    /** The application context the SDK was started with, or null before it was started. */
    public static Context b() {
        return context;
    }
}
