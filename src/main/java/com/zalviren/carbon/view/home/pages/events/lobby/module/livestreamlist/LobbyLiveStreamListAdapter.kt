/*
 * Adapter for a lobby block's live-stream rows: each row inflates item_lobby_live_stream_list into
 * a LobbyLiveStreamListViewHolder, and clicks go to the listener given by the owning fragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

class LobbyLiveStreamListAdapter(
        private val clickListener: BaseRecyclerAdapter.ItemClickListener<LobbyBlockContent>
) : BaseLobbyChildListAdapter<LobbyBlockContent>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseLobbyChildListViewHolder<LobbyBlockContent> {
        val view = inflateItemView(parent, R.layout.item_lobby_live_stream_list)
        val holder = LobbyLiveStreamListViewHolder(view)
        // Click handling is attached once per holder when it is created, not on each bind, and it
        // receives the adapter's items list.
        ListUtils.setClickListener(holder.itemView, holder, clickListener, items)
        return holder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<LobbyBlockContent>, position: Int) {
        // The as cast throws if the item at this position is null or not a LobbyBlockContent.
        holder.bind(getItem(position) as LobbyBlockContent)
    }

}
