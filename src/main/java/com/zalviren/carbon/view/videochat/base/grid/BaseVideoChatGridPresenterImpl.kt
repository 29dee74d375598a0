/*
 * Runs one video meeting through the Chime SDK and keeps a shared map of participants, keyed by
 * attendee id, that drives a grid view. Call startMeetingSession(configuration) first to store the
 * configuration. onVideoStarted2 then builds the session, registers every observer and starts
 * audio and video. onSessionStarted opens the camera, and its start callback begins sending local
 * video. SDK callbacks for tiles, attendees, mute, volume, signal and active speakers find or
 * create entries in the map and notify each participant's videoChatCallback or the view. JOIN and
 * JOIN_RESPONSE data messages exchange JSON profiles so entries gain user details, and moderators'
 * ban messages post an event.
 */
package com.zalviren.carbon.view.videochat.base.grid

import android.content.Context
import android.hardware.camera2.CameraManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceError
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultCameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.utils.DefaultModality
import com.amazonaws.services.chime.sdk.meetings.utils.ModalityType
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ChimeRealtimeDataMessageTopic
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.VideoChatBanMessage
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.model.entity.VideoChatUser
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.google.gson.Gson
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

/**
 * Generic over the render view type used by the grid. Subclasses can override isModerator,
 * updateParticipant and startMeetingSession() to change moderator detection, per-participant
 * rendering and session setup.
 */
