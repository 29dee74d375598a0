/*
 * Attendee adapter that adds no behaviour of its own: it passes the timezone, backing list, item
 * click listener and add click listener unchanged to BasePaginatedAttendeeAdapter, and is left
 * open so session adapters can override its header.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

@StabilityInferred(parameters = 1)
open class PeopleAdapter(
    timezone: String,
    itemList: ArrayList<Attendee>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>,
    addClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>
) : BasePaginatedAttendeeAdapter<Attendee>(
    timezone,
    itemList,
    itemClickListener,
    addClickListener,
)
