package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * The like count of the post with this id.
 */
public class PostLike extends RealTime {

    @SerializedName("like_count")
    @PropertyName("like_count")
    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
