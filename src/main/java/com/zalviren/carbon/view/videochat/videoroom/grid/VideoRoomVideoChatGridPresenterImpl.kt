/*
 * A grid presenter for video rooms that passes its dependencies to the base class and overrides
 * only moderator detection. It decides moderator status from the user ids that the fragment view
 * exposes.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenterImpl
import com.google.gson.Gson

class VideoRoomVideoChatGridPresenterImpl(
    gson: Gson,
    videoChatInteractor: VideoChatInteractor
) : BaseVideoChatGridPresenterImpl<TextureRenderView>(gson, videoChatInteractor),
    VideoRoomVideoChatGridPresenter {

    // region Base class methods
    override fun isModerator(videoChatParticipant: VideoChatParticipant): Boolean {
        // Returns false when the view is absent or of another type. A missing user, a missing id
        // or a non-numeric id becomes -1, which matches only if -1 is in the array. For example,
        // userId "42" with the array [42, 7] gives true.
        val view = view as? VideoRoomVideoChatGridFragmentView ?: return false
        return view.videoRoomModeratorUserIds.contains(
            videoChatParticipant.user?.userId?.toLongOrNull() ?: -1L
        )
    }
    // endregion Base class methods
}
