// Stand-in for the Amazon Chime SDK's CaptureSourceObserver: capture start/stop/failure callbacks.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

interface CaptureSourceObserver {
    fun onCaptureStarted()
    fun onCaptureStopped()
    fun onCaptureFailed(error: CaptureSourceError)
}
