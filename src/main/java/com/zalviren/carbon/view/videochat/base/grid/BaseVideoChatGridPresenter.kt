/*
 * Declares the presenter of a video chat grid, paired with a BaseVideoChatGridFragmentView of the
 * same render view type T. It starts a meeting session from a MeetingSessionConfiguration, handles
 * microphone toggling, video start and stop and leaving, and exposes a participant map keyed by
 * String, an EglCoreFactory and the AudioVideoFacade.
 */
package com.zalviren.carbon.view.videochat.base.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BaseVideoChatGridPresenter<T : EglVideoRenderView> :
    BaseListFragmentPresenter<VideoChatParticipant, BaseVideoChatGridFragmentView<T>> {

    fun onSessionStarted()
    val participantMap: HashMap<String, VideoChatParticipant>
    val eglCoreFactory: EglCoreFactory

    fun startMeetingSession(meetingSessionConfig: MeetingSessionConfiguration)

    fun onMicrophoneToggled()
    fun onVideoStarted2()
    fun onVideoStopped2()
    val audioVideo: AudioVideoFacade
    fun onLeaveMeeting()
}
