// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// The kinds of VAST error.
package com.purplebrain.adbuddiz.sdk.j.a;

public enum a_2 {
    XML_PARSING_ERROR,
    UNDEFINED_ERROR
}
