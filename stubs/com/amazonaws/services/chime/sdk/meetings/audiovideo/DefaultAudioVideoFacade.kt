// Stand-in for the Amazon Chime SDK's DefaultAudioVideoFacade: a plain meeting session with no
// media and no network. start() "connects" the local attendee alone; mute state, volumes, the
// local video tile and data messages are kept here and reported to the registered observers on
// the main thread, as the real SDK does.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.ActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.VideoCaptureFormat
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class DefaultAudioVideoFacade(
    private val context: Context,
    configuration: MeetingSessionConfiguration,
    private val logger: Logger
) : AudioVideoFacade {

    private val mainHandler = Handler(context.mainLooper)
    private val localAttendee = AttendeeInfo(
        configuration.credentials.attendeeId,
        configuration.credentials.externalUserId
    )

    private val audioVideoObservers = CopyOnWriteArraySet<AudioVideoObserver>()
    private val realtimeObservers = CopyOnWriteArraySet<RealtimeObserver>()
    private val videoTileObservers = CopyOnWriteArraySet<VideoTileObserver>()
    private val deviceChangeObservers = CopyOnWriteArraySet<DeviceChangeObserver>()
    private val dataMessageObservers = ConcurrentHashMap<String, CopyOnWriteArraySet<DataMessageObserver>>()
    private val activeSpeakerDetectors = ConcurrentHashMap<ActiveSpeakerObserver, ActiveSpeakerDetector>()

    private var started = false
    private var muted = false
    private var nextTileId = 0
    private var localTile: VideoTileState? = null
    private val volumes = LinkedHashMap<AttendeeInfo, VolumeLevel>()

    /** Runs [block] on the main thread after the current call, reading the observers as they are then. */
    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    @Synchronized
    override fun start() {
        if (started) return
        started = true
        muted = false
        logger.info(TAG, "start: attendee ${localAttendee.attendeeId} joins")
        val status = MeetingSessionStatus(MeetingSessionStatusCode.OK)
        val attendees = arrayOf(localAttendee)
        post { audioVideoObservers.forEach { it.onAudioSessionStartedConnecting(false) } }
        post { audioVideoObservers.forEach { it.onAudioSessionStarted(false) } }
        post { audioVideoObservers.forEach { it.onVideoSessionStartedConnecting() } }
        post { audioVideoObservers.forEach { it.onVideoSessionStarted(status) } }
        post { realtimeObservers.forEach { it.onAttendeesJoined(attendees) } }
        post {
            val signal = arrayOf(SignalUpdate(localAttendee, SignalStrength.High))
            realtimeObservers.forEach { it.onSignalStrengthChanged(signal) }
        }
        setLocalVolume(VolumeLevel.NotSpeaking)
    }

    @Synchronized
    override fun stop() {
        if (!started) return
        started = false
        logger.info(TAG, "stop: attendee ${localAttendee.attendeeId} leaves")
        removeLocalTile()
        volumes.clear()
        val status = MeetingSessionStatus(MeetingSessionStatusCode.OK)
        post { audioVideoObservers.forEach { it.onAudioSessionStopped(status) } }
        post { audioVideoObservers.forEach { it.onVideoSessionStopped(status) } }
    }

    override fun addAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.add(observer)
    }

    override fun removeAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.remove(observer)
    }

    @Synchronized
    override fun startLocalVideo(source: VideoSource) {
        if (!started) return
        // The tile size comes from the capture format at the moment of this call, not from
        // received frames as in the Chime SDK, so it changes only when startLocalVideo is called
        // again. Any source that is not a CameraCaptureSource gets VideoCaptureFormat.DEFAULT.
        val format = (source as? CameraCaptureSource)?.format ?: VideoCaptureFormat.DEFAULT
        val tile = localTile
        if (tile == null) {
            val added = VideoTileState(
                nextTileId++, localAttendee.attendeeId, format.width, format.height,
                VideoPauseState.Unpaused, true
            )
            localTile = added
            post { videoTileObservers.forEach { it.onVideoTileAdded(added) } }
        } else if (tile.videoStreamContentWidth != format.width || tile.videoStreamContentHeight != format.height) {
            tile.videoStreamContentWidth = format.width
            tile.videoStreamContentHeight = format.height
            post { videoTileObservers.forEach { it.onVideoTileSizeChanged(tile) } }
        }
    }

    @Synchronized
    override fun stopLocalVideo() {
        removeLocalTile()
    }

    private fun removeLocalTile() {
        val tile = localTile ?: return
        localTile = null
        post { videoTileObservers.forEach { it.onVideoTileRemoved(tile) } }
    }

    override fun startRemoteVideo() {
        // No other attendee ever joins this session, so there is no remote video to receive.
    }

    override fun bindVideoView(videoView: VideoRenderView, tileId: Int) {
        // No frames are produced, so a bound view never has anything to draw.
    }

    override fun unbindVideoView(tileId: Int) {
        // Nothing was drawn into the view, so there is nothing to detach.
    }

    override fun addVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.add(observer)
    }

    override fun removeVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.remove(observer)
    }

    @Synchronized
    override fun realtimeLocalMute(): Boolean {
        if (!started) return false
        if (!muted) {
            muted = true
            val attendees = arrayOf(localAttendee)
            post { realtimeObservers.forEach { it.onAttendeesMuted(attendees) } }
            setLocalVolume(VolumeLevel.Muted)
        }
        return true
    }

    @Synchronized
    override fun realtimeLocalUnmute(): Boolean {
        if (!started) return false
        if (muted) {
            muted = false
            val attendees = arrayOf(localAttendee)
            post { realtimeObservers.forEach { it.onAttendeesUnmuted(attendees) } }
            setLocalVolume(VolumeLevel.NotSpeaking)
        }
        return true
    }

    /** There is no audio to filter; the switch only succeeds while the session runs. */
    @Synchronized
    override fun realtimeSetVoiceFocusEnabled(enabled: Boolean): Boolean = started

    override fun addRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.add(observer)
    }

    override fun removeRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.remove(observer)
    }

    /** The message goes to this session's own observers of [topic]; nothing leaves the device. */
    @Synchronized
    override fun realtimeSendDataMessage(topic: String, data: Any, lifetimeMs: Int) {
        // Topic, payload size and lifetime go unchecked in this stub, whereas the Chime SDK throws
        // InvalidParameterException for an invalid topic, an oversized payload or a negative
        // lifetime.
        if (!started) return
        // Anything but a byte array is sent as its toString() in UTF-8, whereas the Chime SDK
        // serializes objects other than strings to JSON.
        val bytes = when (data) {
            is ByteArray -> data
            else -> data.toString().toByteArray(Charsets.UTF_8)
        }
        val message = DataMessage(
            System.currentTimeMillis(), topic, bytes,
            localAttendee.attendeeId, localAttendee.externalUserId, false
        )
        post { dataMessageObservers[topic]?.forEach { it.onDataMessageReceived(message) } }
    }

    override fun addRealtimeDataMessageObserver(topic: String, observer: DataMessageObserver) {
        dataMessageObservers.getOrPut(topic) { CopyOnWriteArraySet() }.add(observer)
    }

    override fun removeRealtimeDataMessageObserverFromTopic(topic: String) {
        dataMessageObservers.remove(topic)
    }

    override fun addActiveSpeakerObserver(policy: ActiveSpeakerPolicy, observer: ActiveSpeakerObserver) {
        activeSpeakerDetectors[observer] = ActiveSpeakerDetector(policy)
    }

    override fun removeActiveSpeakerObserver(observer: ActiveSpeakerObserver) {
        activeSpeakerDetectors.remove(observer)
    }

    /** The phone's speaker and handset, plus any wired or Bluetooth output the AudioManager reports. */
    override fun listAudioDevices(): List<MediaDevice> {
        val devices = mutableListOf(
            MediaDevice("Built-in Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER),
            MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET)
        )
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.forEach { info ->
            val type = when (info.type) {
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_USB_HEADSET -> MediaDeviceType.AUDIO_WIRED_HEADSET
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> MediaDeviceType.AUDIO_BLUETOOTH
                else -> null
            }
            if (type != null) devices.add(MediaDevice(info.productName.toString(), type, info.id.toString()))
        }
        return devices
    }

    override fun chooseAudioDevice(mediaDevice: MediaDevice) {
        // No audio is routed; the choice is only logged.
        logger.info(TAG, "chooseAudioDevice: $mediaDevice")
    }

    override fun addDeviceChangeObserver(observer: DeviceChangeObserver) {
        // These observers are kept but never called in this stub, unlike the Chime SDK, which
        // reports audio devices as they are plugged in or removed.
        deviceChangeObservers.add(observer)
    }

    override fun removeDeviceChangeObserver(observer: DeviceChangeObserver) {
        deviceChangeObservers.remove(observer)
    }

    /** Records the local volume and reports it, then lets each active speaker detector score it. */
    private fun setLocalVolume(level: VolumeLevel) {
        volumes[localAttendee] = level
        val snapshot = LinkedHashMap(volumes)
        val updates = arrayOf(VolumeUpdate(localAttendee, level))
        post {
            realtimeObservers.forEach { it.onVolumeChanged(updates) }
            activeSpeakerDetectors.forEach { (observer, detector) -> detector.update(observer, snapshot) }
        }
    }

    /** Scores volumes with one observer's policy and reports when the set of speakers changes. */
    private class ActiveSpeakerDetector(private val policy: ActiveSpeakerPolicy) {
        private var speakers: List<AttendeeInfo> = emptyList()

        fun update(observer: ActiveSpeakerObserver, volumes: Map<AttendeeInfo, VolumeLevel>) {
            val scores = volumes.mapValues { (attendee, level) -> policy.calculateScore(attendee, level) }
            val detected = scores.filterValues { it > 0.0 }.entries
                .sortedByDescending { it.value }
                .map { it.key }
            if (detected != speakers) {
                speakers = detected
                observer.onActiveSpeakerDetected(detected.toTypedArray())
            }
            // Scores go out on every volume change, not on a timer every scoreCallbackIntervalMs
            // as in the Chime SDK. Only whether the interval is null is read, never its value.
            if (observer.scoreCallbackIntervalMs != null) {
                observer.onActiveSpeakerScoreChanged(scores)
            }
        }
    }

    private companion object {
        const val TAG = "DefaultAudioVideoFacade"
    }
}
