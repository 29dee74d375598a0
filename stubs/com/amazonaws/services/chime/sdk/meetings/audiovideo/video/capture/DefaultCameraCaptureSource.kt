// Stand-in for the Amazon Chime SDK's DefaultCameraCaptureSource: a plain camera source that opens
// no camera. It picks devices from the CameraManager, reports start/stop to its observers on the
// main thread, and restarts when its device changes while running.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import java.util.concurrent.CopyOnWriteArraySet

class DefaultCameraCaptureSource(
    private val context: Context,
    private val logger: Logger,
    // Frames would come through this factory; none are produced here.
    surfaceTextureCaptureSourceFactory: DefaultSurfaceTextureCaptureSourceFactory
) : CameraCaptureSource {

    private val mainHandler = Handler(context.mainLooper)
    private val observers = CopyOnWriteArraySet<CaptureSourceObserver>()
    private var running = false

    override var device: MediaDevice? = null
        @Synchronized set(value) {
            field = value
            if (running) {
                logger.info(TAG, "device changed to $value while running, restarting")
                post { observers.forEach { it.onCaptureStopped() } }
                post { observers.forEach { it.onCaptureStarted() } }
            }
        }

    override var format: VideoCaptureFormat = VideoCaptureFormat.DEFAULT

    private val cameraManager: CameraManager
        get() = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Without a device the front camera (or else the first one) is used; with no camera at all it fails. */
    @Synchronized
    override fun start() {
        if (running) return
        if (device == null) {
            val devices = MediaDevice.listVideoDevices(cameraManager)
            device = devices.firstOrNull { it.type == MediaDeviceType.VIDEO_FRONT_CAMERA } ?: devices.firstOrNull()
        }
        if (device == null) {
            logger.error(TAG, "start: no camera")
            post { observers.forEach { it.onCaptureFailed(CaptureSourceError.ConfigurationFailure) } }
            return
        }
        running = true
        post { observers.forEach { it.onCaptureStarted() } }
    }

    @Synchronized
    override fun stop() {
        if (!running) return
        running = false
        post { observers.forEach { it.onCaptureStopped() } }
    }

    /** Moves between the front and back cameras; stays put when the other side has none. */
    @Synchronized
    override fun switchCamera() {
        val wanted = if (device?.type == MediaDeviceType.VIDEO_FRONT_CAMERA) {
            MediaDeviceType.VIDEO_BACK_CAMERA
        } else {
            MediaDeviceType.VIDEO_FRONT_CAMERA
        }
        val next = MediaDevice.listVideoDevices(cameraManager).firstOrNull { it.type == wanted } ?: return
        device = next
    }

    override fun addCaptureSourceObserver(observer: CaptureSourceObserver) {
        observers.add(observer)
    }

    override fun removeCaptureSourceObserver(observer: CaptureSourceObserver) {
        observers.remove(observer)
    }

    private companion object {
        const val TAG = "DefaultCameraCaptureSource"
    }
}
