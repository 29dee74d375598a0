/*
 * Adapts AbsRowDataTransform to VideoChatParticipant items, supplying the position mapping and the
 * filler items for unused cells.
 */
package com.zalviren.carbon.view.videochat.base.grid.adapter

import com.zalviren.carbon.model.entity.VideoChatCell
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform
import com.drarerex.frame.provider.utils.ListUtils

class VideoChatDataTransform(rowCount: Int, spanCount: Int)
    : AbsRowDataTransform<VideoChatParticipant>(rowCount, spanCount) {

    /**
     * Delegates the mapping to ListUtils.getItemPositionFromSpanIndex2, the function
     * VideoChatGridAdapter.getRowIndex also calls.
     */
    override fun c(spanIndex: Int, rowCount: Int, maxSpanCount: Int): Int {
        return ListUtils.getItemPositionFromSpanIndex2(spanIndex, rowCount, maxSpanCount)
    }

    // Placeholder participant used to fill up the grid
    override fun a(index: Int): VideoChatParticipant {
        // Each filler gets its own id from the index, and isDummy makes the grid adapter give it
        // view type 0 or 1.
        return VideoChatParticipant("dummy$index",
            videoChatCell = VideoChatCell(isDummy = true))
    }

}
