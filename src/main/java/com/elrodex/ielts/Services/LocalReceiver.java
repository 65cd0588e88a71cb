/*
 * Schedules a one-time reminder alarm whose broadcast comes back to this same receiver, and posts
 * the reminder as a notification when it arrives. SetAlarmR packs the title and message into the
 * broadcast Intent through alarmIntent, and onReceive reads them back to show them, so those
 * extras are the only state passed between the two calls. cancelNotify rebuilds an equal
 * PendingIntent to withdraw the alarm.
 */
package com.elrodex.ielts.Services;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elrodex.ielts.Activity.SplashActivity;
import com.elrodex.ielts.R;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the local reminder picked by NotificationService and shows it when the alarm fires.
 * Only one reminder is pending at a time: every alarm uses the same request code.
 */
public class LocalReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "local_reminder";
    private static final String CHANNEL_NAME = "Reminders";
    private static final int ALARM_REQUEST_CODE = 1001;
    /**
     * Fixed id, so a new reminder replaces the one still showing instead of stacking beside it.
     */
    private static final int NOTIFICATION_ID = 1002;
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Creating one that already exists keeps the user's
        // settings for it, so doing this on every receive is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed because a receiver's context is not an activity.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Null when the broadcast carries no such extra, which gives a notification without that
        // text.
        String title = intent.getStringExtra(EXTRA_TITLE);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Cancels the pending reminder, if any.
     */
    public void cancelNotify(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras, so null title and message still match the alarm
        // set with real ones. The request code and target class are what must agree.
        alarmManager.cancel(alarmIntent(context, null, null));
    }

    /**
     * Sets the reminder to fire once, days days plus interval hours from now.
     */
    public void SetAlarmR(Context context, String title, String message, int interval, int days) {
        // Example: days 1 and interval 2 give now + 86,400,000 + 7,200,000 = now + 93,600,000 ms.
        long triggerAt = System.currentTimeMillis()
                + TimeUnit.DAYS.toMillis(days) + TimeUnit.HOURS.toMillis(interval);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device. From Android 4.4 set is
        // inexact, so the system may delay delivery.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent(context, title, message));
    }

    private PendingIntent alarmIntent(Context context, String title, String message) {
        Intent intent = new Intent(context, LocalReceiver.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        // FLAG_UPDATE_CURRENT swaps the new extras into an existing PendingIntent, so the latest
        // title and message are the ones delivered.
        return PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
