/*
 * Turns each ConflictedSession into a row with its name and a schedule line.
 * SessionConflictViewHolder wraps rows inflated from R.layout.s2. The date and both times are
 * formatted in the zone given to the constructor.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ConflictedSession
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper

class SessionConflictAdapter(private val timezone: String) :
    BaseRecyclerAdapter<ConflictedSession, SessionConflictViewHolder>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SessionConflictViewHolder {
        return SessionConflictViewHolder(
            inflateItemView(
                parent,
                R.layout.s2
            )
        )
    }

    override fun onBindViewHolder(holder: SessionConflictViewHolder, position: Int) {
        val session = items[position]
        // startTime is formatted twice, once with "MMMM d" for the date and once with "h:mm aaa"
        // for the time, both in the same zone.
        val date = DateHelper.formatSecondsInZone(session.startTime, "MMMM d", timezone)
        val at = ResourceHelper.getString(R.string.I0)
        // R.string.M1 receives the start time as its first argument and the end time as its
        // second.
        val time = ResourceHelper.getFormattedString(
            R.string.M1,
            DateHelper.formatSecondsInZone(session.startTime, "h:mm aaa", timezone),
            DateHelper.formatSecondsInZone(session.endTime, "h:mm aaa", timezone)
        )
        // The text is the date, the R.string.I0 text and the time range, joined by single spaces.
        holder.dateText.text = "$date $at $time"
        holder.nameText.text = session.name
    }
}
