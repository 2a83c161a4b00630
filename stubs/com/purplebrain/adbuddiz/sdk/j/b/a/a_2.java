// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// A piece of media a VAST ad names (see d).
package com.purplebrain.adbuddiz.sdk.j.b.a;

public interface a_2 {
}
