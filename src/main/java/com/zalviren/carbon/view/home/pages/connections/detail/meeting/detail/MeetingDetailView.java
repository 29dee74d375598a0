/*
 * Callbacks the presenter uses on the detail screen: showing a meeting, closing the screen and
 * reading its time zone.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface MeetingDetailView extends BaseToolbarFragmentView {
    void finishScreen();

    void showMeeting(Meeting meeting);

    String getTimezone();
}
