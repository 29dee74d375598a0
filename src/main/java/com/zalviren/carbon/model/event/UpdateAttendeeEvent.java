/*
 * Attendee change event. Pass true as isRemoved to the second constructor to signal that the
 * attendee was removed.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Attendee;

public class UpdateAttendeeEvent extends BaseUpdateEvent<Attendee> {

    public UpdateAttendeeEvent(Attendee attendee) {
        super(attendee);
    }

    public UpdateAttendeeEvent(Attendee attendee, boolean isRemoved) {
        super(attendee, isRemoved);
    }
}
