/*
 * Sends PushMessagingService a RemoteMessage whose data holds a title, a message and a module
 * type, for a signed-in user. The test checks the posted notification's text, and that its content
 * intent opens DashboardActivity with the module type in the NOTIFICATION_MODULE extra. Launching
 * the dashboard with that same intent must then show OnlineCoachingFragment.
 */
package com.elrodex.ielts.Services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.Fragment.OnlineCoachingFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification that opens the dashboard on its module's page. */
public class PushMessagingServiceTest extends AppTest {

    @Test
    public void pushMessageOpensTheDashboardOnItsModulesPage() {
        // The sign-in happens before the message arrives, so the service handles it during a
        // signed-in session.
        signIn("noor@mail.example");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("title", "Online coaching").addData("message", "A new batch starts on Monday.")
                .addData("notificationModuleType", "online_coaching").build());

        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("A new batch starts on Monday.", shadowOf(shown).getContentText());
        // getSavedIntent returns the intent wrapped in the PendingIntent. The test can then
        // inspect that intent and also launch it unchanged below.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("online_coaching", open.getStringExtra("NOTIFICATION_MODULE"));

        DashboardActivity dashboard = launch(DashboardActivity.class, open);
        // The page is polled for, because the dashboard may choose its fragment after it is
        // created.
        waitFor("the online coaching page", () -> page(dashboard) instanceof OnlineCoachingFragment);
    }
}
