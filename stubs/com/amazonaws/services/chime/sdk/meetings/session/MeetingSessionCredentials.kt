// Stand-in for the Amazon Chime SDK's MeetingSessionCredentials: who the local attendee is.
package com.amazonaws.services.chime.sdk.meetings.session

data class MeetingSessionCredentials(
    val attendeeId: String,
    val externalUserId: String,
    val joinToken: String
)
