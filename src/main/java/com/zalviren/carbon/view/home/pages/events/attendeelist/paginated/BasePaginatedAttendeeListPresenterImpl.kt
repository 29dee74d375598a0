/*
 * Presenter for paginated attendee lists that, after the base class refreshes attendees for a
 * component id, either restarts loading from the first page or, when this.component is still null,
 * logs the failure, shows the empty state and a toast, and leaves the screen.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.drarerex.frame.provider.helper.Logger

@StabilityInferred(parameters = 0b0100)
open class BasePaginatedAttendeeListPresenterImpl<
    AttendeeType : AttendeeItem,
    AttendeeListViewType : BasePaginatedAttendeeListView<AttendeeType>>
constructor(
    eventInteractor: EventInteractor,
    attendeeInteractor: AttendeeInteractor,
    connectionInteractor: ConnectionInteractor
) : BaseAttendeeListPresenterImpl<AttendeeType, AttendeeListViewType>(
    eventInteractor,
    attendeeInteractor,
    connectionInteractor,
) {

    override fun refreshAttendee(component: Long) {
        super.refreshAttendee(component)
        // this.component is read only after the base refresh has run for the given id.
        if (this.component != null) {
            reloadFirstPage()
        } else {
            // The exception is only created to carry a message and stack trace for the log and the
            // toast; it is never thrown.
            val exception: Throwable = NullPointerException("Component is null with this id: $component")
            Logger.errorWithThrowable(tag, "executeAttendeeList: ", exception)
            view.showNoData()
            view.showToast(exception.message)
            view.onBackPressed()
        }
    }
}
