/*
 * Maps a "question" resource with a body, status, update time and a to-one "mini_attendee"
 * relationship. getMiniAttendee resolves that relationship through the owning document and
 * converts it into a domain MiniAttendee.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.MiniAttendee;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "question")
public class QuestionJsonApi extends Resource {

    private static final long serialVersionUID = 4179603593843285374L;

    private String body;

    @Json(name = "mini_attendee")
    @Nullable
    private HasOne<MiniAttendeeJsonApi> miniAttendeeRelation;

    private String status;

    /**
     * A primitive long, so it is 0 until a value is assigned.
     */
    @Json(name = "updated_at")
    private long updatedAt;

    public String getBody() {
        return body;
    }

    /**
     * Passes the resolved attendee resource, which is null when the relationship is absent, to
     * MiniAttendee.fromJsonApi along with the literal "qa" and the caller's id.
     */
    public MiniAttendee getMiniAttendee(long id) {
        return MiniAttendee.fromJsonApi(getMiniAttendeeJsonApi(), "qa", id);
    }

    @Nullable
    public MiniAttendeeJsonApi getMiniAttendeeJsonApi() {
        // Returns null when no "mini_attendee" relationship was parsed. Otherwise it resolves the
        // relationship against this resource's document.
        return miniAttendeeRelation != null ? miniAttendeeRelation.get(getDocument()) : null;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
