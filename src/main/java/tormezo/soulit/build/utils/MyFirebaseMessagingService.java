/*
 * Turns each incoming push message into a notification. The data map is logged, and a download
 * link is taken from the notification body after the literal separator " Download Here ". On
 * Android 8 and above the high-importance channel is ensured before posting. A tap opens the link
 * only when one was found. onNewToken only logs.
 */
package tormezo.soulit.build.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import tormezo.soulit.build.R;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map data = remoteMessage.getData();
        // A data-only message has no notification part, and so no text.
        String messageContent = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : "";
        Log.i("JSON_OBJECT", new JSONObject(data).toString() + "_"+ messageContent);
        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
        // A body of exactly "{}" skips link parsing and leaves the intent without data.
        if(!messageContent.equals("{}")){
            // For example, "New build Download Here X" splits into "New build" and "X", giving the
            // link X. With two separators, only the text between them is used.
            String[] parts = messageContent.split(" Download Here ");
            String link = parts.length > 1 ? parts[1] : null;
            linkIntent.setData(link == null ? null : Uri.parse(link));
        }

        String channelId = getResources().getString(R.string.default_notification_channel_id);
        // Vibration pattern: wait 0 ms, vibrate 1000 ms, pause 500 ms, then vibrate 1000 ms.
        long[] pattern = {0, 1000, 500, 1000};
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again is allowed; the system keeps the user's settings
            // and updates only name and description.
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "New Update Available !",
                    NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription("");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(pattern);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel.canBypassDnd()) {

            }

        }

        int iconId = R.mipmap.ic_launcher;

        // Notification Builder Setup
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setAutoCancel(true)
                .setColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorAccent))
                .setContentTitle("New Update Available !")
                .setContentText(messageContent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(iconId)
                // A tap opens the message's download link, when it carries one.
                .setContentIntent(linkIntent.getData() == null ? null
                        : PendingIntent.getActivity(this, 0, linkIntent, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);

        // The fixed id 1000 means a newer message replaces the one shown instead of adding
        // another.
        notificationManager.notify(1000, builder.build());




    }

    @Override
    public void onNewToken(String token) {
        // Only records that a refresh happened; the token value is not logged.
        Log.i("NEW_TOKEN", "token refreshed");
    }
}
