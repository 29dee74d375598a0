/*
 * Maps a JSON:API resource of type "region" onto a Java object through Moshi and jsonapi2. Plain
 * attributes are read straight into fields. The map_regions relationship is resolved only when a
 * getter asks for it, using the document this resource was parsed from. The id-array getters and
 * the relationship getter replace a missing value with an empty one.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.MapRegion;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "region")
public class RegionJsonApi extends Resource {

    /**
     * Fixed Java serialization version id; changing it stops instances serialized earlier from
     * being read back.
     */
    private static final long serialVersionUID = -8885622210141694030L;

    private String name;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "item_ids")
    @Nullable
    private Long[] itemIds;
    @Json(name = "session_ids")
    @Nullable
    private Long[] sessionIds;
    @Json(name = "map_regions")
    @Nullable
    private HasMany<MapRegionJsonApi> mapRegionJsonApi;

    public long getEventId() {
        return eventId;
    }

    public Long[] getItemIds() {
        // With no item_ids key the field stays null, and each call returns a new empty array;
        // nothing is stored back, so a later setItemIds call still takes effect.
        return itemIds == null ? new Long[0] : itemIds;
    }

    public List<MapRegionJsonApi> getMapRegionJsonApis() {
        // Without a map_regions relationship this returns a new empty list; otherwise the related
        // resources are looked up in the owning document on every call.
        return mapRegionJsonApi != null ? mapRegionJsonApi.get(getDocument()) : new ArrayList<>();
    }

    @Nullable
    public List<MapRegion> getMapRegionList() {
        return MapRegion.fromJsonApi(getMapRegionJsonApis());
    }

    public String getName() {
        return name;
    }

    public Long[] getSessionIds() {
        return sessionIds == null ? new Long[0] : sessionIds;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setItemIds(@Nullable Long[] itemIds) {
        this.itemIds = itemIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionIds(@Nullable Long[] sessionIds) {
        this.sessionIds = sessionIds;
    }
}
