// Stand-in for the Amazon Chime SDK's ConsoleLogger: writes to logcat at or above its level.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

class ConsoleLogger(private val level: LogLevel) : Logger {
    override fun info(tag: String, msg: String) {
        if (level.priority <= LogLevel.INFO.priority) Log.i(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        if (level.priority <= LogLevel.ERROR.priority) Log.e(tag, msg)
    }
}
