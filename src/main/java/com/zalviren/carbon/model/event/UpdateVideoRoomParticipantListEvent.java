/*
 * Delivers a whole participant list as one update. The list is held by reference and is never
 * marked as removed.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.AttendeeItem;

import java.util.ArrayList;

public class UpdateVideoRoomParticipantListEvent extends BaseUpdateEvent<ArrayList<AttendeeItem>> {

    public UpdateVideoRoomParticipantListEvent(ArrayList<AttendeeItem> participantList) {
        super(participantList);
    }
}
