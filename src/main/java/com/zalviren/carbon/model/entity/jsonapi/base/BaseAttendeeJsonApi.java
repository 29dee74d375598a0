/*
 * Base for attendee resources. It holds event id, group id, status and visibility attributes, plus
 * a to-one profile relationship and a to-many visible_groups relationship. Both relationships are
 * resolved against the document this resource came from. getProfile and getGroups then convert the
 * resolved resources into Profile and Group models.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.jsonapi.GroupJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ProfileJsonApi;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.Resource;

public class BaseAttendeeJsonApi extends Resource {

    private static final long serialVersionUID = 28460039969123136L;

    /**
     * Primitive, so it reads 0 when event_id is missing.
     */
    @Json(name = "event_id") private long eventId;
    @Json(name = "group_ids") private Long[] groupIds;
    @Nullable private HasOne<ProfileJsonApi> profile;
    private String status;
    private String visibility;

    /**
     * Filled from the visible_groups key. It is separate from the groupIds array, and nothing here
     * keeps the two in step.
     */
    @Json(name = "visible_groups") @Nullable private HasMany<GroupJsonApi> groups;

    public long getEventId() {
        return eventId;
    }

    public Long[] getGroupIds() {
        // A missing group_ids gives a new empty array; otherwise the stored array itself is
        // returned.
        if (groupIds == null) return new Long[0];
        return groupIds;
    }

    public List<Group> getGroups() {
        return Group.fromJsonApi(getGroupsJsonApi());
    }

    public List<GroupJsonApi> getGroupsJsonApi() {
        if (groups != null) {
            // A missing relationship yields a new empty list instead of null.
            return groups.get(getDocument());
        }
        return new ArrayList<>();
    }

    public Profile getProfile() {
        // Passes null to Profile.fromJsonApi when the profile relationship is absent, so the
        // result in that case depends on that method.
        return Profile.fromJsonApi(getProfileJsonApi());
    }

    @Nullable
    public ProfileJsonApi getProfileJsonApi() {
        if (profile != null) {
            return profile.get(getDocument());
        }
        return null;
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

    public void setGroupIds(Long[] groupIds) {
        this.groupIds = groupIds;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

}
