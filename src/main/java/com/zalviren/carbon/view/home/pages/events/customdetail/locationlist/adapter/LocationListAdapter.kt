/*
 * Shows a list of Region rows, each titled with the region's name. The view type comes from
 * whether the region's map list is non-empty. createItemViewHolder sets everything that depends on
 * that type once per holder: the click wiring, the background and whether the image is visible.
 * onBindViewHolder then only sets the title, because RecyclerView reuses a holder only for rows of
 * the same view type.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils

import java.util.ArrayList

@StabilityInferred(parameters = 0)
class LocationListAdapter constructor(
    itemList: ArrayList<Region>,
    private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Region>
) :
    BaseRecyclerAdapter<Region, LocationViewHolder>(itemList) {
    /**
     * Example: a region whose map list holds three maps returns ITEM_MENU (1), and one with an
     * empty map list returns ITEM_DEFAULT (2).
     */
    override fun getItemViewType(position: Int): Int {
        val region = items[position]
        // regions with a map list are clickable
        return if (ListUtils.isNotEmpty(region.mapList)) ITEM_MENU else ITEM_DEFAULT
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        val region = items[position]
        holder.titleView.setText(region.name)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val holder = LocationViewHolder(
            inflateItemView(
                parent,
                R.layout.layout_location_item
            )
        )
        // Menu rows get the drawable background and the item click listener, which is handed the
        // adapter's items.
        if (viewType == ITEM_MENU) {
            ListUtils.setClickListener(
                holder.itemView,
                holder,
                itemClickListener,
                items
            )
            holder.itemView.background = ResourceHelper.getDrawable(
                R.drawable.shape_property_item
            )
        } else {
            // Default rows drop any click listener and get a flat colour, so tapping them does
            // nothing.
            holder.itemView.setOnClickListener(null)
            holder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.location_item_background))
        }
        holder.imageView.visibility = if ((viewType == ITEM_MENU)) View.VISIBLE else View.GONE
        return holder
    }

    companion object {
        const val ITEM_DEFAULT: Int = 2
        const val ITEM_MENU: Int = 1
    }
}
