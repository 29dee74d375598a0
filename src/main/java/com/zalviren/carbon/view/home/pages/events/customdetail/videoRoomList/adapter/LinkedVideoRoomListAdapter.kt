/*
 * Shows video rooms as rows. It inflates item_video_room into an InternalVideoRoomViewHolder and,
 * after the base adapter's own binding, passes the room at each position to bindRoom.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.base.adapter.CommonItemListAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import java.util.ArrayList

class LinkedVideoRoomListAdapter(
    itemList: ArrayList<VideoRoom>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<VideoRoom>
) : CommonItemListAdapter<VideoRoom, InternalVideoRoomViewHolder>(itemList, itemClickListener) {

    override fun getLayoutResId(): Int {
        return R.layout.item_video_room
    }

    override fun createCommonItemViewHolder(parent: ViewGroup, viewType: Int): InternalVideoRoomViewHolder {
        val itemView: View = inflateItemView(parent, getLayoutResId())
        return InternalVideoRoomViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: InternalVideoRoomViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null entry is skipped, so that row keeps only what the base class's onBindViewHolder
        // set.
        val videoRoom: VideoRoom? = items[position]
        if (videoRoom != null) {
            holder.bindRoom(videoRoom)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same type, so createCommonItemViewHolder ignores viewType and
        // always builds one holder kind.
        return 1
    }
}
