/*
 * Shows the "more participants" count tile at the end of a room's avatar strip.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants

import android.view.View
import android.widget.TextView

import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper

open class MoreParticipantsViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private val countView: TextView = itemView.findViewById(R.id.countView)!!

    /**
     * count goes into a formatted string resource; ParticipantImagesAdapter passes the number of
     * participants not shown as images.
     */
    open fun bind(count: Int) {
        countView.text = ResourceHelper.getFormattedString(R.string.video_participants_count, count)
    }
}
