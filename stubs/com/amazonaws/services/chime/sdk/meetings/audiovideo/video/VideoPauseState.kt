// Stand-in for the Amazon Chime SDK's VideoPauseState: whether a tile's video is paused.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

enum class VideoPauseState(val value: Int) {
    Unpaused(0)
}
