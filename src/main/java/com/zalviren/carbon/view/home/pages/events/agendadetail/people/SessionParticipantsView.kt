package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListView

/**
 * Manage participants for a particular session
 */
interface SessionParticipantsView : BasePaginatedAttendeeListView<Attendee>
