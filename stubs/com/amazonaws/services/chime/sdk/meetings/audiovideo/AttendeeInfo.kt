// Stand-in for the Amazon Chime SDK's AttendeeInfo: an attendee's Chime id and the app's user id.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class AttendeeInfo(val attendeeId: String, val externalUserId: String)
