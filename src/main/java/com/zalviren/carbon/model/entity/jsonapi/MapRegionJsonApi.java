/*
 * Holds a map region resource: the map id, the region id and a geometry.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "map_region")
public class MapRegionJsonApi extends Resource {

    private static final long serialVersionUID = 547366190133328057L;

    @Json(name = "map_id")
    private long mapId;
    @Json(name = "region_id")
    private long regionId;
    /**
     * The geo_json value stays an unparsed string here; turning it into shapes is left to the
     * caller.
     */
    @Json(name = "geo_json")
    private String geoJson;

    public long getMapId() {
        return mapId;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getGeoJson() {
        return geoJson;
    }
}
