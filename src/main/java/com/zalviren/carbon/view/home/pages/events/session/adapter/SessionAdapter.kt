/*
 * Binds a list of Session items to SessionViewHolder rows and applies the constructor's timezone
 * and reminder flag to every row. Each holder gets two click listeners when it is created: the
 * whole row uses the item listener and the attending toggle uses the add listener. Both listeners
 * are given the adapter's items. BaseFilterRecyclerAdapter holds the items, and sessionCount
 * counts them without headers.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils

/**
 * An adapter for the sessions.
 */
open class SessionAdapter(
    protected val sessionItemClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
    protected val addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
    protected val timezone: String,
    protected val isSessionReminderEnabled: Boolean,
    sessionList: ArrayList<Session> = ArrayList<Session>()
) : BaseFilterRecyclerAdapter<Session, BaseRecyclerViewHolder>(sessionList) {

    /**
     * Counts only non-header items, so it can be lower than the size of items when the list
     * contains headers.
     */
    val sessionCount: Int
        get() = ListItemHelper.countNonHeaderItems(items)

    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, position: Int) {
        Logger.debugLocal(
            logTag, "onBindViewHolder() called with: viewHolder = [" + viewHolder + "], position = [" + position + "]"
        )

        // Only SessionViewHolder rows are bound here, and any other kind of holder is left
        // untouched.
        if (viewHolder is SessionViewHolder) {
            val item = items[position]
            // Passes the adapter-wide reminder flag rather than one read from the session, so
            // every row uses the same setting.
            viewHolder.bindSession(item, timezone, isSessionReminderEnabled)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        // Every viewType gets the same item_session layout.
        val sessionViewHolder: SessionViewHolder = SessionViewHolder(inflateItemView(parent, R.layout.item_session))
        // Hide the date label
        sessionViewHolder.setDateVisible(false)
        // The whole item opens the session, the attending toggle adds it
        ListUtils.setClickListener(sessionViewHolder.itemView, sessionViewHolder, sessionItemClickListener, items)
        // The toggle is public on the holder so that this second listener can attach to it apart
        // from the row.
        ListUtils.setClickListener(sessionViewHolder.attendingToggle, sessionViewHolder, addClickListener, items)
        return sessionViewHolder
    }
}
