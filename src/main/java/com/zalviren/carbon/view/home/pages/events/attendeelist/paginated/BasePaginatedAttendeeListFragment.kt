/*
 * Specializes the attendee list fragment for paged loading: endless scrolling is switched on, the
 * item list is read from the adapter, and each total participant count is also passed to the
 * adapter's header. The generic parameters bind binding, item, adapter, view and presenter types
 * together, so one base fragment serves every paginated attendee list.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter

@StabilityInferred(parameters = 0b100000)
abstract class BasePaginatedAttendeeListFragment<
    ViewBindingType : ViewBinding,
    AttendeeType : AttendeeItem,
    AttendeeAdapterType : BasePaginatedAttendeeAdapter<AttendeeType>,
    AttendeeListViewType : BasePaginatedAttendeeListView<AttendeeType>,
    AttendeeListPresenterType : BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>>
    : BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>(),
    BasePaginatedAttendeeListView<AttendeeType> {

    /**
     * Returns a new ArrayList built from the adapter's items, or an empty list when no adapter is
     * attached, so callers can change the result without touching the adapter's own list.
     */
    override fun getItems(): ArrayList<AttendeeType> {
        return ArrayList(adapter?.getAllItems() ?: ArrayList())
    }

    override fun isEndlessScrollEnabled(): Boolean = true

    /**
     * Deliberately does nothing with the list, overriding whatever the base fragment would do to
     * prepare it.
     */
    override fun prepareAttendees(attendeeList: ArrayList<AttendeeType>) {}

    /**
     * Synchronized so the base count update and the adapter header update run as one step with
     * respect to other synchronized calls on this fragment; without an adapter only the base
     * update happens.
     */
    @Synchronized
    override fun setTotalParticipantCount2(count: Long) {
        super.setTotalParticipantCount2(count)
        adapter?.setHeaderId(count)
    }

    /**
     * The self-type parameter BuilderType lets chained calls inherited from the base builder
     * return the concrete builder; this class adds no members of its own.
     */
    @StabilityInferred(parameters = 0b10000)
    abstract class Builder<
        ViewBindingType : ViewBinding,
        AttendeeType : AttendeeItem,
        BuilderType : Builder<ViewBindingType, AttendeeType, BuilderType, *>,
        AttendeeListFragmentType : BasePaginatedAttendeeListFragment<ViewBindingType, AttendeeType, *, *, *>>
        : BaseAttendeeListFragment.Builder<ViewBindingType, AttendeeType, BuilderType, AttendeeListFragmentType>()
}
