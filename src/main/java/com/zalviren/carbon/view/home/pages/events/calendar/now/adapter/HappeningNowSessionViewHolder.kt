/*
 * Binds a session card: start and end times in the event timezone, title, a joining progress bar,
 * the attend toggle and a row of track colour chips. The chips are drawn by a nested horizontal
 * RecyclerView with its own NowTrackAdapter, which is set up once per holder in init and refilled
 * on each bind. attendButton and moreTracksView are public so the owning adapter can attach click
 * listeners to them, while bind only sets their state.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.widget.OverlapDecoration
import com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.track.NowTrackAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils

class HappeningNowSessionViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private val startTimeView: TextView = itemView.findViewById(R.id.reminder_start_time_view)
    private val endTimeView: TextView = itemView.findViewById(R.id.session_end_time_view)
    private val titleView: TextView = itemView.findViewById(R.id.session_title_view)
    val attendButton: ImageView = itemView.findViewById(R.id.attend_button)
    private val joiningProgress: ProgressBar = itemView.findViewById(R.id.joining_progress_bar)
    val moreTracksView: TextView = itemView.findViewById(R.id.subtitle_top_tracks_view)
    private val tracksList: RecyclerView = itemView.findViewById(R.id.tracks_list)
    private val moreContainer: LinearLayout = itemView.findViewById(R.id.more_container)
    private val moreCountText: TextView = itemView.findViewById(R.id.more_count_text_view)

    /**
     * There is one adapter per holder, so a recycled card keeps it, and bindTracks replaces its
     * items instead of creating a new adapter.
     */
    private val trackAdapter = NowTrackAdapter()

    init {
        tracksList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        tracksList.adapter = trackAdapter
    }

    private fun bindTracks(list: ArrayList<Track>) {
        // Holders are recycled, so the decoration is added only on the first bind. Later binds
        // just invalidate it, which keeps OverlapDecoration from stacking up.
        if (tracksList.itemDecorationCount == 0) {
            tracksList.addItemDecoration(OverlapDecoration())
        } else {
            tracksList.invalidateItemDecorations()
        }

        // At most 8 tracks are shown, the rest is summed up in a count
        if (ListUtils.isNotEmpty(list)) {
            trackAdapter.setItems(ArrayList(ListUtils.subListPage(list, 0, 8)))
            tracksList.setVisibility(View.VISIBLE)
            // This counts every track, not only the shown ones. With 11 tracks the first 8 appear
            // and the label is formatted with 11 - 8 = 3, while exactly 8 tracks hide the
            // container.
            val numMore = list.size
            val showMoreCount = numMore > 8
            // The label text is only changed when the container will be visible.
            if (showMoreCount) moreCountText.text = ResourceHelper.getFormattedString(R.string.agenda_more_tracks, numMore - 8)
            ViewUtils.setViewVisible(moreContainer, showMoreCount)
        } else {
            // INVISIBLE keeps the list's space in the layout. Clearing the adapter stops a
            // recycled card from showing the previous session's tracks.
            tracksList.setVisibility(View.INVISIBLE)
            trackAdapter.setItems(ArrayList())
            ViewUtils.setViewVisible(moreContainer, false)
        }
    }

    fun bind(item: Session, timezone: String, sessionReminderEnabled: Boolean) {
        startTimeView.text = DateHelper.formatSecondsInZone(item.startTime.toLong(), "h:mm aaa", timezone)
        endTimeView.text = DateHelper.formatSecondsInZone(item.endTime.toLong(), "h:mm aaa", timezone)
        titleView.text = item.name
        joiningProgress.setVisibility(if (item.isJoining) View.VISIBLE else View.GONE)
        // A session with no sessionExchange counts as not attending.
        val isAttending = item.sessionExchange?.isAttending ?: false
        attendButton.isSelected = isAttending
        // The selected state and the accessibility text follow the same flag, so the two stay in
        // step.
        attendButton.contentDescription = ResourceHelper.getString(if (isAttending) R.string.accessibility_remove_from_agenda else R.string.accessibility_add_to_agenda)
        // The tracks are copied into a new ArrayList before they reach NowTrackAdapter, which
        // sorts the list it is given.
        bindTracks(ArrayList(item.tracks))
        // moreTracksView is handed to SessionHelper.updateStreamButtons, and the adapter wires the
        // same view to the live-stream listener.
        SessionHelper.updateStreamButtons(item, moreTracksView)
    }

}
