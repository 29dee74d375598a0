/*
 * Holds a social account resource. SocialAccount.fromJsonApi copies its componentId, typeId,
 * detail and parsed resource id into the Realm entity.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "social_account")
public class SocialAccountJsonApi extends Resource {

    private static final long serialVersionUID = 8151580593005241927L;

    @Json(name = "component_id")
    private long componentId;
    /**
     * The network type is an int here and is copied as is into SocialAccount.typeId.
     */
    @Json(name = "type_id")
    private int typeId;
    private String detail;

    public long getComponentId() {
        return componentId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getDetail() {
        return detail;
    }
}
