/*
 * Contract for the meeting list's presenter: the base list contract plus a request to load
 * meetings for a start and end value.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface MeetingListPresenter extends BaseListFragmentPresenter<Meeting, MeetingListView> {

    void loadMeetings(long startTime, long endTime);

}
