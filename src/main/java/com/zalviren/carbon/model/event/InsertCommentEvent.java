/*
 * Wraps a newly inserted Comment; the single constructor marks it as not removed.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Comment;

public class InsertCommentEvent extends BaseUpdateEvent<Comment> {

    public InsertCommentEvent(Comment comment) {
        super(comment);
    }
}
