// Stand-in for the Amazon Chime SDK's DefaultSurfaceTextureCaptureSourceFactory: the camera's GL
// surface source; with no GL here it only takes part in the camera source's construction.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

class DefaultSurfaceTextureCaptureSourceFactory(
    logger: Logger,
    eglCoreFactory: EglCoreFactory
)
