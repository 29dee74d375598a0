/*
 * Adapter that shows Map entities as rows displaying only their name; the click listener is handed
 * straight to the base adapter.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Map
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger

class MapListAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Map>) : BaseRecyclerAdapter<Map, MapListViewHolder>(itemClickListener) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): MapListViewHolder {
        return MapListViewHolder(inflateItemView(parent, R.layout.Y1))
    }

    override fun onBindViewHolder(holder: MapListViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        // position must be a valid index into items, otherwise the lookup throws.
        val map: Map = items[position]
        holder.nameView.text = map.getName()
    }
}
