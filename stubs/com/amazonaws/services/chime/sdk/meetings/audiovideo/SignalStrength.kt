// Stand-in for the Amazon Chime SDK's SignalStrength: an attendee's connection quality.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class SignalStrength(val value: Int) {
    None(0),
    Low(1),
    High(2)
}
