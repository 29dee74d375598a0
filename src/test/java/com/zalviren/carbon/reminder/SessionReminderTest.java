/*
 * Two Robolectric tests of the reminder path without the UI. The first stores a reminder through
 * ReminderHelper for a session two hours ahead and checks the alarm it schedules. It replays the
 * alarm's saved broadcast, then checks the notification, the removal of the stored reminder and
 * the screen a tap opens. The second starts the reset service directly and waits for it to stop
 * itself after posting a foreground notification. Both first call storedSession, which puts the
 * session's event and component into the default Realm.
 */
package com.zalviren.carbon.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Reminder;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.service.reminder.ReminderResetService;
import com.zalviren.carbon.view.splash.SplashScreenActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A reminder the user sets is stored and its alarm scheduled; when the alarm's broadcast comes
 * the reminder is shown in the tray (a tap opens the splash screen) and removed; after a reboot the
 * reset service runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionReminderTest {

    @Test
    public void reminderBroadcastShowsTheReminderAndRemovesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Session session = storedSession();
        // The option is in minutes; getReminderOptionForSession reads it back by session id 21 as
        // an Integer, or null once nothing is stored.
        ReminderHelper.saveReminder(session, 15);
        assertEquals(Integer.valueOf(15), ReminderHelper.getReminderOptionForSession(21));
        Reminder reminder;
        // The reminder is copied out of Realm before the broadcast deletes it, because its id is
        // needed later to find the notification; copyFromRealm gives a detached object that stays
        // readable after the instance closes.
        try (Realm realm = Realm.getDefaultInstance()) {
            reminder = realm.copyFromRealm(realm.where(Reminder.class).equalTo("sessionId", 21L).findFirst());
        }

        // The alarm the reminder scheduled (on the app's alarm service), fifteen minutes before the
        // start, and the broadcast it sends.
        AlarmManager alarms = CarbonApp.getInstance().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull("no alarm was scheduled", alarm);
        // The start is two hours ahead, so the trigger is start × 1000 − 900000 ms, about 1 h 45
        // min from now, and the alarm lies in the future.
        assertEquals(session.getStartTime() * 1000L - 15 * 60_000L, alarm.getTriggerAtMs());
        // The PendingIntent's saved intent is broadcast by hand, which delivers what the alarm
        // would send without firing it through the alarm shadow.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        AppTestSupport.settle(300);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected to be posted under the reminder's own id.
        Notification shown = shadowOf(manager).getNotification(reminder.getId());
        assertNotNull("the reminder was not shown", shown);
        assertEquals("Session reminder", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Starts in 15 minutes: Grid panel", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A null option here means the stored reminder was deleted once it was shown.
        assertNull("the shown reminder is still stored", ReminderHelper.getReminderOptionForSession(21));

        // Sending the content intent acts as the tap; nextStartedActivity then waits up to 2000 ms
        // for the activity it starts.
        shown.contentIntent.send();
        Intent opened = AppTestSupport.nextStartedActivity(2_000);
        assertNotNull("tapping the reminder opened nothing", opened);
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the expected session id 21.
        assertEquals(21L, opened.getLongExtra("reminder_session_id", -1));
    }

    @Test
    public void resetServiceRunsInTheForegroundAndStopsWhenDone() throws Exception {
        ReminderHelper.saveReminder(storedSession(), 30);

        ServiceController<ReminderResetService> reset =
                Robolectric.buildService(ReminderResetService.class).create().startCommand(0, 1);
        // Polls up to 20 times at 100 ms, about two seconds at most, and stops early once the
        // service has stopped itself.
        for (int i = 0; i < 20 && !shadowOf(reset.get()).isStoppedBySelf(); i++) {
            AppTestSupport.settle(100);
        }

        assertNotNull("no foreground notification", shadowOf(reset.get()).getLastForegroundNotification());
        assertTrue("the reset service did not stop itself", shadowOf(reset.get()).isStoppedBySelf());
    }

    /** Event 5 with its agenda component 11 in the store, and session 21 of that component. */
    private static Session storedSession() {
        Event event = new Event();
        event.setId(5);
        event.setName("Grid Week");
        Component component = new Component();
        component.setId(11);
        component.setEventId(5);
        // Event and component are written in one transaction; copyToRealmOrUpdate replaces rows
        // that have the same primary key, so calling this again does not duplicate them.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(event);
                r.copyToRealmOrUpdate(component);
            });
        }
        // The session itself is only built in memory and returned, and saveReminder receives it as
        // is.
        Session session = new Session();
        session.setId(21);
        session.setComponentId(11);
        session.setName("Grid panel");
        // The start time is in seconds, 7200 s (two hours) after now, so a 15- or 30-minute
        // reminder still falls in the future.
        session.setStartTime((int) (System.currentTimeMillis() / 1000L) + 7200);
        return session;
    }
}
