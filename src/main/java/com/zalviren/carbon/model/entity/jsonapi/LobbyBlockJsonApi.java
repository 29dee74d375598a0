/*
 * Maps a "block" resource with a type, name, component id, active flag, order value, an embedded
 * settings object and a to-many "block_contents" relationship. That relationship is resolved
 * against the owning document and can also be converted into domain LobbyBlockContent objects.
 * Getters for the boxed component id and active flag turn a missing value into 0 or false.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "block")
public class LobbyBlockJsonApi extends Resource {

    private static final long serialVersionUID = 4145159419667909684L;

    /**
     * Null when the resource came without this relationship, and the list getters check for that
     * case.
     */
    @Json(name = "block_contents")
    @Nullable
    private HasMany<LobbyBlockContentJsonApi> blockContentRelation;

    @Json(name = "block_type")
    private String blockType;

    @Json(name = "component_id")
    private Long componentId;

    @Json(name = "is_active")
    private Boolean isActive;

    @Json(name = "block_name")
    private String name;

    @Json(name = "order_value")
    private int orderValue;

    @Json(name = "settings")
    private LobbyBlockSettingsJsonApi settingsJsonApi;


    /**
     * Returns a fresh empty list when the relationship is absent, so callers can iterate without a
     * null check. Adding to that empty list does not change the resource.
     */
    public List<LobbyBlockContentJsonApi> getBlockContentJsonApiList() {
        return blockContentRelation != null ? blockContentRelation.get(getDocument()) : new ArrayList<>();
    }

    /**
     * Builds on the raw list above, so an absent relationship reaches
     * LobbyBlockContent.fromJsonApi as an empty list, never as null.
     */
    public List<LobbyBlockContent> getBlockContentList() {
        return LobbyBlockContent.fromJsonApi(getBlockContentJsonApiList());
    }

    public String getBlockType() {
        return blockType;
    }

    /**
     * A missing component id reads as 0. For example, a block with no "component_id" key returns
     * 0L here.
     */
    public long getComponentId() {
        return componentId != null ? componentId : 0;
    }

    public String getName() {
        return name;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public LobbyBlockSettingsJsonApi getSettingsJsonApi() {
        return settingsJsonApi;
    }

    /**
     * Both a null flag and false give false, so a missing "is_active" key makes the block read as
     * inactive.
     */
    public boolean isActive() {
        return isActive != null && isActive;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setComponentId(Long componentId) {
        this.componentId = componentId;
    }

    /**
     * Takes a primitive, which is autoboxed, so the field is non-null once this has been called.
     */
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setSettingsJsonApi(LobbyBlockSettingsJsonApi settingsJsonApi) {
        this.settingsJsonApi = settingsJsonApi;
    }
}
