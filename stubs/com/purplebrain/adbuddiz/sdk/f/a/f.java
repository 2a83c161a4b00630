// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// It is the VAST request creator that j.b_2 is built with.
package com.purplebrain.adbuddiz.sdk.f.a;

public class f implements a_2 {
}
