// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// It holds the publisher key the app set.
package com.purplebrain.adbuddiz.sdk.i;

import android.content.Context;

public final class q {

    private static String publisherKey;

    private q() {
    }

    /** Called by AdBuddiz.setPublisherKey. */
    public static void a(String key) {
        publisherKey = key;
    }

    /** The publisher key the app set, or null when it has set none. */
    public static String b(Context context) {
        return publisherKey;
    }
}
