/*
 * Drives one Robolectric test against a backend shared by the class. The user opens the agenda,
 * joins a session and picks a reminder. The test checks the exact alarm's trigger time, then
 * simulates a reboot: it cancels that alarm, sends the boot broadcast to the reminder receiver and
 * runs the reset service it starts. Last, it fires the restored alarm and looks for the reminder
 * text among the posted notifications.
 */
package com.zalviren.carbon.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.agenda.AgendaScreen;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.provider.service.reminder.ReminderReceiver;
import com.zalviren.carbon.provider.service.reminder.ReminderResetService;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;

import backend.BackendServer;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * From the start: a 15-minute reminder chosen while joining a session on the agenda schedules
 * an alarm; a reboot broadcast restores it through the reset service; its broadcast shows the
 * reminder notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderFromAgendaTest {

    /**
     * Shared by every test in the class; it is set in startBackend before the first test and
     * stopped after the last one.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void fifteenMinuteReminderIsScheduledRestoredAfterARebootAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user lets the app schedule exact alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AgendaToolbarFragment agenda = AgendaScreen.open();
        AgendaListFragment all = InsideEvent.waitFor(agenda.getChildFragmentManager(), AgendaListFragment.class);
        AgendaScreen.tapJoin(all, "Carbon accounting workshop");
        AgendaScreen.chooseReminder(agenda.requireActivity().getSupportFragmentManager(), R.id.C);

        // Fifteen minutes before the workshop starts (1938854700).
        long triggerAt = 1938854700L * 1000L - 15 * 60_000L;
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Only the earliest pending alarm is inspected, so any other alarm scheduled to fire
        // sooner would be the one compared.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull("choosing 15 minutes scheduled no alarm", alarm);
        // The start is in seconds, so it is scaled to milliseconds and 15 × 60000 = 900000 ms is
        // taken off: 1938854700000 − 900000 = 1938853800000.
        assertEquals(triggerAt, alarm.getTriggerAtMs());

        // A reboot drops the alarm; the boot broadcast starts the reset service, which schedules it again.
        alarms.cancel(alarm.operation);
        // The intent names the receiver class, so the broadcast is delivered straight to it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, ReminderReceiver.class));
        AppTestSupport.settle(300);
        // Fires whatever alarm is next once the boot broadcast has been handled; the check after
        // it expects this chain to have started the reset service.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        Intent reset = shadowOf(app).getNextStartedService();
        assertEquals(ReminderResetService.class.getName(), reset.getComponent().getClassName());
        // Robolectric records a started service but does not run it, so it is built from the
        // captured intent and driven through onCreate and onStartCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(ReminderResetService.class, reset).create().startCommand(0, 1);
        AppTestSupport.settle(500);
        ShadowAlarmManager.ScheduledAlarm restored = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull("the reboot did not restore the alarm", restored);
        // The alarm was cancelled above, so a match here means the reset service scheduled it anew
        // at the original trigger time.
        assertEquals(triggerAt, restored.getTriggerAtMs());

        shadowOf(alarms).fireAlarm(restored);
        AppTestSupport.settle(300);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Every posted notification's body text is checked because no notification id is known
        // here; String.valueOf turns a missing text into "null", which simply fails the match.
        assertTrue("no reminder shown", shadowOf(manager).getAllNotifications().stream().anyMatch(notification ->
                "Starts in 15 minutes: Carbon accounting workshop".equals(
                        String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }
}
