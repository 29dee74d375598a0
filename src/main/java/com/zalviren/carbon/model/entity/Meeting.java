/*
 * Model of a meeting request between two attendees, stored in Realm and also mapped to Firestore.
 * fromJsonApi copies a JSON:API payload into a new instance, parsing only the string id, and the
 * list overload converts each entry and skips those that come back null. Most getter and setter
 * pairs carry matching PropertyName annotations, so Firestore reads and writes snake_case keys
 * such as start_time. name, duration, location, timezone and note keep their bean names. The
 * public no-argument constructor and the setters let Firestore's mapper rebuild an instance.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.google.firebase.firestore.PropertyName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;

/**
 * A meeting one attendee (source) offered another (target). Start time is in seconds and duration
 * in minutes. Also carried inside chat messages, so it maps to Firestore as well.
 */
@RealmClass
public class Meeting implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private long sourceId;
    private long targetId;
    private String conversationId;
    private String name;
    private long startTime;
    private long duration;
    private String location;
    /**
     * The zone string as the backend sent it; nothing here validates it.
     */
    private String timezone;
    /**
     * fromJsonApi does not copy a note, so a converted meeting has a null note until setNote is
     * called.
     */
    private String note;
    /**
     * The PropertyName on isResponded and setResponded fixes the Firestore key as is_responded,
     * rather than leaving it to bean naming.
     */
    private boolean isResponded;

    public Meeting() {
    }

    /**
     * Sets only the id; every other field keeps its default until assigned.
     */
    public Meeting(long id) {
        this.id = id;
    }

    /**
     * Returns null for null input or an empty id. A non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    @Nullable
    public static Meeting fromJsonApi(@Nullable MeetingJsonApi jsonApi) {
        if (jsonApi != null && TextUtilsFrame.isNotEmptyString(jsonApi.getId())) {
            // The one-argument constructor takes the parsed id; for example, "15" gives id 15.
            Meeting meeting = new Meeting(Long.parseLong(jsonApi.getId()));
            meeting.componentId = jsonApi.getComponentId();
            meeting.sourceId = jsonApi.getSourceId();
            meeting.targetId = jsonApi.getTargetId();
            meeting.conversationId = jsonApi.getConversationId();
            meeting.name = jsonApi.getName();
            meeting.startTime = jsonApi.getStartTime();
            meeting.duration = jsonApi.getDuration();
            meeting.location = jsonApi.getLocation();
            meeting.timezone = jsonApi.getTimezone();
            meeting.isResponded = jsonApi.isResponded();
            return meeting;
        }
        return null;
    }

    /**
     * Never returns null; entries that convert to null are left out.
     */
    public static List<Meeting> fromJsonApi(@Nullable List<MeetingJsonApi> list) {
        // Input order is kept, minus skipped entries; for example, a null entry followed by a
        // valid one yields one meeting.
        List<Meeting> result = new ArrayList<>();
        if (ListUtils.isNotEmpty(list)) {
            for (MeetingJsonApi jsonApi : list) {
                Meeting meeting = fromJsonApi(jsonApi);
                if (meeting != null) {
                    result.add(meeting);
                }
            }
        }
        return result;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The getter and setter carry the same name, so Firestore uses one key for both reading and
     * writing; changing only one side would make reads and writes use different keys.
     */
    @PropertyName("component_id")
    public long getComponentId() {
        return componentId;
    }

    @PropertyName("component_id")
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @PropertyName("source_id")
    public long getSourceId() {
        return sourceId;
    }

    @PropertyName("source_id")
    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    @PropertyName("target_id")
    public long getTargetId() {
        return targetId;
    }

    @PropertyName("target_id")
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @PropertyName("conversation_id")
    public String getConversationId() {
        return conversationId;
    }

    @PropertyName("conversation_id")
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Without PropertyName, Firestore uses the bean name "name".
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @PropertyName("start_time")
    public long getStartTime() {
        return startTime;
    }

    @PropertyName("start_time")
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Minutes, with no PropertyName, so the Firestore key is "duration".
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @PropertyName("is_responded")
    public boolean isResponded() {
        return isResponded;
    }

    @PropertyName("is_responded")
    public void setResponded(boolean responded) {
        isResponded = responded;
    }
}
