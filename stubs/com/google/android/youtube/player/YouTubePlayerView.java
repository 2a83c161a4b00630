// Plain stand-in for the YouTube player (com.google.android.youtube.player), written for this
// project. It is not the real SDK: an empty view that hands its listener a player (see
// YouTubePlayer), or a failure when it is given no developer key.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private YouTubePlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The outcome reaches the listener on the main thread after this call returns: a failure when
     * the key is null or empty, else this view's player (the same one on every call).
     */
    @Override
    public void initialize(final String developerKey,
            final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                if (player == null) {
                    player = new YouTubePlayer();
                }
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }
}
