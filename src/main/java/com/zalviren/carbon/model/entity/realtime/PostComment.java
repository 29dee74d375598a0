/*
 * Adds a comment count to the shared realtime record; the id, event, component and change type
 * come from RealTime.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * The comment count of the post with this id.
 */
public class PostComment extends RealTime {

    /**
     * Primitive int, so a record without comment_count reads as 0.
     */
    @SerializedName("comment_count")
    @PropertyName("comment_count")
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
