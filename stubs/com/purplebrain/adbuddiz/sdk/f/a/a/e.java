// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// A request made by a request creator (f) for a URL.
package com.purplebrain.adbuddiz.sdk.f.a.a;

import java.net.URL;

import com.purplebrain.adbuddiz.sdk.f.a.f;

public class e extends c {

    /**
     * Only the URL matters here: every request is read the same way, whatever its creator, kind,
     * flag and network choice.
     */
    public e(f creator, d kind, boolean flag, com.purplebrain.adbuddiz.sdk.f.e network, URL url) {
        super(url);
    }
}
