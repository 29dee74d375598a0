/*
 * Post change event. The short constructor reports the post as not removed; the long one can
 * report a removal.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

public class UpdatePostItemEvent extends BaseUpdateEvent<Post> {

    public UpdatePostItemEvent(Post post) {
        super(post);
    }

    public UpdatePostItemEvent(Post post, boolean isRemoved) {
        super(post, isRemoved);
    }
}
