/*
 * Maps a "map" resource with a picture URL, width and height, name, order value, component id and
 * a to-many "regions" relationship. The getters for the boxed numbers replace a missing value with
 * 0. The regions are resolved against the owning document and can also be converted into domain
 * Region objects.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Region;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "map")
public class MapJsonApi extends Resource {

    private static final long serialVersionUID = 2847815664065290054L;

    @Json(name = "component_id")
    private Long componentId;

    private Integer height;

    private String name;

    @Json(name = "order_value")
    private Integer orderValue;

    @Json(name = "picture_url")
    private String pictureUrl;

    @Json(name = "regions")
    private HasMany<RegionJsonApi> regions;

    private Integer width;

    /**
     * The return type is boxed, but this never yields null: a null id becomes 0L. The same holds
     * for getHeight, getOrderValue and getWidth, which use 0.
     */
    public Long getComponentId() {
        return componentId == null ? 0 : componentId;
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderValue() {
        return orderValue == null ? 0 : orderValue;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Returns a new empty list when the relationship is absent, so it never returns null.
     */
    public List<RegionJsonApi> getRegionJsonApis() {
        return regions != null ? regions.get(getDocument()) : new ArrayList<>();
    }

    @Nullable
    public List<Region> getRegionList() {
        return Region.fromJsonApi(getRegionJsonApis());
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    /**
     * The numeric setters take primitives, so the fields they set are non-null afterwards.
     */
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * This is the only setter for the regions relationship, and its name differs from the field's.
     */
    public void setMapRegions(HasMany<RegionJsonApi> regions) {
        this.regions = regions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
