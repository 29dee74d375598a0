/*
 * JSON:API comment resource with post id, author id, creation time and caption, plus a to-one link
 * to the author's mini attendee resource. The boxed id and time fields return 0 when absent.
 * getMiniAttendee resolves the link against the document this resource was parsed from, then
 * converts it with MiniAttendee.fromJsonApi, passing the literal "post" and the caller's event id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.MiniAttendee;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "comment")
public class CommentJsonApi extends Resource {

    private static final long serialVersionUID = -3139607548331226222L;

    /**
     * Boxed so an absent key stays null; the getter below returns 0L in that case.
     */
    @Json(name = "post_id")
    @Nullable
    private Long postId;

    @Json(name = "attendee_id")
    @Nullable
    private Long attendeeId;

    @Json(name = "created_at")
    @Nullable
    private Long createdAt;

    private String caption;

    @Json(name = "mini_attendee")
    @Nullable
    private HasOne<MiniAttendeeJsonApi> miniAttendeeRelation;

    public long getPostId() {
        return postId != null ? postId : 0L;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getAttendeeId() {
        return attendeeId != null ? attendeeId : 0L;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    public long getCreatedAt() {
        return createdAt != null ? createdAt : 0L;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Nullable
    public MiniAttendeeJsonApi getMiniAttendeeJsonApi() {
        // Resolution goes through getDocument(), the document this resource belongs to. A null
        // link returns null without touching the document.
        return miniAttendeeRelation != null ? miniAttendeeRelation.get(getDocument()) : null;
    }

    @Nullable
    public MiniAttendee getMiniAttendee(long eventId) {
        return MiniAttendee.fromJsonApi(getMiniAttendeeJsonApi(), "post", eventId);
    }
}
