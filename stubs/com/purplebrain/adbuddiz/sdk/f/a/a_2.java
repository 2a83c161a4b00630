// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// It is what hands out requests (see f).
package com.purplebrain.adbuddiz.sdk.f.a;

public interface a_2 {
}
