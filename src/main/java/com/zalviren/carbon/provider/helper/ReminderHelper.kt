package com.zalviren.carbon.provider.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.DrawableRes
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Reminder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.service.reminder.ReminderReceiver
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.realm.Realm

/**
 * Helper for managing reminders for sessions. It provides methods to save, cancel, and reset reminders using
 * AlarmManager and Realm.
 */
object ReminderHelper {

    /**
     * Session start is in seconds and the result is in milliseconds. For example, 1_700_000_000 s
     * with 15 minutes gives 1_700_000_000_000 - 900_000 = 1_699_999_100_000. The 60_000L literal
     * keeps the multiplication in Long.
     */
    private fun computeTriggerTimeMillis(sessionStartSeconds: Long, minutesBefore: Int): Long {
        return sessionStartSeconds * 1000 - minutesBefore * 60_000L
    }

    /**
     * Cancels the alarms of all stored reminders.
     *
     * @return Completable that completes when all alarms have been cancelled
     */
    @JvmStatic
    fun rescheduleAllRemindersAsync(): Completable {
        // Despite the name, this only cancels alarms. fromCallable defers the work until
        // subscription and repeats it on every subscribe.
        return Completable.fromCallable { rescheduleAllReminders() }
    }

    private fun rescheduleAllReminders() {
        Realm.getDefaultInstance().use { realm ->
            val reminders = realm.where(Reminder::class.java).findAll()
            val copy = RealmInteractorImpl.copyListFromRealm(realm, reminders)
            for (reminder in copy) {
                // The loop works on the copy returned, not the live query results.
                AlarmHelper.cancelAlarm(context, buildReminderIntent(reminder))
            }
        }
    }

