package com.zalviren.carbon.model.base

import android.view.View

/**
 * Owns a video tile and binds the participant's video once the tile's render view is ready.
 */
interface TileOwner {
    fun onVideoViewReadyForVideo(videoView: View, tileId: Int)
}
