/*
 * Realm record placing one region on one map. mapId and regionId link the two records and geoJson
 * holds the shape as text. fromJsonApi writes the private fields directly from the JSON:API form,
 * and the list overload calls it for each entry and drops nulls. The class has getters only, with
 * no setters.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.MapRegionJsonApi;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a region lies on one map, as GeoJSON.
 */
@RealmClass
public class MapRegion implements RealmModel {

    @PrimaryKey
    private long id;
    private long mapId;
    private long regionId;
    /**
     * Stored as the raw string from the payload; nothing here parses or checks it.
     */
    private String geoJson;

    public MapRegion() {
    }

    /**
     * Returns null for null input or an empty id. A non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    @Nullable
    public static MapRegion fromJsonApi(@Nullable MapRegionJsonApi jsonApi) {
        if (jsonApi != null && TextUtilsFrame.isNotEmptyString(jsonApi.getId())) {
            MapRegion mapRegion = new MapRegion();
            // Only the record id arrives as a string; mapId and regionId are already numbers on
            // the JSON:API object.
            mapRegion.id = Long.parseLong(jsonApi.getId());
            mapRegion.mapId = jsonApi.getMapId();
            mapRegion.regionId = jsonApi.getRegionId();
            mapRegion.geoJson = jsonApi.getGeoJson();
            return mapRegion;
        }
        return null;
    }

    /**
     * Never returns null; entries that convert to null are left out.
     */
    public static List<MapRegion> fromJsonApi(@Nullable List<MapRegionJsonApi> list) {
        // Input order is kept, minus skipped entries; for example, a list holding null and one
        // valid entry yields a single MapRegion.
        List<MapRegion> result = new ArrayList<>();
        if (ListUtils.isNotEmpty(list)) {
            for (MapRegionJsonApi jsonApi : list) {
                MapRegion mapRegion = fromJsonApi(jsonApi);
                if (mapRegion != null) {
                    result.add(mapRegion);
                }
            }
        }
        return result;
    }

    public long getId() {
        return id;
    }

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
