// Stand-in for the Amazon Chime SDK's DefaultActiveSpeakerPolicy: a smoothed "is speaking" score
// per attendee that decays when they stop and drops to 0 below a cutoff.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

class DefaultActiveSpeakerPolicy : ActiveSpeakerPolicy {
    private val scores = HashMap<AttendeeInfo, Double>()

    @Synchronized
    override fun calculateScore(attendeeInfo: AttendeeInfo, volume: VolumeLevel): Double {
        val speaking = if (volume.value > VolumeLevel.NotSpeaking.value) 1.0 else 0.0
        val smoothed = SPEAKER_WEIGHT * (scores[attendeeInfo] ?: 0.0) + (1 - SPEAKER_WEIGHT) * speaking
        val score = if (smoothed < CUTOFF_THRESHOLD) 0.0 else smoothed
        scores[attendeeInfo] = score
        return score
    }

    private companion object {
        const val SPEAKER_WEIGHT = 0.9
        const val CUTOFF_THRESHOLD = 0.01
    }
}
