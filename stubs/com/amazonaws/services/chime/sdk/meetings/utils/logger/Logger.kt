// Stand-in for the Amazon Chime SDK's Logger: where the SDK writes its log lines.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

interface Logger {
    fun info(tag: String, msg: String)
    fun error(tag: String, msg: String)
}
