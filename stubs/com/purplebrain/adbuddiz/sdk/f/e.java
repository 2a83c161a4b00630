// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
package com.purplebrain.adbuddiz.sdk.f;

public enum e {
    BOTH
}
