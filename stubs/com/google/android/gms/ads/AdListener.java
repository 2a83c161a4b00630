// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this project.
// It is not the real SDK. Apps override the callbacks they need; the others do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
