/*
 * Binds the agenda list of an event lobby, where each item is either a session card or a time
 * header, chosen by the item's listItemType. Session holders get their four click listeners once,
 * when they are created, and are filled through bindSession. Header holders are filled here with
 * the start time and, when showEndTime allows it, the end time, both formatted in the event
 * timezone. showEndTime is read from the default Realm once, at construction, and all header binds
 * share it.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.Realm

/**
 * The timezone may be null and is passed unchanged to DateHelper and to the session holder; each
 * listener serves one clickable part of a session card.
 */
class LobbyAgendaSessionAdapter(private val timezone: String?,
                                private val sessionClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                                private val liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                                private val viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                                private val addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>)
    : BaseLobbyChildListAdapter<Session>() {

    /**
     * Obtained when the adapter is constructed and used here only to compute showEndTime.
     */
    private val realm: Realm = Realm.getDefaultInstance()
    /**
     * Evaluated once, so header rows keep this choice for the life of the adapter.
     */
    private var showEndTime: Boolean = EventHelper.isInsideNotInPersonEvent(realm)

    override fun createItemViewHolder(group: ViewGroup, viewType: Int): BaseLobbyChildListViewHolder<Session> {
        val holder: BaseLobbyChildListViewHolder<Session>
        // view type 2 is a session item, anything else is a time header
        if (viewType == 2) {
            val view = inflateItemView(group, R.layout.V1)
            val sessionViewHolder = LobbyAgendaSessionViewHolder(view)
            holder = sessionViewHolder
            // Listeners are attached once per holder and given the adapter's items list rather
            // than a bound session, so a recycled holder keeps them across rebinds.
            ListUtils.setClickListener(sessionViewHolder.itemView, holder, sessionClickListener, items)
            ListUtils.setClickListener(sessionViewHolder.liveStreamButton, holder, liveStreamClickListener, items)
            ListUtils.setClickListener(sessionViewHolder.viewRecordingButton, holder, viewRecordingClickListener, items)
            ListUtils.setClickListener(sessionViewHolder.addButton, holder, addClickListener, items)
        } else {
            val view = inflateItemView(group, R.layout.I1)
            holder = LobbyAgendaSessionHeaderViewHolder(view)
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Session>, position: Int) {
        // getItem may return null, and that case only logs in the final else branch.
        val session = getItem(position)

        if (session != null) {
            // This branches on the item's type, and the cast relies on getItemViewType having
            // produced a session holder for the same value.
            if (session.listItemType == 2) {
                (holder as LobbyAgendaSessionViewHolder).bindSession(session, timezone)
            } else if (holder is LobbyAgendaSessionHeaderViewHolder) {

                // Times are stored in seconds and converted in the event timezone before
                // formatting.
                val startTimeSecs = session.startTime.toLong()
                val startTime = DateHelper.secondsToDateTimeInZone(startTimeSecs, timezone)
                val startTimeStr = DateHelper.formatDateTime(startTime, "h:mm aaa")

                holder.startTimeText.text = startTimeStr

                if (showEndTime) {
                    // The end time is formatted against startTime with the same pattern as the
                    // start.
                    val endTimeStr = DateHelper.formatDateWithDayDiff(DateHelper.secondsToDateTimeInZone(session.endTime.toLong(), timezone), startTime, "h:mm aaa")

                    // Example: a 9:00 am to 10:30 am session shows both times, while one whose
                    // start and end format to the same string shows only the start.
                    if (startTimeStr != endTimeStr) {
                        holder.endTimeText.text = endTimeStr
                        holder.rangeContainer.visibility = View.VISIBLE
                    } else {
                        // Visibility is set on every path because a recycled header may still show
                        // a range from its previous item.
                        holder.rangeContainer.visibility = View.GONE
                    }
                } else {
                    holder.rangeContainer.visibility = View.GONE
                }
            }
        } else {
            Logger.debug(logTag, "onBindViewHolder(): session is null at position: $position")
        }
    }

    /**
     * Returns listItemType unchanged, so 2 yields a session holder; unlike onBindViewHolder, this
     * indexes items directly and has no null check.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].listItemType
    }

}
