/*
 * Base record for realtime updates, filled either by Gson or by the Firebase database mapper. Each
 * subclass adds the payload fields for one kind of change. Both annotations on a field name the
 * same snake_case key, so one record shape serves both sources.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * One realtime update record: which object (id, event, component) changed, when, and how. Type 2 marks a removal; notifyUser asks for the component to be flagged as updated.
 */
public class RealTime {

    private long id;
    @SerializedName("event_id")
    @PropertyName("event_id")
    private long eventId;
    @SerializedName("component_id")
    @PropertyName("component_id")
    private long componentId;
    @SerializedName("last_updated_at")
    @PropertyName("last_updated_at")
    private long lastUpdatedAt;
    /**
     * Change kind as a raw int. The class comment gives 2 as removal, and no other value is
     * defined in this class.
     */
    private int type;
    @SerializedName("notify_user")
    @PropertyName("notify_user")
    private boolean notifyUser;

    /**
     * Plain getters and setters. Together with the implicit no-argument constructor, they let the
     * Firebase mapper build and fill the record.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNotifyUser() {
        return notifyUser;
    }

    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }
}
