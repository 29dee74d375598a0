// Stand-in for the Amazon Chime SDK's DeviceChangeObserver: told when the audio devices change.
package com.amazonaws.services.chime.sdk.meetings.device

interface DeviceChangeObserver {
    fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>)
}
