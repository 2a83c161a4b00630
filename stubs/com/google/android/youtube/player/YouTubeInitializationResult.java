// Plain stand-in for the YouTube player (com.google.android.youtube.player), written for this
// project. It is not the real SDK: why a player could not be set up.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /** No developer key, or an empty one, was given. The user cannot fix that. */
    DEVELOPER_KEY_INVALID;

    /** Whether the user can fix the problem (through getErrorDialog). */
    public boolean a() {
        return false;
    }

    /** A dialog that tells the user what went wrong. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
