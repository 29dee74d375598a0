/*
 * Binds past-event rows by reusing the base event binding and then deciding whether a row shows a
 * date range and a badge. Both are hidden at the start of every bind, because recycled holders may
 * still show them from an earlier row. They are shown again only for non-community events whose
 * location has positive start and end times.
 */
package com.zalviren.carbon.view.home.pages.events.list.past.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder
import com.drarerex.frame.extension.hide
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.NumberUtils

class PastEventListAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Event>) : BaseEventListAdapter<EventListViewHolder>(itemClickListener) {
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.A1
    }

    override fun onBindViewHolder(holder: EventListViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.dateText.hide()
        // badgeImage may be null for this layout, hence the null-checked calls.
        holder.badgeImage?.hide()
        val location = item.eventLocation
        if (location != null) {
            if (EventHelper.isCommunityEvent(item)) {
                holder.dateText.hide()
                holder.badgeImage?.hide()
            } else {
                val startDate = location.startTime
                val endDate = location.endTime
                // Both times must be positive: a start of 0 with any end leaves the row without a
                // date or badge.
                if (NumberUtils.isPositive(startDate) && NumberUtils.isPositive(endDate)) {
                    // The range is formatted in the location's own time zone.
                    holder.dateText.text = DateHelper.formatDateRange(startDate, endDate, location.timezone)
                    holder.dateText.show()
                    holder.badgeImage?.show()
                }
            }
        }
    }

    /**
     * Uses getLayoutRes so that the choice of layout stays in one place.
     */
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): EventListViewHolder {
        return EventListViewHolder(inflateItemView(parent, getLayoutRes(viewType)))
    }
}
