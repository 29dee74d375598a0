/*
 * The video room grid presenter contract, which fixes the base grid presenter to Chime
 * TextureRenderView tiles.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenter

interface VideoRoomVideoChatGridPresenter : BaseVideoChatGridPresenter<TextureRenderView>
