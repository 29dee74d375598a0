// Stand-in for the Amazon Chime SDK's LogLevel: the lowest level a logger writes.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

enum class LogLevel(val priority: Int) {
    DEBUG(1),
    INFO(2),
    ERROR(4)
}
