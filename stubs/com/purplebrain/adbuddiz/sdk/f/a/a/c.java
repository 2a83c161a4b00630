// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// A request for the document at a URL.
package com.purplebrain.adbuddiz.sdk.f.a.a;

import java.net.URL;

public class c {

    private final URL url;

    public c(URL url) {
        this.url = url;
    }

    /** The URL the request reads. */
    public URL a() {
        return url;
    }
}
