/*
 * Operations the meeting detail screen asks of its presenter: loading, cancelling, saving a note
 * and sharing, with meetings keyed by id.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface MeetingDetailPresenter extends BaseToolbarFragmentPresenter<MeetingDetailView> {

  void loadMeetingDetail(long id);

  void cancelMeeting(long id);

  void updateNote(long id, String note);

  void shareMeeting(Meeting meeting, String timezone);
}
