/*
 * Fills a meeting card by loading the Meeting from Realm and showing its start time, end time and
 * name in the event timezone.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.DateHelper
import io.realm.Realm

class HappeningNowMeetingViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private val startTimeView: TextView = itemView.findViewById(R.id.reminder_start_time_view)
    private val endTimeView: TextView = itemView.findViewById(R.id.session_end_time_view)
    private val titleView: TextView = itemView.findViewById(R.id.title_view)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle_view)

    fun bind(realm: Realm, item: Session, timezone: String) {
        // The Meeting is looked up under MeetingHelper.negateId of the session item's id, in the
        // realm passed in by the adapter.
        val meeting = RealmInteractorImpl.findCopyById(realm, Meeting::class.java, MeetingHelper.negateId(item.id))
        // When no meeting is found nothing is set, so the views keep the text they already hold.
        meeting?.let {
            // Times are treated as seconds and shown in the given zone with the pattern "h:mm
            // aaa". The end time comes from MeetingHelper.getEndTime rather than from a field.
            startTimeView.text = DateHelper.formatSecondsInZone(it.startTime, "h:mm aaa", timezone)
            endTimeView.text = DateHelper.formatSecondsInZone(MeetingHelper.getEndTime(it), "h:mm aaa", timezone)
            titleView.text = it.name
        }
    }
}
