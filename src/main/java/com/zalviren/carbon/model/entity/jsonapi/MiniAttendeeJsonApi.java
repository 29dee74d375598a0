/*
 * Maps an "attendee_profile" resource with an event id, status, visibility and a to-one
 * "mini_profile" relationship. getProfile resolves that relationship through the owning document
 * and turns it into a domain Profile.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Profile;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "attendee_profile")
public class MiniAttendeeJsonApi extends Resource {

    private static final long serialVersionUID = -3295268598215594266L;

    @Json(name = "event_id")
    private long eventId;

    @Json(name = "mini_profile")
    @Nullable
    private HasOne<MiniProfileJsonApi> miniProfileRelation;

    private String status;

    private String visibility;

    public long getEventId() {
        return eventId;
    }

    /**
     * When the relationship is absent, null is passed on to Profile.fromMiniJsonApi, so the result
     * depends on how that method treats null.
     */
    public Profile getProfile() {
        return Profile.fromMiniJsonApi(getProfileJsonApi());
    }

    @Nullable
    public MiniProfileJsonApi getProfileJsonApi() {
        // Returns null when no "mini_profile" relationship was parsed. Otherwise it resolves the
        // relationship against this resource's document.
        return miniProfileRelation != null ? miniProfileRelation.get(getDocument()) : null;
    }

    public String getStatus() {
        return status;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
