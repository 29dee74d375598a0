/*
 * Maps a JSON:API "connection" resource onto fields through Moshi: source and target ids, a
 * status, a note, a connection time and a bookmark flag. The common events and the user are stored
 * as relationship references. They are resolved only when read, against the document this resource
 * was parsed into. The domain getters then pass the resolved resources to Event.fromJsonApi and
 * User.fromJsonApi.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "connection")
public class ConnectionJsonApi extends Resource {

    private static final long serialVersionUID = 5684430195353902160L;

    @Json(name = "source_id")
    private long sourceId;
    @Json(name = "target_id")
    private long targetId;

    private String status;

    @Json(name = "common_events")
    @Nullable
    private HasMany<MiniEventJsonApi> commonEvents;

    @Nullable
    private HasOne<UserJsonApi> user;

    private String note;

    @Json(name = "connected_at")
    private long connectedAt;

    /**
     * The boxed Boolean lets a missing "bookmark" key stay null, and isBookmarked reads that null
     * as false.
     */
    @Json(name = "bookmark")
    private Boolean isBookmarked;

    public List<Event> getCommonEvents() {
        return Event.fromJsonApi(getCommonEventsJsonApi());
    }

    public List<MiniEventJsonApi> getCommonEventsJsonApi() {
        // With no relationship the method returns a new empty list instead of null, so
        // getCommonEvents always hands Event.fromJsonApi a list.
        return commonEvents != null ? commonEvents.get(getDocument()) : new ArrayList<>();
    }

    public long getConnectedAt() {
        return connectedAt;
    }

    public String getNote() {
        return note;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getStatus() {
        return status;
    }

    public long getTargetId() {
        return targetId;
    }

    public User getUser() {
        return User.fromJsonApi(getUserJsonApi());
    }

    @Nullable
    public UserJsonApi getUserJsonApi() {
        // Returns null when the payload had no "user" relationship, and getUser passes that null
        // straight on to User.fromJsonApi.
        return user != null ? user.get(getDocument()) : null;
    }

    public boolean isBookmarked() {
        return isBookmarked != null && isBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setConnectedAt(long connectedAt) {
        this.connectedAt = connectedAt;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
