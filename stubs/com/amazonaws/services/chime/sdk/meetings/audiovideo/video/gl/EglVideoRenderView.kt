// Stand-in for the Amazon Chime SDK's EglVideoRenderView: a render view set up from an EglCoreFactory.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView

interface EglVideoRenderView : VideoRenderView {
    fun init(eglCoreFactory: EglCoreFactory)
}
