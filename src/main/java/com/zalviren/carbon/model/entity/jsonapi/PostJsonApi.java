/*
 * Maps a "post" resource with a caption, a picture URL with alt text and a decorative flag, like
 * and comment counts, attendee and component ids, a creation time and a to-one "mini_attendee"
 * relationship. Numeric getters return primitives and turn missing values into 0. The attendee
 * relationship is resolved through the owning document and converted into a MiniAttendee.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.MiniAttendee;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "post")
public class PostJsonApi extends Resource {

    private static final long serialVersionUID = 7665589442525323446L;

    @Nullable
    @Json(name = "attendee_id")
    private Long attendeeId;

    private String caption;

    @Nullable
    @Json(name = "comment_count")
    private Integer commentCount;

    @Nullable
    @Json(name = "component_id")
    private Long componentId;

    @Nullable
    @Json(name = "created_at")
    private Long createdAt;

    @Nullable
    @Json(name = "like_count")
    private Integer likeCount;

    @Nullable
    @Json(name = "mini_attendee")
    private HasOne<MiniAttendeeJsonApi> miniAttendeeRelation;

    @Json(name = "picture_alt_text")
    private String pictureAltText;

    @Json(name = "picture_is_decorative")
    private Boolean pictureIsDecorative;

    @Json(name = "picture_url")
    private String pictureUrl;

    /**
     * A missing attendee id reads as 0, which looks the same as a real id of 0. getCommentCount,
     * getComponentId, getCreatedAt and getLikeCount apply the same default.
     */
    public long getAttendeeId() {
        return attendeeId == null ? 0 : attendeeId;
    }

    public String getCaption() {
        return caption;
    }

    public int getCommentCount() {
        return commentCount == null ? 0 : commentCount;
    }

    public long getComponentId() {
        return componentId == null ? 0 : componentId;
    }

    public long getCreatedAt() {
        return createdAt == null ? 0 : createdAt;
    }

    public int getLikeCount() {
        return likeCount == null ? 0 : likeCount;
    }

    /**
     * Passes the resolved attendee resource, which is null when the relationship is absent, to
     * MiniAttendee.fromJsonApi along with the literal "post" and the caller's id. QuestionJsonApi
     * passes "qa" in that position.
     */
    @Nullable
    public MiniAttendee getMiniAttendee(long id) {
        return MiniAttendee.fromJsonApi(getMiniAttendeeJsonApi(), "post", id);
    }

    @Nullable
    public MiniAttendeeJsonApi getMiniAttendeeJsonApi() {
        // Returns null when the relationship was not parsed. Otherwise it looks the attendee up in
        // this resource's document.
        return this.miniAttendeeRelation != null
                ? this.miniAttendeeRelation.get(getDocument()) : null;
    }

    public String getPictureAltText() {
        return pictureAltText;
    }

    /**
     * Unlike the numeric getters, returns the boxed Boolean as stored, so it is null when
     * "picture_is_decorative" was missing.
     */
    public Boolean getPictureIsDecorative() {
        return pictureIsDecorative;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * The numeric setters take primitives, so each field they set is non-null afterwards.
     */
    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
