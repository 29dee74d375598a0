/*
 * Adds to the base grid view the moderator user ids that the grid presenter checks for each
 * participant.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragmentView

interface VideoRoomVideoChatGridFragmentView : BaseVideoChatGridFragmentView<TextureRenderView> {
    val videoRoomModeratorUserIds: LongArray
}
