/*
 * Maps a JSON:API "session" resource onto attributes and relationships. Scalar attributes and
 * feature flags are read into fields. Tracks, region, property groups, mini speakers and video
 * rooms are resolved against the owning document on demand. Each relationship has two getters: the
 * first returns the raw resources, and the second passes that result to the matching model class's
 * fromJsonApi converter. Nullable boxed attributes are unboxed with defaults of 0 or false, so an
 * absent key and an explicit zero or false look the same to callers.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "session")
public class SessionJsonApi extends Resource {

    private static final long serialVersionUID = 8203971470462636588L;

    private String overview;
    private String name;
    private @Nullable HasMany<TrackJsonApi> tracks;
    private @Nullable HasOne<RegionJsonApi> region;
    @Json(name = "component_id")
    private long componentId;
    @Json(name = "order_value")
    private int orderValue;
    @Json(name = "start_time")
    private int startTime;
    @Json(name = "end_time")
    private int endTime;
    /**
     * Boxed so a missing capacity key leaves null instead of failing; getCapacity turns that null
     * into 0.
     */
    @Nullable
    private Integer capacity;
    @Json(name = "custom_tab_data")
    private @Nullable List<CustomTab> customTabs;
    @Json(name = "property_groups")
    private @Nullable HasMany<PropertyGroupJsonApi> propertyGroups;
    @Json(name = "checkin_status")
    private @Nullable String checkInStatus;
    @Json(name = "stream_data")
    private @Nullable StreamDataJsonApi streamData;
    /**
     * Ids kept as a plain attribute array rather than a relationship; a missing key leaves null.
     */
    @Json(name = "item_ids")
    private @Nullable Long[] itemIds;
    @Json(name = "mini_speakers")
    private @Nullable HasMany<MiniSpeakerJsonApi> miniSpeakersRelation;
    @Json(name = "video_rooms")
    private @Nullable HasMany<VideoRoomJsonApi> videoRoomsRelation;
    @Json(name = "attendee_count")
    private long attendeeCount;
    @Json(name = "average_rating")
    @Nullable
    private Float averageRating;
    @Json(name = "rating_count")
    @Nullable
    private Long ratingCount;
    @Json(name = "is_custom_tab_enabled")
    @Nullable
    private Boolean isCustomTabEnabled;
    @Json(name = "is_polling_enabled")
    @Nullable
    private Boolean isPollingEnabled;
    @Json(name = "is_qa_enabled")
    @Nullable
    private Boolean isQaEnabled;
    @Json(name = "is_chat_enabled")
    @Nullable
    private Boolean isChatEnabled;
    @Json(name = "is_stream_enabled")
    @Nullable
    private Boolean isStreamEnabled;

    public long getAttendeeCount() {
        return attendeeCount;
    }

    public float getAverageRating() {
        // An unrated session with no average_rating key reads as 0.0f, the same value as an
        // explicit rating of 0.
        return averageRating != null ? averageRating : 0;
    }

    public int getCapacity() {
        // Returns 0 both for a missing capacity key and for a capacity of 0; callers cannot tell
        // the two apart.
        return capacity != null ? capacity : 0;
    }

    public @Nullable String getCheckInStatus() {
        return checkInStatus;
    }

    public long getComponentId() {
        return componentId;
    }

    public List<CustomTab> getCustomTabs() {
        // Returns the stored list itself when present, so changes to the result change this
        // object; a missing key gives a new empty list on each call.
        return customTabs == null ? new ArrayList<>() : customTabs;
    }

    public int getEndTime() {
        return endTime;
    }

    public Long[] getItemIds() {
        return itemIds == null ? new Long[0] : itemIds;
    }

    public List<MiniSpeaker> getMiniSpeakers() {
        // Resolves the mini_speakers relationship first, then converts the resources; with no
        // relationship, the converter receives an empty list, never null.
        return MiniSpeaker.fromJsonApi(getMiniSpeakersJsonApi());
    }

    public List<MiniSpeakerJsonApi> getMiniSpeakersJsonApi() {
        return miniSpeakersRelation != null ? miniSpeakersRelation.get(getDocument()) : new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public String getOverview() {
        return overview;
    }

    public List<PropertyGroupJsonApi> getPropertyGroupApis() {
        return propertyGroups != null ? propertyGroups.get(getDocument()) : new ArrayList<>();
    }

    public @Nullable List<PropertyGroup> getPropertyGroups() {
        // The result is marked nullable because it comes straight from PropertyGroup.fromJsonApi,
        // which is called even when the relationship list is empty.
        return PropertyGroup.fromJsonApi(getPropertyGroupApis());
    }

    public long getRatingCount() {
        // A missing rating_count key reads as 0.
        return ratingCount != null ? ratingCount : 0;
    }

    public @Nullable Region getRegion() {
        // When the session has no region relationship, null is passed on to Region.fromJsonApi.
        return Region.fromJsonApi(getRegionJsonApi());
    }

    public @Nullable RegionJsonApi getRegionJsonApi() {
        // Unlike the to-many getters, this returns null rather than an empty value when the
        // relationship is absent.
        return region != null ? region.get(getDocument()) : null;
    }

    public int getStartTime() {
        return startTime;
    }

    public @Nullable StreamDataJsonApi getStreamData() {
        return streamData;
    }

    public List<TrackJsonApi> getTrackJsonApis() {
        return tracks != null ? tracks.get(getDocument()) : new ArrayList<>();
    }

    public @Nullable List<Track> getTracks() {
        return Track.fromJsonApi(getTrackJsonApis());
    }

    public List<VideoRoomJsonApi> getVideoRoomJsonApis() {
        return videoRoomsRelation != null ? videoRoomsRelation.get(getDocument()) : new ArrayList<>();
    }

    public @Nullable List<VideoRoom> getVideoRooms() {
        return VideoRoom.fromJsonApi(getVideoRoomJsonApis());
    }

    public boolean isChatEnabled() {
        // Null-safe unboxing: a missing flag reads as false, and only an explicit true gives true.
        return isChatEnabled != null && isChatEnabled;
    }

    /**
     * Declared as a boxed Boolean, but the expression is a primitive boolean, so the result is
     * never null.
     */
    public Boolean isCustomTabEnabled() {
        return isCustomTabEnabled != null && isCustomTabEnabled;
    }

    public boolean isPollingEnabled() {
        return isPollingEnabled != null && isPollingEnabled;
    }

    public boolean isQaEnabled() {
        return isQaEnabled != null && isQaEnabled;
    }

    public boolean isStreamEnabled() {
        return isStreamEnabled != null && isStreamEnabled;
    }

    public void setAttendeeCount(long attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public void setAverageRating(float averageRating) {
        // Stores a non-null boxed value, so getAverageRating then returns this number instead of
        // the 0 default.
        this.averageRating = averageRating;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public void setCheckInStatus(@Nullable String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public void setCustomTabEnabled(@Nullable Boolean customTabEnabled) {
        // Accepts null, which makes isCustomTabEnabled read false again.
        isCustomTabEnabled = customTabEnabled;
    }

    public void setCustomTabs(@Nullable List<CustomTab> customTabs) {
        this.customTabs = customTabs;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setItemIds(@Nullable Long[] itemIds) {
        this.itemIds = itemIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        isPollingEnabled = pollingEnabled;
    }

    public void setQaEnabled(boolean qaEnabled) {
        isQaEnabled = qaEnabled;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStreamData(@Nullable StreamDataJsonApi streamData) {
        this.streamData = streamData;
    }

    public void setStreamEnabled(boolean streamEnabled) {
        isStreamEnabled = streamEnabled;
    }
}
