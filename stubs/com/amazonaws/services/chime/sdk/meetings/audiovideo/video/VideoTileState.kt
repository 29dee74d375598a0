// Stand-in for the Amazon Chime SDK's VideoTileState: one attendee's video stream and its size.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import com.amazonaws.services.chime.sdk.meetings.utils.DefaultModality
import com.amazonaws.services.chime.sdk.meetings.utils.ModalityType

data class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    var videoStreamContentWidth: Int,
    var videoStreamContentHeight: Int,
    var pauseState: VideoPauseState,
    val isLocalTile: Boolean
) {
    /** True for a screen share, whose attendee id carries the content modality. */
    val isContent: Boolean = DefaultModality(attendeeId).isOfType(ModalityType.Content)
}
