/*
 * Event carrying a comment's creation record. Its only constructor always reports isRemoved as
 * false.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;

public class CommentTimestampEvent extends BaseUpdateEvent<CommentCreatedAtRealtime> {

    public CommentTimestampEvent(CommentCreatedAtRealtime commentCreatedAtRealtime) {
        super(commentCreatedAtRealtime);
    }
}
