// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// It answers the "tm" flag.
package com.purplebrain.adbuddiz.sdk.i;

import android.content.Context;

public final class u {

    private u() {
    }

    /** The "tm" flag. The app never turns it on, so in this stand-in it is always off. */
    public static boolean a(Context context) {
        return false;
    }
}
