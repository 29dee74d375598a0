/*
 * JSON:API category resource for a component: display name, tag, color and order value. Fields are
 * primitives or strings with no null handling, so an absent component_id or order_value reads as 0
 * and absent strings read as null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "category")
public class CategoryJsonApi extends Resource {

    private static final long serialVersionUID = 1724825170228400347L;

    @Json(name = "component_id")
    private long componentId;

    private String name;

    private String tag;

    private String color;

    /**
     * Primitive field, so a missing key gives the same value as an explicit 0.
     */
    @Json(name = "order_value")
    private int orderValue;

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

}
