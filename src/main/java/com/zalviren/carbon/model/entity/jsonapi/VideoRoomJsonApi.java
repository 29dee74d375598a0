/*
 * Maps a JSON:API "video_room" resource: room attributes, plus moderator and participant
 * relationships that are resolved against the owning document and converted into
 * VideoRoomModerator and VideoRoomParticipant models. Most fields are boxed so that a missing
 * attribute stays null in storage. The getters then flatten null into 0 or false for capacity,
 * order value, component id, chat and full flags. The remaining strings and the decorative-picture
 * flag are returned exactly as stored.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.VideoRoomModerator;
import com.zalviren.carbon.model.entity.VideoRoomParticipant;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "video_room")
public class VideoRoomJsonApi extends Resource {

    private static final long serialVersionUID = -7578109418368537199L;

    /**
     * Boxed fields stay null when the attribute is missing. Only some getters below add a default;
     * getPictureIsDecorative returns the raw value.
     */
    private Integer capacity;
    @Json(name = "component_id") @Nullable private Long componentId;
    private String description;
    @Json(name = "is_chat_enabled") private Boolean isChatEnabled;
    @Json(name = "is_full") private Boolean isFull;
    private String name;
    @Json(name = "order_value") private Integer orderValue;
    @Json(name = "picture_alt_text") private String pictureAltText;
    @Json(name = "picture_is_decorative") private Boolean pictureIsDecorative;
    @Json(name = "picture_url") private String pictureUrl;
    private String status;

    private HasMany<VideoRoomModeratorJsonApi> moderators;
    private HasMany<VideoRoomParticipantJsonApi> participants;

    public Integer getCapacity() {
        // A missing capacity reads as 0, so callers cannot tell an absent value from an explicit
        // zero.
        return capacity == null ? 0 : capacity;
    }

    public Boolean getChatEnabled() {
        // Both null and false give false; only an explicit true gives true. The same rule applies
        // in getFull.
        return isChatEnabled != null && isChatEnabled;
    }

    /**
     * A missing component_id reads as 0.
     */
    public long getComponentId() {
        return componentId != null ? componentId : 0;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getFull() {
        return isFull != null && isFull;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderValue() {
        return orderValue == null ? 0 : orderValue;
    }

    public String getPictureAltText() {
        return pictureAltText;
    }

    public Boolean getPictureIsDecorative() {
        // May return null, unlike getChatEnabled and getFull, because no default is applied here.
        return pictureIsDecorative;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getStatus() {
        return status;
    }
    /**
     * Resolves moderator resources from the owning document. When the relationship is missing, a
     * new empty list is returned instead of null.
     */
    public List<VideoRoomModeratorJsonApi> getVideoRoomModeratorJsonApis() {
        if (moderators != null) {
            return moderators.get(getDocument());
        }
        return new ArrayList<>();
    }

    /**
     * Converts the resolved list with VideoRoomModerator.fromJsonApi. The result is marked
     * nullable, so callers must check it.
     */
    @Nullable
    public List<VideoRoomModerator> getVideoRoomModerators() {
        return VideoRoomModerator.fromJsonApi(getVideoRoomModeratorJsonApis());
    }

    public List<VideoRoomParticipantJsonApi> getVideoRoomParticipantJsonApis() {
        if (participants != null) {
            return participants.get(getDocument());
        }
        return new ArrayList<>();
    }

    @Nullable
    public List<VideoRoomParticipant> getVideoRoomParticipants() {
        // Uses the same path as getVideoRoomModerators, but with the participants relationship and
        // VideoRoomParticipant.fromJsonApi.
        return VideoRoomParticipant.fromJsonApi(getVideoRoomParticipantJsonApis());
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setChatEnabled(Boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    /**
     * The primitive is autoboxed, so after any call to this setter componentId is non-null.
     */
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFull(Boolean full) {
        isFull = full;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(Integer orderValue) {
        this.orderValue = orderValue;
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

    public void setStatus(String status) {
        this.status = status;
    }

}
