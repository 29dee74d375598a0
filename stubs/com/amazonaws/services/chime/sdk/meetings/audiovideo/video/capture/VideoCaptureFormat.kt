// Stand-in for the Amazon Chime SDK's VideoCaptureFormat: the size and frame rate a camera captures at.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

data class VideoCaptureFormat(val width: Int, val height: Int, val maxFps: Int) {
    companion object {
        /** 1280x720 at 15 fps, what a camera source captures unless told otherwise. */
        @JvmField
        val DEFAULT = VideoCaptureFormat(1280, 720, 15)
    }
}
