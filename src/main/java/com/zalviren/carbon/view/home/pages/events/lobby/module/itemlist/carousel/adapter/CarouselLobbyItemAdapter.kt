/*
 * Adapter for the carousel that reuses LobbyItemAdapter but inflates its own item layout and
 * forces each item to a fixed width. The width is worked out on the first bind from the screen
 * width and the recycler's padding, then kept for all later binds.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper

class CarouselLobbyItemAdapter internal constructor(private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>) : LobbyItemAdapter(itemClickListener) {
	//region SONAR
	private var cachedWidth: Int? = null

	override fun createItemViewHolder(parent: ViewGroup, viewType: Int): LobbyItemViewHolder {
		val itemView = inflateItemView(parent, R.layout.item_carousel_lobby_item)
		val viewHolder = LobbyItemViewHolder(itemView)
		val clickView = viewHolder.itemView
		// Clicks on the holder's root view go to the listener given to the constructor, with the
		// adapter's item list passed along.
		ListUtils.setClickListener(clickView, viewHolder, itemClickListener, items)
		return viewHolder
	}

	/**
	 * Width of one item, so that two items fill the screen width minus the recycler's start and end padding.
	 */
	private fun computeItemWidth(): Int {
		val margins = recyclerView.paddingStart + recyclerView.paddingEnd
		return (WindowHelper.getScreenWidth() - margins) / 2
	}

	//endregion
	override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Item>, position: Int) {
		val item = getItem(position)
		// Worked out once and then reused. For example, a 1080 px screen with 24 px padding on
		// each side gives (1080 - 48) / 2 = 516 px per item.
		if (cachedWidth == null) {
			cachedWidth = computeItemWidth()
		}
		if (cachedWidth != null) {
			val layoutParams = holder.itemView.layoutParams
			layoutParams.width = cachedWidth!!
			holder.itemView.layoutParams = layoutParams
		}
		holder.bind(item)
	}
}
