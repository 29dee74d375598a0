/*
 * Marks a view as a paginated attendee list whose items are MiniAttendee entries.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListView

interface LikerListView : BasePaginatedAttendeeListView<MiniAttendee>
