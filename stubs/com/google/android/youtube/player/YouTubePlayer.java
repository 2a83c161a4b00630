// Plain stand-in for the YouTube player (com.google.android.youtube.player), written for this
// project. It is not the real SDK: nothing is played; the player only remembers the video it
// was given.
package com.google.android.youtube.player;

public final class YouTubePlayer {

    private String videoId;

    YouTubePlayer() {
    }

    /** Takes the video to play. */
    public void cueVideo(String videoId) {
        this.videoId = videoId;
    }

    /** The video last given to cueVideo, or null. */
    public String getVideoId() {
        return videoId;
    }

    /** What can set up a player (a YouTubePlayerView). */
    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {

        /** Setting up failed. */
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);

        /** The player is ready. */
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }
}
