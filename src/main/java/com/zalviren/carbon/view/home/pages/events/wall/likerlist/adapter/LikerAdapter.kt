/*
 * Specialises the shared paginated attendee adapter to MiniAttendee items. It starts from a new
 * empty list and passes the timezone and two listeners, one for item taps and one for the add
 * action, straight to the base class.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist.adapter

import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

class LikerAdapter(timezone: String?,
                   itemClickListener: BaseRecyclerAdapter.ItemClickListener<MiniAttendee>,
                   addClickListener: BaseRecyclerAdapter.ItemClickListener<MiniAttendee>)
    : BasePaginatedAttendeeAdapter<MiniAttendee>(timezone,
        ArrayList(),
        itemClickListener,
        addClickListener)
