/*
 * Declares the participant events a video tile can receive, each with an empty default body, so an
 * implementer overrides only the events it handles.
 */
package com.zalviren.carbon.view.videochat.base.grid.delegation

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

interface VideoChatCallback {

    fun onFocusChanged(focused: Boolean) {}
    fun onUnmute() {}
    fun onVideoPaused() {}
    fun onMute() {}
    fun onVolumeChanged(volumeLevel: VolumeLevel) {}
    fun onVideoRemoved() {}
    fun onVideoAdded() {}
    fun onVideoSizeChanged() {}
    fun onSignalStrengthChanged(signalStrength: SignalStrength) {}
    fun onVideoResumed() {}

}
