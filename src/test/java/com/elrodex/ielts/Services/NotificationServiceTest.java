/*
 * Launches the splash screen and checks that it starts NotificationService. The test then runs
 * that service itself and expects exactly one alarm about 30 hours ahead, plus stored reminder
 * data that holds the server's title. Firing that alarm must post one notification carrying the
 * server's title and text. It relies on the AppTest helpers launch, launcherIntent and waitFor,
 * which poll until a condition holds.
 */
package com.elrodex.ielts.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.elrodex.ielts.Activity.SplashActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

/** The local reminder: started at launch, fetched from the server, shown when its alarm fires. */
public class NotificationServiceTest extends AppTest {

    @Test
    public void launchSchedulesTheServersMessageAndTheAlarmShowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        launch(SplashActivity.class, launcherIntent(SplashActivity.class));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());

        // The time is taken before the service starts, so trigger minus before is at least the
        // real delay. The one-minute window covers the time spent until scheduling: a trigger at
        // before + 108,000,000 + 500 ms passes.
        long before = System.currentTimeMillis();
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm is polled for rather than read at once, since scheduling may finish after
        // startCommand returns.
        waitFor("the reminder alarm", () -> alarms.getScheduledAlarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        long delay = alarm.getTriggerAtMs() - before;
        assertTrue(delay >= TimeUnit.HOURS.toMillis(30) && delay < TimeUnit.HOURS.toMillis(30) + 60000);
        // The fetched message must already be stored before the alarm fires, because firing is
        // what shows it.
        assertTrue(AppPreferences.getLocalNotificationData().contains("Practice makes perfect"));

        // fireAlarm delivers the alarm's pending intent. The notification is then awaited, since
        // it may be posted after this call returns.
        alarms.fireAlarm(alarm);
        waitFor("the reminder", () -> shadowOf(app.getSystemService(NotificationManager.class)).size() == 1);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Practice makes perfect", shadowOf(shown).getContentTitle());
        assertEquals("Take a mock test today and see where you stand.", shadowOf(shown).getContentText());
    }
}
