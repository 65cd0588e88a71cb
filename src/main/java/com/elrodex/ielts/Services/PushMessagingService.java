/*
 * Handles Firebase Cloud Messaging callbacks: a new registration token is stored and announced
 * inside the app, and each received message becomes a tappable notification plus an in-app
 * "pushNotification" broadcast. onMessageReceived takes the title and message from the data map
 * and lets a notification payload override them. It then fills the DashboardActivity intent from
 * the same data and posts under a clock-derived id. Any failure along the way is logged and the
 * message is dropped.
 */
package com.elrodex.ielts.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

/**
 * Receives the push messages and shows each as a notification that opens DashboardActivity. A
 * forum event (its data has "settingtypename") is handed on whole as NOTIFICATION_OBJ; any other
 * message names its page by "notificationModuleType" and "videoId" (as in NotifyModel), handed on
 * as NOTIFICATION_MODULE and NOTIFICATION_VIDEOID.
 */
public class PushMessagingService extends FirebaseMessagingService {
    private static final String TAG = PushMessagingService.class.getSimpleName();
    private static final String CHANNEL_ID = "push_messages";

    @Override
    public void onNewToken(@NonNull String token) {
        // Stored before the broadcast, so listeners of "registrationComplete" can read the new
        // token from AppPreferences.
        AppPreferences.setFCMToken(token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        try {
            Map<String, String> data = remoteMessage.getData();
            String title = data.get("title");
            String message = data.get("message");
            // When both payloads carry text, the notification payload's title and body win over
            // the data keys.
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                message = remoteMessage.getNotification().getBody();
            }
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (data.containsKey("settingtypename")) {
                // Every data entry is copied into one JSON object, so the whole event travels as a
                // single string extra.
                intent.putExtra("NOTIFICATION_OBJ", new JSONObject(data).toString());
            } else {
                // A key absent from data puts a null extra.
                intent.putExtra("NOTIFICATION_MODULE", data.get("notificationModuleType"));
                intent.putExtra("NOTIFICATION_VIDEOID", data.get("videoId"));
            }
            // Serves as both the request code and the notification id, so each message gets its
            // own notification and PendingIntent. The cast keeps the low 32 bits and may be
            // negative. Two messages in the same millisecond share one id.
            int id = (int) System.currentTimeMillis();
            PendingIntent contentIntent = PendingIntent.getActivity(this, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            }
            notificationManager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build());
            // Lets a screen that is open react to the message. The message may be null when
            // neither payload gave one.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification").putExtra("message", message));
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().setException("onMessageReceived", TAG, e);
        }
    }
}
