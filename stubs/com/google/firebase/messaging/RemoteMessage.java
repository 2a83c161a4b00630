// Plain stand-in for Firebase Messaging (com.google.firebase.messaging), written for this
// project. It is not the real SDK: there is no push service here, so a message is built by
// whoever delivers it (in tests, the test) from its data map and notification body.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** notificationBody null means the message has no notification part. */
    public RemoteMessage(Map<String, String> data, String notificationBody) {
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    /** The data map. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null when there is none. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The notification body. */
        public String getBody() {
            return body;
        }
    }
}
