/*
 * Wraps a new post as an update event and, on construction, tells the app's review manager that a
 * post was recorded.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Post;

public class InsertPostItemEvent extends BaseUpdateEvent<Post> {
    public InsertPostItemEvent(Post post) {
        super(post);

        CarbonApp.getInstance().getReviewManager().markPostRecorded();
    }
}
