// Plain stand-in for the YouTube player (com.google.android.youtube.player), written for this
// project. It is not the real SDK: the activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
