/*
 * Feeds video rooms into a filterable recycler list and picks each row's layout by whether the
 * signed-in user moderates that room. getItemViewType gives moderated rooms type 1, and
 * createItemViewHolder inflates the matching layout and wires the join button. onBindViewHolder
 * then passes the room to VideoRoomViewHolder, which reads the same type to set the button.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class VideoRoomListAdapter(private val joinClickListener: BaseRecyclerAdapter.ItemClickListener<VideoRoom>) :
    BaseFilterRecyclerAdapter<VideoRoom, VideoRoomViewHolder>() {

    /**
     * Read once when the adapter is built, so a later change of session user is not seen until a
     * new adapter is made.
     */
    private val currentUserId: Long = SessionManager.getCurrentUser().id

    @Synchronized
    override fun matchesFilter(room: VideoRoom?, filterText: String): Boolean {
        return TextUtilsFrame.containsIgnoreCase(room?.name, filterText) ||
                TextUtilsFrame.containsIgnoreCase(room?.description, filterText)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): VideoRoomViewHolder {
        // view type 1: the current user moderates the room
        val viewHolder = if (viewType == 1) {
            VideoRoomViewHolder(
                inflateItemView(
                    parent,
                    R.layout.fragment_video_room_list_item_as_participant
                )
            )
        } else {
            VideoRoomViewHolder(inflateItemView(parent, R.layout.fragment_video_room_list_item))
        }

        // Runs once per created holder, not on each bind; the holder and the adapter's items are
        // passed along with the join listener.
        ListUtils.setClickListener(viewHolder.joinButton, viewHolder, joinClickListener, items)
        return viewHolder
    }

    override fun onBindViewHolder(holder: VideoRoomViewHolder, position: Int) {
        Logger.debugLocal(
            logTag,
            "onBindViewHolder() called with: holder = [$holder], position = [$position]"
        )
        val room = items[position]
        holder.bind(room)
    }

    override fun getItemViewType(position: Int): Int {
        // Missing moderators or ids become 0; e.g. moderators with ids 7 and null give [7, 0], so
        // current user 7 gets type 1.
        val moderatorIds: List<Number> = items[position].moderators.map { it?.userId ?: 0 }
        return if (moderatorIds.contains(currentUserId))
            1
        else
            0
    }
}
