/*
 * Presenter contract for attendee list screens: the fragment calls these methods from row taps,
 * add taps and dialogs, and gets results back through its matching view.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface BaseAttendeeListPresenter<AttendeeType extends AttendeeItem,
        AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BaseListFragmentPresenter<AttendeeType, AttendeeListViewType> {

    /**
     * openProfile is true for a row tap and false for an add tap or a dialog click.
     */
    void selectAttendee(AttendeeItem item, long eventId, boolean openProfile);

    void cancelFriendRequest(long profileId);

    void sendFriendRequest(long profileId);

    void saveAttendeeNote(long eventId, long attendeeId, String note);

    void refreshAttendee(long attendeeId);

    void openMyProfile();

    void openFriendProfile(AttendeeType attendee);
}
