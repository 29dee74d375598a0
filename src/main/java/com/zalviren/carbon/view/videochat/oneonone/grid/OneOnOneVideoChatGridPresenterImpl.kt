/*
 * Implements the one-on-one grid presenter by passing Gson and the video chat interactor unchanged
 * to the TextureRenderView base grid presenter, adding no behaviour.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenterImpl
import com.google.gson.Gson

class OneOnOneVideoChatGridPresenterImpl
constructor(
    gson: Gson,
    videoChatInteractor: VideoChatInteractor,
) : BaseVideoChatGridPresenterImpl<TextureRenderView>(
    gson,
    videoChatInteractor), OneOnOneVideoChatGridPresenter
