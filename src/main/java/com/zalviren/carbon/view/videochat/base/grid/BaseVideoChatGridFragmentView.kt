/*
 * Declares the callbacks a video chat grid screen receives: microphone state, participant list and
 * video changes, session connection, local video start and stop, binding of the AudioVideoFacade
 * and grid refreshes. The type parameter T only ties the view to a BaseVideoChatGridPresenter of
 * the same render view type.
 */
package com.zalviren.carbon.view.videochat.base.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface BaseVideoChatGridFragmentView<T : EglVideoRenderView> :
    BaseListFragmentView<VideoChatParticipant> {

    fun onMicrophoneEnabled()
    fun onMicrophoneDisabled()

    fun onParticipantListUpdated()
    fun onParticipantAdded(participant: VideoChatParticipant)
    fun onParticipantVideoChanged(
        audioVideoFacade: AudioVideoFacade,
        participant: VideoChatParticipant,
        participants: ArrayList<VideoChatParticipant>,
        enabled: Boolean
    )

    fun onSessionConnected()
    fun onSessionDisconnected()

    fun onVideoStarted()
    fun onVideoStopped()

    fun bindAudioVideoFacade(audioVideoFacade: AudioVideoFacade)
    fun onGridRefreshed()
}
