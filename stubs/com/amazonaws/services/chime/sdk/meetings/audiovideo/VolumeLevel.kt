// Stand-in for the Amazon Chime SDK's VolumeLevel: how loud an attendee is.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class VolumeLevel(val value: Int) {
    Muted(-1),
    NotSpeaking(0),
    Low(1),
    Medium(2),
    High(3)
}
