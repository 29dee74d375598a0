/*
 * Event carrying a post's creation record. Its constructor always marks the update as not removed.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;

public class PostTimestampEvent extends BaseUpdateEvent<CreatedAtRealtime> {

    public PostTimestampEvent(CreatedAtRealtime createdAtRealtime) {
        super(createdAtRealtime);
    }
}
