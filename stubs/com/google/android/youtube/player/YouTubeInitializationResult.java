// Plain stand-in for the YouTube player (com.google.android.youtube.player), written for this
// project. It is not the real SDK: why a player could not be set up.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    /** No developer key, or an empty one, was given. The user cannot fix that. */
    DEVELOPER_KEY_INVALID,
    /** The YouTube app is missing. The user can fix that (through getErrorDialog). */
    SERVICE_MISSING;

    /** Whether the user can fix the problem (through getErrorDialog). */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /**
     * A dialog that tells the user what went wrong. For a problem the user can fix, its button
     * starts the fix with startActivityForResult(..., requestCode), so the outcome comes back to
     * the activity's onActivityResult with that request code.
     */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(toString());
        if (isUserRecoverableError()) {
            builder.setPositiveButton("Fix", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.youtube")), requestCode);
                }
            });
        }
        return builder.create();
    }
}
