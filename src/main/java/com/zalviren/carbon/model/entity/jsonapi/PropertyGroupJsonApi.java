/*
 * Maps a "property_group" resource with a name and a to-many "properties" relationship. The
 * relationship is resolved against the owning document and can also be converted into domain
 * Property objects. Neither field has @Json, so the JSON keys equal the field names.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Property;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "property_group")
public class PropertyGroupJsonApi extends Resource {

    private static final long serialVersionUID = -1091358076558315363L;

    private String name;

    @Nullable
    private HasMany<PropertyJsonApi> properties;

    public String getName() {
        return name;
    }

    @Nullable
    public List<Property> getProperties() {
        return Property.fromJsonApi(getPropertyApis());
    }

    /**
     * Returns a fresh empty list when the relationship is absent, so it never returns null.
     */
    public List<PropertyJsonApi> getPropertyApis() {
        return properties != null ? properties.get(getDocument()) : new ArrayList<>();
    }

    public void setName(String name) {
        this.name = name;
    }
}
