// Plain stand-in for Firebase Messaging (com.google.firebase.messaging), written for this
// project. It is not the real SDK: a plain service base class; there is no push service here,
// so messages and tokens reach it only from whoever calls these methods (in tests, the test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
