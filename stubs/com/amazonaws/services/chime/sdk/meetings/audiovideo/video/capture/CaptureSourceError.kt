// Stand-in for the Amazon Chime SDK's CaptureSourceError: why a capture source could not start.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

enum class CaptureSourceError(val value: Int) {
    ConfigurationFailure(2)
}
