/*
 * Shows the sessions and meetings that are happening now as cards, reusing AgendaAdapter's items,
 * listeners, timezone, reminder flag and realm. Each item's view type picks one of two holders.
 * Meetings get a meeting card. Everything else gets a session card, whose card, attend button and
 * stream view each report to their own listener. Every card is three quarters of the screen width,
 * or the full parent width when the list holds exactly one item, and that width is applied both
 * when a holder is created and on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper

class HappeningNowAdapter(
        sessionItemClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
        addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
        timezone: String,
        issSessionReminderEnabled: Boolean,
        liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session>
) : AgendaAdapter(sessionItemClickListener, addClickListener, timezone, issSessionReminderEnabled, liveStreamClickListener) {

    /**
     * Integer math, computed once when the adapter is built: a screen width of 1080 gives 1080 * 3
     * / 4 = 810.
     */
    private val itemWidth = WindowHelper.getScreenWidth() * 3 / 4

    private fun applyItemWidth(holder: BaseRecyclerViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        // itemCount is read at call time, so a holder created while the list was longer gets the
        // full width once it is rebound into a one-item list.
        layoutParams.width = if (itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT else itemWidth
        holder.itemView.layoutParams = layoutParams
    }

    override fun setItems(list: ArrayList<Session>?) {
        super.setItems(list)
        // Rebind the single item so its width is applied again
        if (list?.size == 1) {
            notifyItemChangedSafely(0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // View type 3 marks meeting items
        return if (item.isMeeting) 3 else item.listItemType
    }

    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, position: Int) {
        val item = items[position]
        // Holder types other than these two are not bound here, but they still get their width
        // applied below.
        when (viewHolder) {
            is HappeningNowMeetingViewHolder -> viewHolder.bind(realm, item, timezone)
            is HappeningNowSessionViewHolder -> viewHolder.bind(item, timezone, isSessionReminderEnabled)
        }
        applyItemWidth(viewHolder)
    }

    override fun createItemViewHolder(container: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        // Every view type other than 3 falls through to a session card, so all listItemType values
        // share one layout.
        val vh = if (3 == viewType) {
            HappeningNowMeetingViewHolder(inflateItemView(container, R.layout.happening_now_meeting_item))
                    .apply { ListUtils.setClickListener(itemView, this, sessionItemClickListener, items) }
        } else HappeningNowSessionViewHolder(inflateItemView(container, R.layout.happening_now_session_item))
                .apply {
                    // Listeners are attached once per holder here, not on bind, and each is given
                    // the adapter's items list.
                    ListUtils.setClickListener(itemView, this, sessionItemClickListener, items)
                    ListUtils.setClickListener(attendButton, this, addClickListener, items)
                    ListUtils.setClickListener(moreTracksView, this, liveStreamClickListener, items)
                }

        applyItemWidth(vh)
        return vh
    }

}
