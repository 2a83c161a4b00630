// Plain stand-in for the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk), written for this project.
// It is not the real SDK: the only thing that goes wrong here is that no ad is ever ready.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
    /** No ad has been cached (there is no ad network here), so none can be shown. */
    NO_AD_AVAILABLE
}
