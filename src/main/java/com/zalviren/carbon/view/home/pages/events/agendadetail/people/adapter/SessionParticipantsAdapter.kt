/*
 * Participant list adapter for one session that swaps the inherited header title for a
 * count-of-capacity title when the session found by sessionId is limited, and otherwise keeps the
 * base title.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.SessionHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper

@StabilityInferred(parameters = 1)
class SessionParticipantsAdapter(
    timezone: String,
    private val sessionId: Long,
    itemList: ArrayList<Attendee>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>,
    addClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>
) : PeopleAdapter(
    timezone = timezone,
    itemList = itemList,
    itemClickListener = itemClickListener,
    addClickListener = addClickListener,
) {
    /**
     * Looks the session up again on every call, so the header follows whatever SessionHelper
     * returns at that moment. A missing session or an unlimited one falls through to the base
     * title. Example: 12 participants in a limited 40-seat session give the count_of_capacity text
     * built from 12 and 40.
     */
    @Synchronized
    override fun getHeaderTitle(): CharSequence {
        val session = SessionHelper.getSessionById(
            sessionId,
        )
        if (session != null) {
            if (session.isSessionLimited) {
                // The numeric count placeholder is filled with the "count of capacity" text instead
                return String.format(
                    ResourceHelper.getStringRes(R.string.participants_count_header)
                        .replace("%1\$d", "%1\$s"),
                    ResourceHelper.getFormattedString(
                        R.string.count_of_capacity,
                        totalCount,
                        session.capacity,
                    ),
                )
            }
        }
        return super.getHeaderTitle()
    }

    /**
     * Same value as getHeaderTitle, exposed as a property.
     */
    @get:Synchronized
    val sessionHeaderText: CharSequence
        get() = getHeaderTitle()
}
