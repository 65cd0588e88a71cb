/*
 * Clears every notification this app has posted, through the system notification service's
 * cancelAll.
 */
package com.elrodex.ielts.Utility;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
