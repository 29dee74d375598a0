package com.zalviren.carbon.view.videochat.oneonone.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenter

/**
 * Presenter for the one on one video chat grid
 */
interface OneOnOneVideoChatGridPresenter : BaseVideoChatGridPresenter<TextureRenderView>
