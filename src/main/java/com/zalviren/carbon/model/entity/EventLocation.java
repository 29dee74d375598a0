/*
 * Realm-persisted location of an event, keyed by a numeric id, with optional start and end times,
 * name, address, timezone and coordinates kept as strings. fromJsonApi builds instances from the
 * JSON:API model. It converts the string id to a long and copies every other field unchanged,
 * while Gson maps the two time fields from their snake_case keys. Equality and hashing rest on the
 * id alone, so two locations with the same id match in sets and maps even when their other fields
 * differ.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.EventLocationJsonApi;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class EventLocation implements RealmModel {
    @PrimaryKey
    private long id;
    /**
     * Indexed so Realm can filter or sort by time without scanning. The time is a boxed Long so
     * that an absent time stays null rather than becoming 0.
     */
    @Index
    @SerializedName("start_time")
    @Nullable
    private Long startTime;
    @Index
    @SerializedName("end_time")
    @Nullable
    private Long endTime;
    @Nullable
    private String name;
    @Nullable
    private String address;
    @Nullable
    private String timezone;
    /**
     * Coordinates are stored as text exactly as received, and nothing in this class parses or
     * checks them.
     */
    @Nullable
    private String latitude;
    @Nullable
    private String longitude;

    /**
     * Returns null when data is null or when TextUtilsFrame.isNotEmptyString rejects its id.
     * Otherwise the id is parsed as a long: "42" gives id 42, and a non-numeric id such as "abc"
     * makes Long.parseLong throw NumberFormatException.
     */
    @Nullable
    public static EventLocation fromJsonApi(EventLocationJsonApi data) {
        if (data != null) {
            String id = data.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                EventLocation location = new EventLocation();
                location.setId(Long.parseLong(id));
                location.setName(data.getName());
                location.setAddress(data.getAddress());
                location.setTimezone(data.getTimezone());
                location.setStartTime(data.getStartTime());
                location.setEndTime(data.getEndTime());
                location.setLatitude(data.getLatitude());
                location.setLongitude(data.getLongitude());
                return location;
            }
        }
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(@Nullable Long startTime) {
        this.startTime = startTime;
    }

    @Nullable
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(@Nullable Long endTime) {
        this.endTime = endTime;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    public void setAddress(@Nullable String address) {
        this.address = address;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(@Nullable String timezone) {
        this.timezone = timezone;
    }

    @Nullable
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    @Nullable
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    /**
     * Compares ids only, which matches hashCode below, and an object of any other type is never
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof EventLocation) && (((EventLocation) obj).getId() == getId());
    }

    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }
}
