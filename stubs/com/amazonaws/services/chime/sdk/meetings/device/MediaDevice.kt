// Stand-in for the Amazon Chime SDK's MediaDevice: an audio or video device, ordered by preference;
// cameras are read from the CameraManager.
package com.amazonaws.services.chime.sdk.meetings.device

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

data class MediaDevice @JvmOverloads constructor(
    val label: String,
    val type: MediaDeviceType,
    val id: String? = null
) {
    /** Lower comes first: Bluetooth, then wired headset, speaker, handset, anything else. */
    val order: Int = when (type) {
        MediaDeviceType.AUDIO_BLUETOOTH -> 0
        MediaDeviceType.AUDIO_WIRED_HEADSET -> 1
        MediaDeviceType.AUDIO_BUILTIN_SPEAKER -> 2
        MediaDeviceType.AUDIO_HANDSET -> 3
        else -> 99
    }

    companion object {
        @JvmStatic
        fun listVideoDevices(cameraManager: CameraManager): List<MediaDevice> {
            return cameraManager.cameraIdList.map { cameraId ->
                val facing = cameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.LENS_FACING)
                val type = when (facing) {
                    CameraCharacteristics.LENS_FACING_FRONT -> MediaDeviceType.VIDEO_FRONT_CAMERA
                    CameraCharacteristics.LENS_FACING_BACK -> MediaDeviceType.VIDEO_BACK_CAMERA
                    CameraCharacteristics.LENS_FACING_EXTERNAL -> MediaDeviceType.VIDEO_EXTERNAL_CAMERA
                    else -> MediaDeviceType.OTHER
                }
                MediaDevice("$cameraId ($type)", type, cameraId)
            }
        }
    }
}