open class BaseVideoChatGridPresenterImpl<T : EglVideoRenderView>(
    private val gson: Gson,
    private val videoChatInteractor: VideoChatInteractor
) : BaseListFragmentPresenterImpl<VideoChatParticipant, BaseVideoChatGridFragmentView<T>>(),
    BaseVideoChatGridPresenter<T> {

    /**
     * Set only by startMeetingSession(configuration) and read by startMeetingSession(). Reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var meetingConfiguration: MeetingSessionConfiguration
    /**
     * The audioVideo getter dereferences this, so touching audioVideo before startMeetingSession()
     * throws. detachView checks isInitialized before cleanup.
     */
    private lateinit var meetingSession: DefaultMeetingSession

    /**
     * Mirrors the local mute state for onMicrophoneToggled. Set to true once the session starts,
     * because it is started unmuted.
     */
    private var microphoneEnabled = false
    /**
     * Non-null only between startCapture and stopCapture. onCaptureStarted and onLeaveMeeting
     * branch on it.
     */
    private var cameraCaptureSource: CameraCaptureSource? = null
    /**
     * The base attendee id of the local user, learned in onAttendeesJoined. refreshLocalMirror
     * uses it to find the local entry.
     */
    private var localAttendeeId: String? = null
    private val consoleLogger = ConsoleLogger(LogLevel.DEBUG)
    /**
     * The same factory is passed to both the capture source factory and the meeting session.
     */
    override val eglCoreFactory: EglCoreFactory = videoChatInteractor.createEglCoreFactory()
    /**
     * Keys are full attendee ids, so a content-share attendee gets its own entry, keyed as base id
     * plus "#" plus the content modality value.
     */
    private val participants = HashMap<String, VideoChatParticipant>()
    /**
     * Read once when the presenter is built and reused for every outgoing profile and ID
     * comparison.
     */
    private val currentProfile: Profile = SessionManager.getCurrentProfile()

    private val audioVideoObserver: AudioVideoObserver = object : AudioVideoObserver {
        override fun onAudioSessionCancelledReconnect() {
            Logger.debug(tag, "onAudioSessionCancelledReconnect() called")

        }

        override fun onAudioSessionDropped() {
            Logger.debug(tag, "onAudioSessionDropped() called")
        }

        override fun onAudioSessionStarted(reconnecting: Boolean) {
            Logger.debug(tag, "onAudioSessionStarted() called with: reconnecting = $reconnecting")
        }

        override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {
            Logger.debug(tag, "onAudioSessionStartedConnecting() called with: reconnecting = $reconnecting")
        }

        override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
            Logger.debug(tag, "onAudioSessionStopped() called with: sessionStatus = $sessionStatus")
            // When audio stops, for any status, the hosting activity is closed.
            view.baseActivity2?.finishSelf()
        }

        override fun onCameraSendAvailabilityUpdated(available: Boolean) {
            Logger.debug(tag, "onCameraSendAvailabilityUpdated() called with: available = $available")
        }

        override fun onConnectionBecamePoor() {
            Logger.debug(tag, "onConnectionBecamePoor() called")
        }

        override fun onConnectionRecovered() {
            Logger.debug(tag, "onConnectionRecovered() called")
        }

        override fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>) {
            Logger.debug(tag, "onRemoteVideoSourceAvailable() called with: sources = $sources")
        }

        override fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>) {
            Logger.debug(tag, "onRemoteVideoSourceUnavailable() called with: sources = $sources")
        }

        override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {
            Logger.debug(tag, "onVideoSessionStarted() called with: sessionStatus = $sessionStatus")
            // Once video is up, the local profile is announced on JOIN. Peers reply with
            // JOIN_RESPONSE, so the local side also learns their profiles.
            sendJoinTopicMessage()
        }

        override fun onVideoSessionStartedConnecting() {
            Logger.debug(tag, "onVideoSessionStartedConnecting() called")
        }

        override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {
            Logger.debug(tag, "onVideoSessionStopped() called with: sessionStatus = $sessionStatus")
        }
    }

    /**
     * These methods are synchronized on this anonymous object, not on the presenter, so they do
     * not exclude the presenter's own synchronized methods.
     */
    private val videoTileObserver: VideoTileObserver = object : VideoTileObserver {
        @Synchronized
        override fun onVideoTileAdded(tileState: VideoTileState) {
            Logger.info(tag, "onVideoTileAdded: $tileState")
            // Tiles reporting zero width or height are ignored. Resumed and size-changed tiles
            // re-enter here, so a tile that starts at zero size is picked up once it gets real
            // dimensions.
            if (tileState.videoStreamContentWidth == 0 || tileState.videoStreamContentHeight == 0) return
            val participant = getOrCreateParticipantById(tileState.attendeeId)
            participant.tileState = tileState
            // The callback fires only after onAttendeesJoined has attached attendeeInfo. Until
            // then the tile state is just stored on the entry.
            if (participant.attendeeInfo != null) {
                participant.videoChatCallback?.onVideoAdded()
            }
        }

        @Synchronized
        override fun onVideoTilePaused(tileState: VideoTileState) {
            Logger.info(tag, "onVideoTilePaused: $tileState")
        }

        @Synchronized
        override fun onVideoTileRemoved(tileState: VideoTileState) {
            Logger.info(tag, "onVideoTileRemoved: $tileState")
            // The view is unbound from the tile before the entry forgets its tile state.
            audioVideo.unbindVideoView(tileState.tileId)
            // A removal for an unknown attendee still creates an empty entry in the map.
            val participant = getOrCreateParticipantById(tileState.attendeeId)
            participant.tileState = null
            participant.videoChatCallback?.onVideoRemoved()
        }

        @Synchronized
        override fun onVideoTileResumed(tileState: VideoTileState) {
            Logger.info(tag, "onVideoTileResumed: $tileState")
            onVideoTileAdded(tileState)
        }

        @Synchronized
        override fun onVideoTileSizeChanged(tileState: VideoTileState) {
            Logger.info(tag, "onVideoTileSizeChanged: $tileState")
            onVideoTileAdded(tileState)
        }
    }

    private val realtimeObserver: RealtimeObserver = object : RealtimeObserver {
        @Synchronized
        override fun onAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) {
            // A dropped attendee gets the same cleanup as one who left.
            onAttendeesLeft(attendeeInfo)
        }

        @Synchronized
        override fun onAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) {
            Logger.debug(tag, "onAttendeesJoined() called with: attendeeInfo = $attendeeInfo")
            // The index is kept so that each attendee in one batch gets a distinct timestamp.
            for (i in attendeeInfo.indices) {
                val info = attendeeInfo[i]
                // id() is the full attendee id, and base() strips any modality suffix. They differ
                // only for content-share attendees.
                val modality = DefaultModality(info.attendeeId)
                val participant = getOrCreateParticipantById(modality.id())
                participant.attendeeInfo = info
                // The timestamp is set only on first join. Example: three attendees arriving
                // together at 1000 seconds get 1000, 1001 and 1002, which keeps their batch order
                // distinct.
                if (participant.timestamp <= 0) {
                    participant.timestamp = DateHelper.nowSeconds() + i
                }
                // The local attendee is recognised because its external user id equals the current
                // user's id, so its user data is built from the profile instead of waiting for a
                // JOIN message.
                if (info.externalUserId == currentProfile.user.id.toString()) {
                    localAttendeeId = modality.base()
                    val user = VideoChatUser(
                        currentProfile.user.id.toString(), currentProfile.id.toString(), currentProfile.fullName, profilePicture = currentProfile.pictureUrl.orEmpty(), title = currentProfile.title.orEmpty(), company = currentProfile.company.orEmpty()
                    )
                    participant.user = user
                    participant.isCurrentUser = true
                } else if (modality.id() != modality.base()) {
                    val participant1 = participants[modality.base()]
                    if (participant1 != null) {
                        participant.user = participant1.user
                    }
                }

                participant.videoChatCallback?.onVideoResumed()
                // The view receives a fresh list copied from the map, so it never holds the live
                // values.
                updateParticipant(audioVideo, participant, ArrayList(participantMap.values))

                // The list refreshes only once the entry has a user. Otherwise it waits for that
                // attendee's JOIN or JOIN_RESPONSE message.
                if (participant.user != null) {
                    view.onParticipantListUpdated()
                }
            }
        }

        @Synchronized
        override fun onAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) {
            Logger.debug(tag, "onAttendeesLeft() called with: attendeeInfo = $attendeeInfo")

            for (info in attendeeInfo) {
                val attendeeId = info.attendeeId
                // Unknown ids are skipped, so a repeated leave for the same attendee does nothing.
                val participant = getParticipant(attendeeId) ?: continue
                participants.remove(attendeeId)
                // The entry has already left the map, so the list passed here excludes it, and
                // remove=true tells the view to drop it.
                updateParticipant(audioVideo, participant, ArrayList(participantMap.values), true)
                view.onParticipantListUpdated()
            }
        }

        override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) {
            Logger.debug(tag, "onAttendeesMuted() called with: attendeeInfo = $attendeeInfo")
            for (info in attendeeInfo) {
                // Mute changes create an entry if needed, so a later join finds the flag already
                // set.
                val participant = getOrCreateParticipantById(info.attendeeId)
                participant.isMuted = true

                participant.videoChatCallback?.onMute()
            }
        }

        override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) {
            Logger.debug(tag, "onAttendeesUnmuted() called with: attendeeInfo = $attendeeInfo")
            for (info in attendeeInfo) {
                val participant = getOrCreateParticipantById(info.attendeeId)
                participant.isMuted = false
                participant.videoChatCallback?.onUnmute()
            }
        }

        override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) {
            Logger.debug(tag, "onSignalStrengthChanged() called with: signalUpdates = $signalUpdates")
            // Each SignalUpdate is destructured into attendee and strength, and the strength goes
            // to that attendee's callback.
            for ((attendeeInfo, signalStrength) in signalUpdates) {
                getOrCreateParticipantById(attendeeInfo.attendeeId)
                    .videoChatCallback?.onSignalStrengthChanged(signalStrength)
            }
        }

        override fun onVolumeChanged(volumeUpdates: Array<VolumeUpdate>) {
            Logger.debug(tag, "onVolumeChanged() called with: volumeUpdates = $volumeUpdates")
            for ((attendeeInfo, volumeLevel) in volumeUpdates) {
                getOrCreateParticipantById(attendeeInfo.attendeeId)
                    .videoChatCallback?.onVolumeChanged(volumeLevel)
            }
        }
    }
    private val activeSpeakerObserver: ActiveSpeakerObserver = object : ActiveSpeakerObserver {
        // Asks the SDK for score callbacks every 1000 ms. The scores themselves are ignored below.
        override val scoreCallbackIntervalMs: Int
            get() = 1000

        override fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>) {
            for (info in attendeeInfo) {
                val profile = getOrCreateParticipantById(info.attendeeId)
                // Each detected speaker, creating an entry if missing, is handed to the view.
                view.onParticipantAdded(profile)
            }
        }

        override fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>) {}
    }

    private val deviceChangeObserver: DeviceChangeObserver = object : DeviceChangeObserver {
        override fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>) {
            // On any device change, the new list is passed to setAudioDevice, which picks its
            // lowest-order device.
            setAudioDevice(freshAudioDeviceList)
        }
    }

    private val realtimeJoinMessageObserver = object : DataMessageObserver {
        override fun onDataMessageReceived(dataMessage: DataMessage) {
            Logger.debug(tag, "realtimeJoinMessageObserver::onDataMessageReceived() called with $dataMessage")
            // After the sender is recorded, the local profile is sent back on JOIN_RESPONSE so the
            // newcomer learns about this attendee.
            onJoinMessage(dataMessage)
            sendJoinResponseTopicMessage()
        }
    }

    private val realtimeJoinResponseMessageObserver = object : DataMessageObserver {
        override fun onDataMessageReceived(dataMessage: DataMessage) {
            Logger.debug(tag, "realtimeJoinResponseMessageObserver::onDataMessageReceived() called with $dataMessage")
            // It only records the sender and sends no reply, so the join exchange ends after one
            // round.
            onJoinMessage(dataMessage)
        }
    }

    private val realtimeBanMessageObserver = object : DataMessageObserver {
        override fun onDataMessageReceived(dataMessage: DataMessage) {
            Logger.debug(tag, "realtimeBanMessageObserver::onDataMessageReceived() called with $dataMessage")
            onBanMessage(dataMessage)
        }
    }

    private val captureSourceObserver = object : CaptureSourceObserver {
        override fun onCaptureFailed(error: CaptureSourceError) {
            Logger.error(tag, "onCaptureFailed() called with: error = ${error.name}")
        }

        override fun onCaptureStarted() {
            // A start callback arriving after stopCapture cleared the source is ignored.
            val source = cameraCaptureSource ?: return

            // The local mirror flag is set before local video starts, so the first frames render
            // with the correct orientation.
            refreshLocalMirror()
            view.onVideoStarted()
            audioVideo.startLocalVideo(source)
        }

        override fun onCaptureStopped() {
            Logger.debug(tag, "onCaptureStopped() called")
        }
    }

    /**
     * Exposes the live map itself, not a copy.
     */
    override val participantMap: HashMap<String, VideoChatParticipant>
        get() = participants

    override val audioVideo: AudioVideoFacade
        get() = meetingSession.audioVideo

    private fun createCameraCaptureSource(): CameraCaptureSource {
        val mediaSourceFactory = DefaultSurfaceTextureCaptureSourceFactory(
            consoleLogger, eglCoreFactory
        )
        val videoSource = DefaultCameraCaptureSource(
            view.baseActivity2.applicationContext, consoleLogger, mediaSourceFactory
        )
        val cameraManager = view.baseActivity2.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val devices = MediaDevice.listVideoDevices(cameraManager)
        // Selects the first front-facing camera. If there is none, pickDefaultCamera falls back to
        // the first listed device.
        val backFacingDevice =
            devices.firstOrNull { mediaDevice -> mediaDevice.type == MediaDeviceType.VIDEO_FRONT_CAMERA }
        videoSource.device = backFacingDevice ?: pickDefaultCamera(devices)
        return videoSource
    }

    private fun pickDefaultCamera(devices: List<MediaDevice>): MediaDevice {
        view.showMessage(R.string.v1)
        // Shows a message and then returns the first device. With no video devices, first() throws
        // NoSuchElementException.
        return devices.first()
    }

    @Synchronized
    private fun getParticipant(id: String): VideoChatParticipant? {
        return participants[id]
    }

    @Synchronized
    private fun getOrCreateParticipantById(id: String): VideoChatParticipant {
        // Never returns null. A missing id is created and stored, so later lookups return the same
        // instance.
        val participant = participants[id] ?: VideoChatParticipant(id)

        participants[id] = participant

        return participant
    }

    private fun onBanMessage(message: DataMessage) {
        // The sender is looked up by base id, so a ban sent from a content-share attendee counts
        // as its base attendee.
        val participant = getParticipant(DefaultModality(message.senderAttendeeId).base())

        if (participant != null && participant.isModerator) {
            // A ban is acted on only if the sender is a known moderator and the message targets
            // the current user's id.
            if (VideoChatBanMessage(message.text()).userId == currentProfile.userId.toString()) {
                BasePresenterImpl.getEventBus().post(VideoRoomBanNotificationEvent())
            }
        }
    }

    private fun onJoinMessage(message: DataMessage) {
        val modality = DefaultModality(message.senderAttendeeId)
        val user = gson.fromJson(message.text(), VideoChatUser::class.java)
        val participant = getOrCreateParticipantById(modality.base())
        // Users are compared by toString. When no user is set yet, "null" differs from the parsed
        // user, so the first JOIN always counts as a change.
        val changed = participant.user.toString() != user.toString()

        if (changed) {
            participant.user = user
        }

        // the content share of the same attendee carries the same user
        val contentParticipant = participants[modality.base() + "#" + ModalityType.Content.value]

        if (contentParticipant != null) {
            contentParticipant.user = user
        }

        if (changed) {
            // Moderator status is recomputed only when the user changes. The view is re-rendered
            // for this entry only when that status flips.
            val wasModerator = participant.isModerator

            participant.isModerator = isModerator(participant)
            participant.videoChatCallback?.onVideoResumed()

            if (wasModerator != participant.isModerator) {
                updateParticipant(audioVideo, participant, ArrayList(participantMap.values))
            }

            view.onParticipantListUpdated()
        }
    }

    private fun refreshLocalMirror() {
        // Both the capture device type and the local entry are needed. If either is missing,
        // nothing changes.
        val type = cameraCaptureSource?.device?.type ?: return
        val participant = localAttendeeId?.let { participants[it] } ?: return

        // Only a front camera is mirrored. onVideoPaused is then invoked on the participant's
        // callback.
        participant.isMirrored = type == MediaDeviceType.VIDEO_FRONT_CAMERA
        participant.videoChatCallback?.onVideoPaused()
    }

    /**
     * Defaults to false, so no one is a moderator and ban messages are ignored unless a subclass
     * overrides this.
     */
    open fun isModerator(videoChatParticipant: VideoChatParticipant): Boolean = false

    /**
     * Serializes the current profile as a VideoChatUser JSON and sends it on the given topic.
     * onJoinMessage parses the same format.
     */
    private fun sendRealtimeMessage(messageType: String) {
        val user = VideoChatUser(
            currentProfile.user.id.toString(),
            currentProfile.id.toString(),
            currentProfile.fullName,
            profilePicture = currentProfile.pictureUrl.orEmpty(),
            title = currentProfile.title.orEmpty(),
            company = currentProfile.company.orEmpty()
        )
        audioVideo.realtimeSendDataMessage(messageType, gson.toJson(user, VideoChatUser::class.java))
    }

    private fun sendJoinTopicMessage() {
        sendRealtimeMessage(ChimeRealtimeDataMessageTopic.JOIN)
    }

    @Synchronized
    protected open fun updateParticipant(
        audioVideo: AudioVideoFacade,
        participant: VideoChatParticipant,
        participants: ArrayList<VideoChatParticipant>,
        remove: Boolean = false
    ) {
        // Hands the participant, a snapshot list of all participants and the remove flag to the
        // view for rendering.
        view.onParticipantVideoChanged(audioVideo, participant, participants, remove)
    }

    private fun sendJoinResponseTopicMessage() {
        sendRealtimeMessage(ChimeRealtimeDataMessageTopic.JOIN_RESPONSE)
    }

    private fun setAudioDevice(mediaDevices: List<MediaDevice>) {
        // Picks the device with the lowest order. An empty list makes first() throw
        // NoSuchElementException.
        val audioDevice = mediaDevices
            .sortedBy { it.order }
            .first()
        audioVideo.chooseAudioDevice(audioDevice)
        Logger.info(tag, "setAudioDevice: $audioDevice")
    }

    private fun startCapture() {
        cameraCaptureSource = createCameraCaptureSource()
        // The observer is added before start() so the onCaptureStarted callback is not missed.
        cameraCaptureSource?.addCaptureSourceObserver(captureSourceObserver)
        cameraCaptureSource?.start()
    }

    private fun stopCapture() {
        // The observer is removed first, so no start callback reaches the source while it is being
        // torn down.
        cameraCaptureSource?.removeCaptureSourceObserver(captureSourceObserver)
        cameraCaptureSource?.stop()
        cameraCaptureSource = null
        view.onVideoStopped()
        // Local video stops after the view has been told video stopped.
        audioVideo.stopLocalVideo()
    }

    override fun detachView(finish: Boolean) {
        super.detachView(finish)
        // The session may never have been created, so SDK cleanup runs only if it exists. The
        // camera is stopped in either case.
        if (this::meetingSession.isInitialized) with(audioVideo) {
            removeDeviceChangeObserver(deviceChangeObserver)
            removeAudioVideoObserver(audioVideoObserver)
            removeVideoTileObserver(videoTileObserver)
            removeRealtimeObserver(realtimeObserver)
            removeActiveSpeakerObserver(activeSpeakerObserver)
            removeRealtimeDataMessageObserverFromTopic(ChimeRealtimeDataMessageTopic.BAN_NOTIFY)
            removeRealtimeDataMessageObserverFromTopic(ChimeRealtimeDataMessageTopic.JOIN)
            removeRealtimeDataMessageObserverFromTopic(ChimeRealtimeDataMessageTopic.JOIN_RESPONSE)
            stop()
        }
        cameraCaptureSource?.stop()
    }

    override fun onLeaveMeeting() {
        // Without an active capture, only the grid is refreshed. Otherwise capture and local video
        // are stopped.
        if (cameraCaptureSource == null) {
            view.onGridRefreshed()
        } else {
            stopCapture()
        }
    }

    override fun onVideoStarted2() {
        // Creates and starts the session from the configuration stored by
        // startMeetingSession(configuration).
        startMeetingSession()
    }

    override fun onVideoStopped2() {
        // Switches cameras on the active capture source and does nothing when no capture is
        // running.
        cameraCaptureSource?.switchCamera()
    }

    override fun onMicrophoneToggled() {
        // Flips the stored flag, applies the matching SDK mute or unmute, and updates the view to
        // match.
        with(audioVideo) {
            if (microphoneEnabled) {
                microphoneEnabled = false
                realtimeLocalMute()
                view.onMicrophoneDisabled()
            } else {
                microphoneEnabled = true
                realtimeLocalUnmute()
                view.onMicrophoneEnabled()
            }
        }
    }

    override fun onSessionStarted() {
        // Camera capture starts here, separately from session creation. The captureSourceObserver
        // then starts local video.
        startCapture()
    }

    @Synchronized
    protected open fun startMeetingSession() {
        // Requires meetingConfiguration to be set. Calling this again replaces the session without
        // removing observers from the previous one.
        meetingSession = videoChatInteractor.createMeetingSession(
            meetingConfiguration, consoleLogger, view.baseActivity2.applicationContext, eglCoreFactory
        )

        // The view is bound and an audio device chosen before start(). Observers and data-message
        // topics are registered after remote video starts.
        with(audioVideo) {
            view.bindAudioVideoFacade(this)
            setAudioDevice(listAudioDevices())
            start()
            startRemoteVideo()
            addDeviceChangeObserver(deviceChangeObserver)
            addAudioVideoObserver(audioVideoObserver)
            addVideoTileObserver(videoTileObserver)
            addRealtimeObserver(realtimeObserver)
            realtimeSetVoiceFocusEnabled(true)
            addActiveSpeakerObserver(DefaultActiveSpeakerPolicy(), activeSpeakerObserver)
            addRealtimeDataMessageObserver(
                ChimeRealtimeDataMessageTopic.JOIN, realtimeJoinMessageObserver
            )
            addRealtimeDataMessageObserver(
                ChimeRealtimeDataMessageTopic.JOIN_RESPONSE, realtimeJoinResponseMessageObserver
            )
            addRealtimeDataMessageObserver(
                ChimeRealtimeDataMessageTopic.BAN_NOTIFY, realtimeBanMessageObserver
            )
        }

        view.onSessionConnected()
        // The session starts unmuted, so the flag and the view are set to enabled.
        microphoneEnabled = true
        view.onMicrophoneEnabled()
    }

    override fun startMeetingSession(meetingConfiguration: MeetingSessionConfiguration) {
        // Only stores the configuration and puts the view in its disconnected state. The session
        // itself is created later by startMeetingSession().
        this.meetingConfiguration = meetingConfiguration
        view.onSessionDisconnected()
    }
}
