// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// A media file of a VAST ad, at a URL.
package com.purplebrain.adbuddiz.sdk.j.b.a;

public class d implements a_2 {

    private final String url;

    public d(String url) {
        this.url = url;
    }

    /** The media file's URL. */
    public String f() {
        return url;
    }
}
