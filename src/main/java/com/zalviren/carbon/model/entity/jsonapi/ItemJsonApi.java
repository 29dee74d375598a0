/*
 * Describes the JSON:API "item" resource and implements BaseItemJsonApiModel through overridden
 * getters and setters. On top of the mini item it adds ratings, booth, links, meeting and web
 * platform data, content and stream data, id lists and four relationships. Optional scalars are
 * boxed so missing keys stay null, and the getters replace that null with zero for ratings, false
 * for flags and an empty array for id lists. Property groups, region, categories and video rooms
 * are kept as references, resolved against the owning document when read. The resolved resources
 * are then passed to the matching fromJsonApi converters.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseItemJsonApiModel;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "item")
public class ItemJsonApi extends MiniItemJsonApi implements BaseItemJsonApiModel {

    private static final long serialVersionUID = -1253232269155979991L;

    @Json(name = "component_id")
    private long componentId;

    /**
     * The field is boxed so a missing "average_rating" stays null, and getAverageRating reports it
     * as 0.0f.
     */
    @Json(name = "average_rating")
    @Nullable
    private Float averageRating;

    @Json(name = "rating_count")
    @Nullable
    private Long ratingCount;

    @Json(name = "booth_size")
    private String boothSize;

    private String url;

    private String info;

    @Json(name = "meeting_web_platform")
    private String meetingWebPlatform;

    @Json(name = "content_type")
    private String contentType;

    private String outcome;

    private String overview;

    @Json(name = "contact_email_button_title")
    private String contactEmailButtonTitle;

    @Json(name = "meeting_link_button_title")
    private String meetingLinkButtonTitle;

    @Json(name = "meeting_link")
    private String meetingLink;

    @Json(name = "is_chat_enabled")
    @Nullable
    private Boolean isChatEnabled;

    @Json(name = "is_contact_email_exist")
    @Nullable
    private Boolean isContactEmailExist;

    @Json(name = "web_platform")
    private String webPlatform;

    @Json(name = "forward_data")
    @Nullable
    private Boolean forwardData;

    @Json(name = "cover_url")
    private String coverUrl;

    /**
     * "item_ids" and "session_ids" arrive as arrays of boxed Longs. Their getters replace a
     * missing array with a new empty one, so callers can loop without a null check.
     */
    @Json(name = "item_ids")
    @Nullable
    private Long[] itemIds;

    @Json(name = "session_ids")
    @Nullable
    private Long[] sessionIds;

    /**
     * "content_data" and "data" are embedded objects parsed in place, not relationships, so they
     * need no document lookup and are returned as stored.
     */
    @Json(name = "content_data")
    @Nullable
    private ContentDataJsonApi contentData;

    @Json(name = "data")
    @Nullable
    private StreamInnerDataJsonApi streamData;

    /**
     * Each relationship field holds only a reference, which its getter resolves by calling get
     * with getDocument().
     */
    @Json(name = "property_groups")
    @Nullable
    private HasMany<PropertyGroupJsonApi> propertyGroups;

    @Nullable
    private HasOne<RegionJsonApi> region;

    @Nullable
    private HasMany<CategoryJsonApi> categories;

    @Json(name = "video_rooms")
    @Nullable
    private HasMany<VideoRoomJsonApi> videoRoomsRelation;

    @Override
    public float getAverageRating() {
        // A missing rating reads as 0.0f, so an unrated item and one with a zero average look the
        // same to callers.
        return averageRating != null ? averageRating : 0.0f;
    }

    @Override
    public String getBoothSize() {
        return boothSize;
    }

    @Override
    @Nullable
    public List<Category> getCategories() {
        // The converter always receives a list, never null, because getCategoryJsonApis falls back
        // to an empty one.
        return Category.fromJsonApi(getCategoryJsonApis());
    }

    @Override
    public List<CategoryJsonApi> getCategoryJsonApis() {
        // Resolves "categories" against the document this item was parsed into; with no
        // relationship it gives a new empty list rather than null.
        return categories != null ? categories.get(getDocument()) : new ArrayList<>();
    }

    @Override
    public boolean getChatEnabled() {
        // The chat flag, like the contact-email and forward-data flags, reads false when its key
        // is missing.
        return isChatEnabled != null && isChatEnabled;
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    @Override
    public String getContactEmailButtonTitle() {
        return contactEmailButtonTitle;
    }

    @Override
    public boolean getContactEmailExist() {
        return isContactEmailExist != null && isContactEmailExist;
    }

    @Nullable
    @Override
    public ContentDataJsonApi getContentData() {
        return contentData;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public boolean getForwardData() {
        return forwardData != null && forwardData;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public Long[] getItemIds() {
        // On a missing array each call allocates a new zero-length array, so the result is never
        // null, but anything written into it is not kept.
        return itemIds != null ? itemIds : new Long[0];
    }

    @Override
    public String getMeetingLink() {
        return meetingLink;
    }

    @Override
    public String getMeetingLinkButtonTitle() {
        return meetingLinkButtonTitle;
    }

    @Override
    public String getMeetingWebPlatform() {
        return meetingWebPlatform;
    }

    @Override
    public String getOutcome() {
        return outcome;
    }

    @Override
    public String getOverview() {
        return overview;
    }

    @Override
    public List<PropertyGroupJsonApi> getPropertyGroupApis() {
        return propertyGroups != null ? propertyGroups.get(getDocument()) : new ArrayList<>();
    }

    @Nullable
    @Override
    public List<PropertyGroup> getPropertyGroups() {
        // This follows the same path as getCategories: the resolved list, or an empty one, is
        // handed to PropertyGroup.fromJsonApi.
        return PropertyGroup.fromJsonApi(getPropertyGroupApis());
    }

    @Override
    public long getRatingCount() {
        // A missing "rating_count" reads as 0.
        return ratingCount != null ? ratingCount : 0;
    }

    @Nullable
    @Override
    public Region getRegion() {
        // Unlike the list relationships, a missing region makes getRegionJsonApi return null, and
        // that null goes straight to Region.fromJsonApi.
        return Region.fromJsonApi(getRegionJsonApi());
    }

    @Override
    @Nullable
    public RegionJsonApi getRegionJsonApi() {
        return region != null ? region.get(getDocument()) : null;
    }

    @Override
    public Long[] getSessionIds() {
        return sessionIds != null ? sessionIds : new Long[0];
    }

    @Nullable
    @Override
    public StreamInnerDataJsonApi getStreamData() {
        return streamData;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<VideoRoomJsonApi> getVideoRoomJsonApis() {
        // Uses the same fallback as categories: the resolved "video_rooms" list, or a new empty
        // list when the relationship is absent.
        return videoRoomsRelation != null ? videoRoomsRelation.get(getDocument()) : new ArrayList<>();
    }

    @Nullable
    @Override
    public List<VideoRoom> getVideoRooms() {
        return VideoRoom.fromJsonApi(getVideoRoomJsonApis());
    }

    @Override
    public String getWebPlatform() {
        return webPlatform;
    }

    /**
     * Setting stores a boxed value, so afterwards the field is not null and the getter returns
     * exactly what was set.
     */
    @Override
    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    @Override
    public void setBoothSize(String boothSize) {
        this.boothSize = boothSize;
    }

    @Override
    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    @Override
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public void setContactEmailButtonTitle(String contactEmailButtonTitle) {
        this.contactEmailButtonTitle = contactEmailButtonTitle;
    }

    @Override
    public void setContactEmailExist(boolean contactEmailExist) {
        isContactEmailExist = contactEmailExist;
    }

    @Override
    public void setContentData(@Nullable ContentDataJsonApi contentData) {
        this.contentData = contentData;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public void setForwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    @Override
    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public void setItemIds(@Nullable Long[] itemIds) {
        // Null is accepted here, and getItemIds then falls back to an empty array again.
        this.itemIds = itemIds;
    }

    @Override
    public void setMeetingLink(String meetingLink) {
        this.meetingLink = meetingLink;
    }

    @Override
    public void setMeetingLinkButtonTitle(String meetingLinkButtonTitle) {
        this.meetingLinkButtonTitle = meetingLinkButtonTitle;
    }

    public void setMeetingWebPlatform(String meetingWebPlatform) {
        this.meetingWebPlatform = meetingWebPlatform;
    }

    @Override
    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    @Override
    public void setOverview(String overview) {
        this.overview = overview;
    }

    @Override
    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    @Override
    public void setSessionIds(@Nullable Long[] sessions) {
        this.sessionIds = sessions;
    }

    public void setStreamData(@Nullable StreamInnerDataJsonApi streamData) {
        this.streamData = streamData;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }
}
