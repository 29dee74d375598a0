package com.zalviren.carbon.provider.enums

/**
 * Enum representing reminder options in minutes
 */
enum class ReminderOption(val minutes: Int) {
    /** No reminder */
    NO_REMINDER(-1),

    /** 15 minutes before event */
    FIFTEEN_MIN(15),

    /** 30 minutes before event */
    THIRTY_MIN(30),

    /** 1 hour (60 minutes) before event */
    SIXTY_MIN(60);

    companion object {
        /**
         * Convert minutes to ReminderOption
         * Unknown values default to NO_REMINDER
         */
        @JvmStatic
        fun fromMinutes(minutes: Int?): ReminderOption {
            // Null, -1, or any unlisted value such as 45 all return NO_REMINDER.
            return entries.find { it.minutes == minutes } ?: NO_REMINDER
        }
    }
}
