// Plain stand-in for the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk), written for this project.
// It is not the real SDK.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
    Info
}
