// Stand-in for the Amazon Chime SDK's SignalUpdate: one attendee's new signal strength.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class SignalUpdate(val attendeeInfo: AttendeeInfo, val signalStrength: SignalStrength)
