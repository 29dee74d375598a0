/*
 * Turns a lobby block's Item entries into rows inflated from item_lobby_item. Each row gets a
 * LobbyItemViewHolder whose click listener is set once when it is created, and binding passes the
 * item at a position to its holder.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

open class LobbyItemAdapter(
        private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>
) : BaseLobbyChildListAdapter<Item>() {

    override fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): LobbyItemViewHolder {
        val view = inflateItemView(viewGroup, R.layout.item_lobby_item)
        return LobbyItemViewHolder(view).apply {
            // The listener is set at creation rather than on bind, so a recycled holder keeps the
            // same listener.
            ListUtils.setClickListener(itemView, this, itemClickListener, items)
        }
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Item>, position: Int) {
        // The holder cast is unchecked because of type erasure, but the item cast is checked at
        // runtime, so an entry that is not a LobbyBlockChildItem throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseLobbyChildListViewHolder<LobbyBlockChildItem>).bind(getItem(position) as LobbyBlockChildItem)
    }

}
