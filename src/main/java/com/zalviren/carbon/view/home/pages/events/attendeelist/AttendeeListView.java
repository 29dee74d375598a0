/*
 * Contract for the attendee list screen. The presenter reads the favorite, sort and per-attendee
 * flags and the selected groups from it, and pushes group lists and filter counts back.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.base.AttendeeFilterHolder;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListView;

import java.util.ArrayList;

public interface AttendeeListView extends BasePaginatedAttendeeListView<Attendee> {
    boolean isFavoriteEnabled();
    boolean isAttendeeEnabled(Attendee currentAttendee);
    boolean isSortEnabled();
    void showGroupsForComponent(String _name, ArrayList<Group> list, boolean isAttendeeList);
    /**
     * Read while the first-page request is built, to filter attendees by these groups.
     */
    ArrayList<Group> getGroups();
    void showGroupsNamed(String componentName, ArrayList<Group> groups);
    void showFilterHolder(String componentName, AttendeeFilterHolder attendeeFilterHolder);
}
