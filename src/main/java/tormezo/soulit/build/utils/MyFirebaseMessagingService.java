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

/**
 * Every incoming message posts a notification. No payload field decides whether one is shown.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map messageFormat = remoteMessage.getData();
        // A data-only message has no notification part, and so no text.
        String messageContent = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : "";
        Log.i("JSON_OBJECT", new JSONObject(messageFormat).toString() + "_"+ messageContent);
        Intent secondActivity = new Intent(Intent.ACTION_VIEW);
        if(!messageContent.equals("{}")){
            String[] parts = messageContent.split(" Download Here ");
            String link = parts.length > 1 ? parts[1] : null;
            secondActivity.setData(link == null ? null : Uri.parse(link));
        }

        // A fixed resource id, so the channel created below and the builder always use the same
        // channel.
        String CHANNEL_ID = getResources().getString(R.string.default_notification_channel_id);
        // Wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
        long[] pattern = {0, 1000, 500, 1000};
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0. Re-creating the same id keeps one channel, but
        // later edits to importance, lights or vibration don't apply to an existing channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "New Update Available !",
                    NotificationManager.IMPORTANCE_HIGH);

            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(pattern);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
            if (mChannel.canBypassDnd()) {

            }

        }

        int iconid = R.mipmap.ic_launcher;

        // Notification Builder Setup
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setAutoCancel(true)
                .setColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorAccent))
                .setContentTitle("New Update Available !")
                .setContentText(messageContent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(iconid)
                // A tap opens the message's download link, when it carries one.
                .setContentIntent(secondActivity.getData() == null ? null
                        : PendingIntent.getActivity(this, 0, secondActivity, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);

        // Fixed id 1000, so each new message replaces the previous notification instead of
        // stacking.
        mNotificationManager.notify(1000, mBuilder.build());




    }

    @Override
    public void onNewToken(String s) {
        Log.i("NEW_TOKEN", "token refreshed");
    }
}
