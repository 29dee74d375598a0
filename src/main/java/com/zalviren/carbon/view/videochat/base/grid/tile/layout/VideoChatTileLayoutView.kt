/*
 * Contract for a video chat tile: bind a participant, switch between audio and video views, and
 * refresh the name, mic, active speaker and video size. Parameters that default to null make the
 * implementation fall back to its bound participant.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile.layout

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant

interface VideoChatTileLayoutView {
    fun bindParticipant(participant: VideoChatParticipant)
    fun updateVideoSize(width: Int, height: Int): Boolean
    fun updateVideoMirror()
    fun refreshStatus()
    fun showAudioView()
    fun updateParticipantInfo(participant: VideoChatParticipant? = null)
    fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean? = null)
    fun bindVideo(state: VideoTileState? = null)
    fun updateMicrophoneStatus(isMuted: Boolean? = null)
    fun onResume()
    fun setTileOwner(tileOwner: TileOwner)
}
