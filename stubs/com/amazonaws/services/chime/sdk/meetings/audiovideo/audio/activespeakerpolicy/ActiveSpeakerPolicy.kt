// Stand-in for the Amazon Chime SDK's ActiveSpeakerPolicy: turns volume levels into speaker scores.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

interface ActiveSpeakerPolicy {
    fun calculateScore(attendeeInfo: AttendeeInfo, volume: VolumeLevel): Double
}
