package com.zalviren.carbon.provider.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

object AlarmHelper {

    /**
     * Cancels the alarm
     *
     * @param context  to cancel alarm
     * @param alarmIntent  to match the alarm and cancel
     */
    fun cancelAlarm(context: Context, alarmIntent: PendingIntent) {
        // Both methods do nothing while EventHelper.shouldSkipAlarms() is true.
        if (EventHelper.shouldSkipAlarms()) return
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent)
    }

    /**
     * Schedules the alarm
     *
     * @param context           to schedule alarm
     * @param alarmIntent       to create the alarm
     * @param alarmTimeMillis   time in millis when the alarm notification should trigger
     */
    fun scheduleExactAlarm(
        context: Context,
        alarmIntent: PendingIntent,
        alarmTimeMillis: Long
    ) {
        if (EventHelper.shouldSkipAlarms()) return
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // From Android 12, exact alarms need user permission. Without it, the method returns
        // without scheduling and reports nothing to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {     // android 12 or higher
            if (!alarmManager.canScheduleExactAlarms()) {
                return
            }
        }
        // RTC_WAKEUP treats alarmTimeMillis as wall-clock time and wakes the device.
        // AllowWhileIdle lets the alarm fire in Doze.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            alarmTimeMillis,
            alarmIntent
        )
    }
}
