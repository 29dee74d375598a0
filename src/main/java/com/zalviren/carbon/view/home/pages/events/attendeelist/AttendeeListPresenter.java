/*
 * Presenter contract the attendee list fragment drives: sorting by an order code from 1 to 4,
 * applying lane filters for a component, submitting searches and recording each query change.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;

import java.util.ArrayList;

public interface AttendeeListPresenter extends BaseAttendeeListPresenter<Attendee, AttendeeListView> {
    void sortAttendees(ArrayList<Attendee> attendees, int orderType);

    void applyFilter(String componentTitle, ArrayList<Group> groupList);

    void search(String query);

    void updateSearchQuery(String query);
}
