/*
 * Turns a room's participants into at most five avatar tiles. init shows up to five participants
 * in full; with more, it keeps the first four and adds a marker entry. Only that marker, as the
 * last item, gets type 1. createItemViewHolder turns type 1 into a count tile, and
 * onBindViewHolder fills it with how many participants were left out.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.Logger

class ParticipantImagesAdapter(private val participants: ArrayList<VideoRoomParticipant>) :
    BaseFilterRecyclerAdapter<VideoRoomParticipant, BaseRecyclerViewHolder>() {

    init {
        // more than five participants: show four images and a "more" holder
        if (participants.size <= 5) {
            // The given list itself becomes items, not a copy of it.
            items = participants
        } else {
            items.addAll(participants.take(4))
            items.add(VideoRoomParticipant(true))
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        Logger.debugLocal(
            logTag,
            "onBindViewHolder() called with: holder = [$holder], position = [$position]"
        )
        when (holder) {
            is ParticipantImageViewHolder -> {
                val participant = items[position]
                holder.bind(participant)
            }
            is MoreParticipantsViewHolder -> {
                // This equals size minus 4, the participants left out; with 8 participants the
                // tile shows 4.
                holder.bind(participants.size - 5 + 1)
            }
            else -> {
                Logger.error(logTag, "onBindViewHolder() called with unknown ViewHolder type.")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the marker, and only when it is flagged isMoreHolder; a
        // list of five has no marker, so every position is type 0.
        return if (position == items.lastIndex) {
            val item = items[position]
            if (item != null && item.isMoreHolder) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        // Any type other than 0 gets the count tile layout.
        return if (viewType == 0) {
            ParticipantImageViewHolder(inflateItemView(parent, R.layout.fragment_video_room_list_item_participant))
        } else {
            MoreParticipantsViewHolder(inflateItemView(parent, R.layout.fragment_video_room_list_item_participant_more))
        }
    }
}
