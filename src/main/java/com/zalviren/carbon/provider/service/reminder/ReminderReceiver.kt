/*
 * Handles two broadcasts: after boot it schedules an exact alarm that starts ReminderResetService
 * in the foreground, and on the reminder action it calls ReminderHelper.cancelReminder and then
 * posts a notification. The reminder path reads ids, option minutes and session name from the
 * intent extras, makes sure the high-importance sessionReminders channel exists, and posts the
 * reminder under its own id plus a second notification under a fixed id. Tapping the reminder
 * opens SplashScreenActivity in a fresh task with the original extras copied over.
 */
package com.zalviren.carbon.provider.service.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.AlarmHelper
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.drarerex.frame.provider.helper.ResourceHelper

class ReminderReceiver : BroadcastReceiver() {

    private fun handleReminderIntent(intent: Intent) {
        // Absent extras default to -1; event and component ids turn -1 into null before the cancel
        // call, while the session id is passed on as -1.
        val sessionId = intent.getLongExtra("reminder_session_id", -1)
        val componentId = intent.getLongExtra("reminder_component_id", -1)
        val eventId = intent.getLongExtra("reminder_event_id", -1)

        ReminderHelper.cancelReminder(
                sessionId,
                if (eventId == -1L) null else eventId,
                if (componentId == -1L) null else componentId
        )
    }

    private fun createContentIntent(context: Context, intent: Intent): PendingIntent {
        val contentIntent = Intent(context, SplashScreenActivity::class.java)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Copying every extra lets the launched activity read the reminder data from its own
        // intent.
        contentIntent.putExtras(intent)

        // The reminder id as request code gives each reminder its own PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites the extras of a PendingIntent with the same reminder id.
        return PendingIntent.getActivity(context, intent.getIntExtra("reminder_id", -1), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun showReminderNotice(context: Context) {
        // The !! throws if the channel name resource resolves to null.
        val channelName = ResourceHelper.getString(R.string.session_reminders_channel_name)!!
        NotificationHelper.createNotificationChannel(context, "sessionReminders", channelName, NotificationManager.IMPORTANCE_HIGH)
    }

    private fun showReminder(context: Context, intent: Intent) {
        showReminderNotice(context)
        val id = intent.getIntExtra("reminder_id", -1)
        // A missing option falls back to the minutes of NO_REMINDER, which are formatted into the
        // message together with the session name; a missing name becomes an empty string.
        val option = intent.getIntExtra("reminder_option", ReminderOption.NO_REMINDER.minutes)
        val name = intent.getStringExtra("reminder_session_name") ?: ""
        val builder = NotificationHelper.createNotificationBuilder(context, "sessionReminders",
                ResourceHelper.getString(R.string.reminder_notification_title),
                ResourceHelper.getFormattedString(R.string.reminder_notification_message, option, name),
                createContentIntent(context, intent),
                autoCancel = true, bigText = true, group = "com.zalviren.REMINDER")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val reminderBuilder = NotificationHelper.createReminderNotificationBuilder(context)
        manager.notify(id, builder.build())
        manager.notify(101, reminderBuilder.build())
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // After a reboot, let ReminderResetService restore the reminders
            val resetServiceIntent = Intent(context, ReminderResetService::class.java)
            val pendingIntent = PendingIntent.getForegroundService(context, 0, resetServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // Using the current time as the trigger makes the reset run as soon as the alarm is
            // delivered.
            AlarmHelper.scheduleExactAlarm(context, pendingIntent!!, System.currentTimeMillis())
        } else if (intent.action == "com.zalviren.action.REMINDER") {
            handleReminderIntent(intent)
            showReminder(context, intent)
        }
    }
}
