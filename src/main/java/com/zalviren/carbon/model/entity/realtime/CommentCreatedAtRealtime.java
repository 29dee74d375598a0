package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * A new comment's creation time and the post it belongs to.
 */
public class CommentCreatedAtRealtime extends CreatedAtRealtime {

    @SerializedName("post_id")
    @PropertyName("post_id")
    private long postId;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}
