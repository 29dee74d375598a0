/*
 * The contract the attendee list presenter drives: beyond the paginated list calls, it shows edit
 * dialogs, detail and connection screens and the me page, and refreshes or removes one attendee.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

public interface BaseAttendeeListView<AttendeeType extends AttendeeItem> extends BasePaginatedListFragmentView<AttendeeType> {
    void showAttendeeEditDialog(AttendeeItem attendeeItem, long attendeeId);

    void showConnectionDetail(long connectionId);

    void showAttendeeDetail(AttendeeItem attendeeItem);

    void showMePage();

    void refreshAttendee(AttendeeItem attendeeItem, boolean remove);
}
