/*
 * Specialises the generic video chat tile fragment to render into a Chime TextureRenderView, with
 * a Builder that only tells the base builder which fragment class to instantiate.
 */
package com.zalviren.carbon.view.videochat.common.tile

import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment

@StabilityInferred(parameters = 1)
class CommonTileFragment : BaseVideoChatTileFragment<TextureRenderView>() {
    @StabilityInferred(parameters = 1)
    class Builder : BaseVideoChatTileFragment.Builder<TextureRenderView, CommonTileFragment>() {
        override fun getFragmentClass(): Class<CommonTileFragment> =
            CommonTileFragment::class.java
    }
}
