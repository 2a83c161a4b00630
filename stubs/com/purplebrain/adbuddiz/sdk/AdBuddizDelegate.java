// Plain stand-in for the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk), written for this project.
// It is not the real SDK.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {

    void didCacheAd();

    void didFailToShowAd(AdBuddizError error);

    void didShowAd();

    void didClick();

    void didHideAd();
}
