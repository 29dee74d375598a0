/*
 * Declares accessors for a stored region. These cover its id, eventId and name, a RealmList of
 * MapRegion links, and RealmList<Long> lists of item and session ids.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Session;

public interface com_zalviren_carbon_model_entity_RegionRealmProxyInterface {
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * The item and session ids are kept as plain Long lists, separate from the object collections
     * returned below.
     */
    public RealmList<Long> realmGet$itemIds();
    public void realmSet$itemIds(RealmList<Long> value);
    public RealmList<MapRegion> realmGet$mapRegions();
    public void realmSet$mapRegions(RealmList<MapRegion> value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * These three RealmResults collections have getters only, with no matching setter, so callers
     * can read them but not assign them through this interface.
     */
    public RealmResults<Item> realmGet$realmItemList();
    public RealmResults<Map> realmGet$realmMapList();
    public RealmResults<Session> realmGet$realmSessionList();
    public RealmList<Long> realmGet$sessionIds();
    public void realmSet$sessionIds(RealmList<Long> value);
}
