/*
 * Meeting change event holding the meeting and whether it was removed, which is false unless given
 * explicitly.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Meeting;

public class UpdateMeetingEvent extends BaseUpdateEvent<Meeting> {

    public UpdateMeetingEvent(Meeting meeting) {
        super(meeting);
    }

    public UpdateMeetingEvent(Meeting meeting, boolean isRemoved) {
        super(meeting, isRemoved);
    }
}
