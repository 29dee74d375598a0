// Stand-in for the Amazon Chime SDK's MeetingSessionStatus and MeetingSessionStatusCode: why a
// session started or stopped.
package com.amazonaws.services.chime.sdk.meetings.session

data class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode?)

enum class MeetingSessionStatusCode(val value: Int) {
    OK(0)
}
