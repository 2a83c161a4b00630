// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// It names what a request fetches.
package com.purplebrain.adbuddiz.sdk.f.a.a;

public enum d {
    META_DATA
}
