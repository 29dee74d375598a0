// Stand-in for the Amazon Chime SDK's DefaultMeetingSession: holds the configuration and a plain
// audio/video facade (no media engine, no meeting server).
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

class DefaultMeetingSession(
    val configuration: MeetingSessionConfiguration,
    val logger: Logger,
    context: Context,
    // Nothing is rendered here, so the factory is only accepted.
    eglCoreFactory: EglCoreFactory
) {
    val audioVideo: AudioVideoFacade = DefaultAudioVideoFacade(context, configuration, logger)
}
