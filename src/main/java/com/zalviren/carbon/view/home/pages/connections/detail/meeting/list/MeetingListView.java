package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * Adds nothing to the base list view; the presenter passes the loaded meetings to setItems.
 */
public interface MeetingListView extends BaseListFragmentView<Meeting> {
}
