// Stand-in for the Amazon Chime SDK's VolumeUpdate: one attendee's new volume level.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class VolumeUpdate(val attendeeInfo: AttendeeInfo, val volumeLevel: VolumeLevel)
