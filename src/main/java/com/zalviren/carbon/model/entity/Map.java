/*
 * Realm record of one map image of a component, built from its JSON:API form by fromJsonApi. The
 * list overload passes each entry through the single-item conversion and drops nulls. setRegions
 * refills the existing region list instead of swapping it for a new one. getComponent looks up the
 * owning component through ComponentHelper, using a Realm the caller supplies.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A map image of a map component, with its size in pixels and the regions drawn on it.
 */
@RealmClass
public class Map implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String name;
    private int orderValue;
    private String pictureUrl;
    private int width;
    private int height;
    /**
     * Created in the constructor and recreated by setRegions if null, so getRegions returns a list
     * for every instance made here.
     */
    private RealmList<Region> regions;

    public Map() {
        regions = new RealmList<>();
    }

    /**
     * Returns null for null input or an empty id. A non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    @Nullable
    public static Map fromJsonApi(@Nullable MapJsonApi jsonApi) {
        if (jsonApi != null && TextUtilsFrame.isNotEmptyString(jsonApi.getId())) {
            Map map = new Map();
            // The JSON:API id arrives as a string, for example "42" becomes 42; the check above
            // has already ruled out an empty id.
            map.id = Long.parseLong(jsonApi.getId());
            map.componentId = jsonApi.getComponentId();
            map.name = jsonApi.getName();
            map.orderValue = jsonApi.getOrderValue();
            map.pictureUrl = jsonApi.getPictureUrl();
            map.width = jsonApi.getWidth();
            map.height = jsonApi.getHeight();
            // Goes through setRegions, so a null region list in the payload becomes an empty list.
            map.setRegions(jsonApi.getRegionList());
            return map;
        }
        return null;
    }

    /**
     * Never returns null; entries that convert to null are left out.
     */
    public static List<Map> fromJsonApi(@Nullable List<MapJsonApi> list) {
        // A fresh list each call, in input order minus skipped entries; for example, three inputs
        // with one blank id give two maps.
        List<Map> result = new ArrayList<>();
        if (ListUtils.isNotEmpty(list)) {
            for (MapJsonApi jsonApi : list) {
                Map map = fromJsonApi(jsonApi);
                if (map != null) {
                    result.add(map);
                }
            }
        }
        return result;
    }

    @Nullable
    public Component getComponent(Realm realm) {
        // Looks up by componentId inside the caller's Realm; this method does not close that
        // Realm.
        return ComponentHelper.detachComponent(realm, componentId);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<Region> getRegions() {
        return regions;
    }

    /**
     * Clears and refills the same list rather than assigning a new one, so a list already obtained
     * from getRegions sees the change. Null or empty input leaves it empty, and input [r1, r2]
     * over a stored [r3] ends as [r1, r2].
     */
    public void setRegions(@Nullable List<Region> regions) {
        if (this.regions == null) {
            this.regions = new RealmList<>();
        }
        this.regions.clear();
        if (ListUtils.isNotEmpty(regions)) {
            this.regions.addAll(regions);
        }
    }

    /**
     * Two maps are equal when their ids match, whatever their other fields are.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Map && ((Map) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so the two agree in sets and hash maps; for
        // example, id 7 hashes to 7.
        return Objects.hashCode(getId());
    }
}
