package com.zalviren.carbon.model.base

/**
 * Hears what happens in a video-chat grid: participants, session, microphone and video.
 */
interface VideoChatGridOwner {
    fun onParticipantListUpdated()
    fun onSessionConnected()
    fun onMicrophoneEnabled()
    fun onMicrophoneDisabled()
    fun onVideoStarted()
    fun onVideoStopped()
}
