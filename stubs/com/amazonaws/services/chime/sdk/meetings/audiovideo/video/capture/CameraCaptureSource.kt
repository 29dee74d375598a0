// Stand-in for the Amazon Chime SDK's CameraCaptureSource: a camera that can be sent as local video.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice

interface CameraCaptureSource : VideoSource {
    var device: MediaDevice?
    var format: VideoCaptureFormat

    fun start()
    fun stop()
    fun switchCamera()
    fun addCaptureSourceObserver(observer: CaptureSourceObserver)
    fun removeCaptureSourceObserver(observer: CaptureSourceObserver)
}
