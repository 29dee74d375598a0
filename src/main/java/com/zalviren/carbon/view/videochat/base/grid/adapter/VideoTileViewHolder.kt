/*
 * Holds the state VideoChatGridAdapter keeps for each tile: which participant and fragment are
 * bound and whether the tile counts as shown, all set and cleared by the adapter.
 */
package com.zalviren.carbon.view.videochat.base.grid.adapter

import android.view.View
import android.widget.FrameLayout
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class VideoTileViewHolder<T : EglVideoRenderView>(itemView: View) : BaseRecyclerViewHolder(itemView) {

    /**
     * Set by handleTransaction2: true after an attach, false after a recycle.
     */
    var tileVisible: Boolean = false
    var participant: VideoChatParticipant? = null
    var fragment: BaseVideoChatTileFragment<T>? = null

    // container the tile fragment is placed in
    val container: FrameLayout?

    init {
        container = itemView.findViewById(R.id.tile_container)
    }
}