    /**
     * Cancels a reminder for a given session and ancestor IDs.
     *
     * @param sessionId   The session ID to cancel.
     * @param eventId     Optional event ID for precise cancellation.
     * @param componentId Optional component ID for precise cancellation.
     */
    @JvmStatic
    fun cancelReminder(sessionId: Long, eventId: Long?, componentId: Long?) {
        // Opens its own write transaction. Realm throws if this is called while the same thread
        // already holds one; use cancelReminderInRealm there.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { cancelReminderInRealm(sessionId, eventId, componentId, it) }
        }
    }

    /**
     * Cancels reminders for a session by ID in a provided Realm transaction. Use this when you
     * already have a realm transaction open and just want to cancel reminders for a session.
     *
     * @param sessionId   The session ID to cancel reminders for.
     * @param eventId     Optional event ID for precise cancellation.
     * @param componentId Optional component ID for precise cancellation.
     * @param realm       The Realm instance where the transaction is occurring.
     */
    private fun cancelReminderInRealm(sessionId: Long, eventId: Long?, componentId: Long?, realm: Realm) {
        // Event and component filters apply only when non-null, so null ids match any event or
        // component for the session.
        var query = realm.where(Reminder::class.java).equalTo("sessionId", sessionId)
        eventId?.let { query = query.equalTo("eventId", it) }
        componentId?.let { query = query.equalTo("componentId", it) }
        // Only the first match is cancelled, even if several reminders fit the filters.
        val reminder = query.findFirst()
        reminder?.let {
            // The alarm is cancelled before deleting, because the intent is built from fields of
            // the managed object.
            AlarmHelper.cancelAlarm(context, buildReminderIntent(it))
            RealmInteractorImpl.deleteModelCascade(realm, it)
        }
    }

    /**
     * Cancels all reminders tied to a specific component ID.
     *
     * @param realmExecutor The Realm instance.
     * @param componentId   The component ID to cancel reminders for.
     */
    @JvmStatic
    fun cancelRemindersForComponent(realmExecutor: Realm, componentId: Long) {
        // Deletes happen here, so the caller must already hold a write transaction on
        // realmExecutor.
        val reminders = realmExecutor.where(Reminder::class.java).equalTo("componentId", componentId).findAll()
        for (reminder in reminders) {
            AlarmHelper.cancelAlarm(context, buildReminderIntent(reminder))
            RealmInteractorImpl.deleteModelCascade(realmExecutor, reminder)
        }
    }

    /**
     * Cancels all reminders for specific session IDs.
     *
     * @param realmTransaction `Realm` used to perform the db actions.
     * @param sessionIds       List of session IDs to cancel.
     */
    @JvmStatic
    fun cancelRemindersForSessions(realmTransaction: Realm, sessionIds: List<Long>) {
        // Only the first reminder per session id is cancelled. The caller must hold a write
        // transaction.
        for (sessionId in sessionIds) {
            val reminder = realmTransaction.where(Reminder::class.java).equalTo("sessionId", sessionId).findFirst()
            reminder?.let {
                AlarmHelper.cancelAlarm(context, buildReminderIntent(it))
                RealmInteractorImpl.deleteModelCascade(realmTransaction, it)
            }
        }
    }

    private val context: Context get() = CarbonApp.getInstance()

    /**
     * Generates the next unique reminder ID.
     *
     * @return The next available reminder ID.
     */
    private fun nextReminderId(): Int {
        // New ids are the current max plus one, so the first reminder gets 1. The id also serves
        // as the PendingIntent request code, so it must be unique per reminder.
        return Realm.getDefaultInstance().use { realm ->
            val maxId = realm.where(Reminder::class.java).max("id")
            (maxId?.toInt() ?: 0) + 1
        }
    }

    /**
     * Retrieves the icon resource for a session based on its reminder status.
     *
     * @param session    The session item.
     * @param isVisible  Whether the icon should be visible.
     * @param isEnabled  Whether the reminder option is enabled.
     * @return The drawable resource ID or -1 if no icon should be shown.
     */
    @JvmStatic
    @DrawableRes
    fun getReminderIcon(session: Session, isVisible: Boolean, isEnabled: Boolean): Int {
        val availableOptions = getAvailableReminderOptions(session.startTime.toLong())
        val reminderOption = getReminderOptionForSession(session.id)
        // Returns -1 when hidden, disabled, without a stored reminder, or when the stored option
        // is no longer offered for this start time.
        if (isEnabled && isVisible && reminderOption != null) {
            val option = ReminderOption.fromMinutes(reminderOption)
            if (availableOptions.contains(option)) {
                return when (option) {
                    ReminderOption.SIXTY_MIN -> R.drawable.ic_reminder_sixty_min
                    ReminderOption.THIRTY_MIN -> R.drawable.ic_reminder_thirty_min
                    ReminderOption.FIFTEEN_MIN -> R.drawable.ic_reminder_fifteen_min
                    else -> -1
                }
            }
        }

        return -1
    }

    /**
     * Builds a pending intent for a reminder.
     *
     * @param reminder The reminder object.
     * @return The PendingIntent for the reminder.
     */
    private fun buildReminderIntent(reminder: Reminder): PendingIntent {
        // Extras are ignored when Android matches PendingIntents. The request code (reminder.id)
        // plus the fixed action and receiver let cancelAlarm rebuild a matching intent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        return Intent(context, ReminderReceiver::class.java).apply {
            putExtra("reminder_id", reminder.id)
            putExtra("reminder_option", reminder.reminderOption)
            putExtra("reminder_time", reminder.sessionStartTime)
            putExtra("reminder_session_name", reminder.sessionName)
            putExtra("reminder_session_id", reminder.sessionId)
            putExtra("reminder_component_id", reminder.componentId)
            putExtra("reminder_event_id", reminder.eventId)
            action = "com.zalviren.action.REMINDER"
        }.let { intent ->
            PendingIntent.getBroadcast(
                context,
                reminder.id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Gets the available reminder options for a session.
     *
     * @param sessionStartTime The start time of the session.
     * @return List of available reminder options.
     */
    @JvmStatic
    fun getAvailableReminderOptions(sessionStartTime: Long): List<ReminderOption> {
        val currentTimeSeconds = ChatHelper.getServerTimeSeconds()
        val timeDiff = sessionStartTime - currentTimeSeconds

        // NO_REMINDER is always offered, whatever the time left.
        return ReminderOption.values().filter { option ->
            val isWithinTimeLimit = (option.minutes * 60 < timeDiff || option == ReminderOption.NO_REMINDER)
            isWithinTimeLimit
        }
    }

    /**
     * Retrieves the reminder option for a given session.
     *
     * @param sessionId The session ID to check.
     * @return The reminder option or null if it doesn't exist.
     */
    @JvmStatic
    fun getReminderOptionForSession(sessionId: Long): Int? {
        // Matches on sessionId only and returns the first reminder found.
        return Realm.getDefaultInstance().use { realm ->
            val reminder = realm.where(Reminder::class.java).equalTo("sessionId", sessionId).findFirst()
            reminder?.reminderOption
        }
    }

    /**
     * Resets all reminders in the database by scheduling their alarms again.
     */
    private fun resetReminders(emitter: CompletableEmitter) {
        try {
            // If scheduling throws, the remaining reminders are left unscheduled and the error
            // goes to the emitter.
            Realm.getDefaultInstance().use { realm ->
                val reminders = realm.where(Reminder::class.java).findAll()
                val copy = RealmInteractorImpl.copyListFromRealm(realm, reminders)
                for (reminder in copy) {
                    scheduleAlarm(buildReminderIntent(reminder), reminder)
                }
                emitter.onComplete()
            }
        } catch (e: Exception) {
            Log.e("ReminderHelper", "Error happened during resetReminders : $e")
            emitter.onError(e)
        }
    }

    fun resetRemindersAsync(): Completable {
        // Work starts only on subscription, and each subscription schedules every alarm again.
        return Completable.create { emitter: CompletableEmitter -> resetReminders(emitter) }
    }

    /**
     * Schedules an alarm for a reminder.
     *
     * @param intent   The PendingIntent for the receiver.
     * @param reminder The reminder to schedule.
     */
    private fun scheduleAlarm(intent: PendingIntent, reminder: Reminder) {
        // The stored option is used directly as the number of minutes before start.
        val triggerAtMillis = computeTriggerTimeMillis(reminder.sessionStartTime, reminder.reminderOption)
        AlarmHelper.scheduleExactAlarm(context, intent, triggerAtMillis)
    }

    /**
     * Displays a reminder dialog.
     *
     * @param reminderOptions  List of available reminder options.
     * @param currentReminder  Current reminder selection.
     * @param listener         The listener for reminder selection.
     */
    @JvmStatic
    fun showReminderDialog(
        reminderOptions: List<ReminderOption>,
        currentReminder: ReminderOption?,
        listener: SessionReminderDialogFragment.ReminderSelectionListener
    ) {
        SessionReminderDialogFragment.Builder()
            .reminderOptions(reminderOptions)
            .selectionListener(listener)
            .apply { currentReminder?.let { reminderOption(it) } }
            .show()
    }

    /**
     * Saves a reminder for a session and schedules an alarm.
     *
     * @param session        The session to set a reminder for.
     * @param reminderOption The chosen reminder option.
     */
    @JvmStatic
    fun saveReminder(session: Session, reminderOption: Int) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { saveReminderInRealm(session, reminderOption, it) }
        }
    }

    /**
     * Saves a reminder for a session and it's ancestors IDs and schedules an alarm in a provided Realm transaction.
     * Use this when you already have a realm transaction open and want to save a reminder for a session.
     *
     * @param session        The session item.
     * @param reminderOption The reminder option selected.
     * @param realm          The Realm instance where the transaction is occurring.
     */
    private fun saveReminderInRealm(session: Session, reminderOption: Int, realm: Realm) {
        // An existing reminder must match session, event and component ids together; otherwise a
        // new one is created.
        var reminder = realm.where(Reminder::class.java)
            .equalTo("sessionId", session.id)
            .equalTo("eventId", session.event!!.id)
            .equalTo("componentId", session.componentId)
            .findFirst()
        if (reminder == null) {
            reminder = Reminder()
            // The id is assigned only on creation, so updates keep the same request code and
            // replace the same alarm.
            reminder.id = nextReminderId()
            reminder.sessionId = session.id
            reminder.eventId = session.event!!.id
            reminder.componentId = session.componentId
        }
        // Cancels any alarm scheduled with the old option before the option and start time change.
        // For a new reminder there is nothing to cancel.
        AlarmHelper.cancelAlarm(context, buildReminderIntent(reminder))
        reminder.reminderOption = reminderOption
        reminder.sessionName = session.name
        reminder.sessionStartTime = session.startTime.toLong()
        // Needs the surrounding write transaction opened by saveReminder.
        RealmInteractorImpl.copyToRealmOrUpdateSync(realm, reminder)
        scheduleAlarm(buildReminderIntent(reminder), reminder)
    }
}
