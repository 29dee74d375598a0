// Stand-in for the Amazon Chime SDK's CreateAttendeeResponse and Attendee: the attendee half of a
// join answer, as the server sends it (capitalised names, read by Gson).
package com.amazonaws.services.chime.sdk.meetings.session

data class CreateAttendeeResponse(val Attendee: Attendee)

data class Attendee(
    val AttendeeId: String,
    val ExternalUserId: String,
    val JoinToken: String
)
