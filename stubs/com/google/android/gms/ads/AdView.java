// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this project.
// It is not the real SDK: there is no ad network here, so a banner never fills. It is a real
// (empty) view so that layouts can hold it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** The error code handed to onAdFailedToLoad: the request got no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad comes back: the failure reaches the listener on the main thread after this call
     * returns, so a listener set right after loadAd hears it too.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd " + request + ": no fill (stand-in: no ad network)");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        adListener = null;
    }
}
