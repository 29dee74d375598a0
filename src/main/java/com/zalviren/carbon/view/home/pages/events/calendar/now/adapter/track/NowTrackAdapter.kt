/*
 * Holds the colour chips for one session card. It sorts the tracks with ListUtils.sortNaturally
 * before handing them to the base adapter, then binds each one to a NowTrackViewHolder.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.track

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Track
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

class NowTrackAdapter : BaseRecyclerAdapter<Track, NowTrackViewHolder>() {

    override fun setItems(swapList: ArrayList<Track>) {
        // Empty lists skip sorting. The given list itself is reordered, so callers pass a copy.
        if (ListUtils.isNotEmpty(swapList)) {
            ListUtils.sortNaturally(swapList)
        }
        super.setItems(swapList)
    }

    override fun createItemViewHolder(container: ViewGroup, viewType: Int): NowTrackViewHolder {
        return NowTrackViewHolder(inflateItemView(container, R.layout.agenda_track_item))
    }

    override fun onBindViewHolder(holder: NowTrackViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
}
