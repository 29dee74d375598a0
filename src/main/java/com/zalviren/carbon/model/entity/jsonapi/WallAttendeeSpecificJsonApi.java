/*
 * Carries per-attendee arrays of post ids that were commented on, liked or reported, read from a
 * JSON:API "wall_attendee_specific" resource. Each getter replaces a missing array with a new
 * zero-length array, so callers can loop without null checks.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "wall_attendee_specific")
public class WallAttendeeSpecificJsonApi extends Resource {

    private static final long serialVersionUID = -6470624311834247901L;

    /**
     * The setters accept null, which brings back the empty-array result in the matching getter.
     */
    @Json(name = "commented_post_ids") @Nullable private Long[] commentedPostIds;
    @Json(name = "liked_post_ids") @Nullable private Long[] likedPostIds;
    @Json(name = "reported_post_ids") @Nullable private Long[] reportedPostIds;

    public Long[] getCommentedPostIds() {
        if (commentedPostIds == null) return new Long[0];
        // Returns the stored array itself, not a copy, so writing into it changes this resource.
        // The other two getters behave the same way.
        return commentedPostIds;
    }

    public Long[] getLikedPostIds() {
        if (likedPostIds == null) return new Long[0];
        return likedPostIds;
    }

    public Long[] getReportedPostIds() {
        if (reportedPostIds == null) return new Long[0];
        return reportedPostIds;
    }

    public void setCommentedPostIds(@Nullable Long[] commentedPostIds) {
        this.commentedPostIds = commentedPostIds;
    }

    public void setLikedPostIds(@Nullable Long[] likedPostIds) {
        this.likedPostIds = likedPostIds;
    }

    public void setReportedPostIds(@Nullable Long[] reportedPostIds) {
        this.reportedPostIds = reportedPostIds;
    }

}
