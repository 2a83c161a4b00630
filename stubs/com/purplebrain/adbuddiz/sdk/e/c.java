// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// It opens what a request points at.
package com.purplebrain.adbuddiz.sdk.e;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class c {

    private c() {
    }

    /** Opens the request's URL (any URL that java.net.URL can read, e.g. file: or http:). */
    public static InputStream a(Context context, com.purplebrain.adbuddiz.sdk.f.a.a.c request)
            throws IOException {
        return request.a().openStream();
    }
}
