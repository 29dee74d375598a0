/*
 * Announcement change event. The one-argument constructor reports the announcement as not removed;
 * the two-argument one can flag a removal.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Announcement;

public class UpdateAnnouncementEvent extends BaseUpdateEvent<Announcement> {

    public UpdateAnnouncementEvent(Announcement announcement) {
        super(announcement);
    }

    public UpdateAnnouncementEvent(Announcement announcement, boolean isRemoved) {
        super(announcement, isRemoved);
    }
}
