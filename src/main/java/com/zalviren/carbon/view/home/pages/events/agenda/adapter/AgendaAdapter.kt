/*
 * Shows an event agenda as a filtered list of time headers, sessions and meetings, building on the
 * session adapter. Filtering runs through matchesFilter: meetings must fall on the chosen day,
 * headers follow one on/off switch, and sessions must pass both the day check and the lane (track)
 * check. Lane state is set from outside through the LaneFilterAdapterCallback setters, and the day
 * through setDay. A Realm instance opened at construction serves meeting binding and the
 * date-header check, and it is closed in onDataReset.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter.MeetingViewHolder
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionViewHolder
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.Realm
import java.time.LocalDate

open class AgendaAdapter
@JvmOverloads constructor(sessionItemClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?, addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?, timezone: String,
            isSessionReminderEnabled: Boolean, protected val liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
            private val viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session>? = null) :
        SessionAdapter(sessionItemClickListener, addClickListener, timezone, isSessionReminderEnabled), LaneFilterAdapterCallback<Session, Track> {

    protected val realm: Realm = Realm.getDefaultInstance()
    // Read once at construction, so later changes to the event are not picked up by this adapter.
    private val showDateHeaders = EventHelper.isInsideNotInPersonEvent(realm)
    // Holds only selected tracks (see setLaneList), and getLaneList returns this same instance.
    private val laneList = ArrayList<Track>()
    private var laneAvailable = false
    // By default sessions without tracks pass. While day is still null, the day filter lets
    // everything through even though it is on.
    private var noLaneActive = true
    private var selectAllActive = false
    private var dayFilterActive = true
    private var headerFilterActive = true
    private var day: Day? = null
    private var filterDate: LocalDate? = null

    override fun onDataReset() {
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.onDataReset()
    }

    override fun onItemsChanged(list: ArrayList<Session>) {
        super.onItemsChanged(list)
        ListItemHelper.groupListItems(list)
    }

    // Meetings use their own view type (3); other rows keep their list item type (2 session, otherwise header).
    override fun getItemViewType(position: Int): Int {
        val session = items[position]
        return if (session.isMeeting) 3 else session.listItemType
    }

    override fun getLaneList(): ArrayList<Track> {
        return laneList
    }

    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, i: Int) {
        val session = items[i]
        if (session.isMeeting) {
            (viewHolder as MeetingViewHolder).bindSession(realm, session, timezone)
        } else when (session.listItemType) {
            2 -> {
                super.onBindViewHolder(viewHolder, i)
                if (viewHolder is SessionViewHolder) {
                    viewHolder.clickableArea.visibility = if (session.isStreamEnabled) View.VISIBLE else View.GONE
                    SessionHelper.updateStreamButtons(session, viewHolder.labelView, viewHolder.headerView)
                }
            }
            else -> if (viewHolder is VirtualHeaderViewHolder) {
                // The start time is in seconds, and the header always shows it as a clock time in
                // the adapter's timezone.
                val l = session.startTime.toLong()
                val dateTime = DateHelper.secondsToDateTimeInZone(l, timezone)
                val time = DateHelper.formatDateTime(dateTime, "h:mm aaa")
                viewHolder.titleView.text = time
                // With date headers on, the same instant is also formatted without the timezone
                // through formatDateWithDayDiff. That text and the divider are shown only when it
                // differs from the plain time, and the return skips hiding the divider.
                if (showDateHeaders) {
                    val headerTime = DateHelper.secondsToDateTime(l)
                    val dateStr = DateHelper.formatDateWithDayDiff(headerTime, dateTime, "h:mm aaa")
                    if (dateStr != time) {
                        viewHolder.timeView.text = dateStr
                        viewHolder.divider.visibility = View.VISIBLE
                        return
                    }
                }
                viewHolder.divider.visibility = View.GONE
            }
        }
    }

    override fun isLaneAvailable(): Boolean {
        return laneAvailable
    }

    override fun isNoLaneActive(): Boolean {
        return noLaneActive
    }

    override fun isSelectAllActive(): Boolean {
        return selectAllActive
    }

    override fun checkLaneCondition(indexItem: Session): Boolean {
        // With lanes available and select-all off, a session passes when any of its tracks is
        // selected. For example, with selected lanes [A], tracks [B, A] pass and [B] fails, while
        // an empty track list passes only if noLaneActive. In every other case all sessions pass.
        if (laneAvailable && !selectAllActive) {
            val tracks = indexItem.tracks
            if (ListUtils.isEmpty(tracks)) return noLaneActive
            for (track in tracks!!) {
                if (laneList.contains(track)) return true
            }
            return false
        }
        return true
    }

    // Synchronized on the adapter instance, so concurrent filter calls on one adapter run one at a
    // time.
    @Synchronized
    override fun matchesFilter(indexItem: Session, filterText: String): Boolean {
        // Meetings check only the day, type 1 rows only the header switch, and all other rows both
        // the day and the lane.
        return if (indexItem.isMeeting) matchesDayFilter(indexItem) else when (indexItem.listItemType) {
            1 -> matchesHeaderFilter(indexItem)
            else -> matchesDayFilter(indexItem) && checkLaneCondition(indexItem)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return when (viewType) {
            3 -> inflateItemView(parent, R.layout.view_meeting_session).run {
                MeetingViewHolder(this).apply { ListUtils.setClickListener(itemView, this, sessionItemClickListener, items) }
            }
            // Session rows hide their date and wire the live-stream listener on labelView, plus
            // the recording listener on headerView when one was given.
            2 -> super.createItemViewHolder(parent, viewType).apply {
                if (this is SessionViewHolder) {
                    setDateVisible(false)
                    ListUtils.setClickListener(labelView, this, liveStreamClickListener, items)
                    if (viewRecordingClickListener != null) ListUtils.setClickListener(headerView, this, viewRecordingClickListener, items)
                }
            }
            else -> inflateItemView(parent, R.layout.view_lane_header_item).run {
                VirtualHeaderViewHolder(this)
            }
        }
    }

    private fun matchesDayFilter(session: Session): Boolean =
            !dayFilterActive || isSameDay(day, session)

    private fun matchesHeaderFilter(session: Session): Boolean = headerFilterActive

    fun setDay(day: Day?) {
        this.day = day
        // filterDate is cached here so isSameDay does not convert the selected day for every row;
        // a null day clears it.
        this.filterDate = if (day != null) CalendarHelper.toLocalDate(day) else null
    }

    private fun isSameDay(day: Day?, session: Session?): Boolean =
            if (day == null || session == null) true
            else CalendarHelper.toLocalDate(Day(DateHelper.secondsToDateTimeInZone(session.startTime.toLong(), timezone))).isEqual(filterDate)

    fun setDayFilterActive(value: Boolean) {
        dayFilterActive = value
    }

    fun setHeaderFilterActive(value: Boolean) {
        headerFilterActive = value
    }

    override fun setLaneAvailable(laneAvailable: Boolean) {
        this.laneAvailable = laneAvailable
    }

    override fun setLaneList(inputTrackList: ArrayList<Track>?) {
        laneList.clear()
        // Keeps only tracks not flagged isNotSelected; a null input leaves the list empty.
        if (inputTrackList != null) laneList.addAll(inputTrackList.filterNot { it.isNotSelected })
    }

    override fun setNoLaneActive(noLaneActive: Boolean) {
        this.noLaneActive = noLaneActive
    }

    override fun setSelectAllActive(selectAllActive: Boolean) {
        this.selectAllActive = selectAllActive
    }
}
