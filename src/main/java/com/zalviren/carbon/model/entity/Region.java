/*
 * Maps a region record, parsed from a JSON:API payload, onto a Realm entity that can be stored and
 * searched. It keeps raw session and item id lists and embedded map regions, and Realm backlinks
 * list the sessions, items and maps that point at the region. The public list getters open the
 * default Realm, load the stored Region with the same id, and return detached copies of its
 * backlinks. As a result they work even on an unmanaged instance. Equality and hashing depend on
 * the id alone.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@RealmClass
public class Region implements RealmModel, GlobalSearchItem {

    @Getter
    @Setter
    @SerializedName("event_id")
    private long eventId;

    @Getter
    @Setter
    @PrimaryKey
    private long id;

    /**
     * Raw ids from the payload, kept as plain longs and not as Realm relations; setItemIds
     * replaces the contents.
     */
    @SerializedName("item_ids")
    private RealmList<Long> itemIds;

    @SerializedName("session_ids")
    private RealmList<Long> sessionIds;

    @SerializedName("map_regions")
    @RealmInteractorImpl.SkipDelete
    private RealmList<MapRegion> mapRegions;

    @Getter
    @Setter
    private String name;

    /**
     * Realm fills this with every Session whose region field points here; on an unmanaged instance
     * it stays null, so the getters below re-query a managed copy.
     */
    @LinkingObjects("region")
    private final RealmResults<Session> realmSessionList = null;

    @LinkingObjects("region")
    private final RealmResults<Item> realmItemList = null;

    /**
     * Maps link through their "regions" list field rather than a single reference.
     */
    @LinkingObjects("regions")
    private final RealmResults<Map> realmMapList = null;

    /**
     * Not persisted: these hold the detached copies handed to callers and are cleared and refilled
     * on each lookup.
     */
    @Ignore
    private final List<Session> sessionList;
    @Ignore
    private final List<Item> itemList;
    @Ignore
    private final List<Map> mapList;

    /**
     * Creating every list up front means an unmanaged Region built from JSON never exposes a null
     * list.
     */
    public Region() {

        sessionIds = new RealmList<>();
        itemIds = new RealmList<>();
        mapRegions = new RealmList<>();

        itemList = new ArrayList<>();
        sessionList = new ArrayList<>();
        mapList = new ArrayList<>();
    }

    @Override
    public long getComponentId() {
        return -1;
    }

    @Override
    public void setComponentId(long componentId) {

    }

    @Override
    public Component getComponent() {
        return null;
    }

    @Override
    public @Nullable
    Component getComponent(Realm realm) {
        return null;
    }

    @Override
    public int getSearchItemType() {
        return 6;
    }

    /**
     * Checks only the stored ids, so it can be true for a freshly parsed region before any Session
     * or Item rows exist.
     */
    private boolean hasIdLinks() {
        return ListUtils.isNotEmpty(getSessionIds()) ||
                ListUtils.isNotEmpty(getItemIds());
    }

    /**
     * Each call goes through getSessionList and getItemList, so it opens Realm and copies the
     * backlinks.
     */
    private boolean hasObjectLinks() {
        return ListUtils.isNotEmpty(getSessionList()) ||
                ListUtils.isNotEmpty(getItemList());
    }

    /**
     * Example: a region with empty id lists but two Sessions pointing at it gives hasIdLinks
     * false, hasObjectLinks true, and so true.
     */
    public boolean hasLinks() {
        return hasIdLinks() || hasObjectLinks();
    }

    public List<MapRegion> getMapRegions() {
        return mapRegions;
    }

    /**
     * Only the id is compared, so two regions with different names or event ids are equal if their
     * ids match; hashCode uses the same id to stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Region && ((Region) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    public RealmList<Long> getSessionIds() {
        if (sessionIds == null) {
            sessionIds = new RealmList<>();
        }
        return sessionIds;
    }

    public RealmList<Long> getItemIds() {
        if (itemIds == null) {
            itemIds = new RealmList<>();
        }
        return itemIds;
    }

    /**
     * The list is replaced in place: for example, [3, 4] followed by setSessionIds(null) leaves it
     * empty.
     */
    public void setSessionIds(List<Long> list) {
        if (sessionIds == null) {
            sessionIds = new RealmList<>();
        }
        sessionIds.clear();
        if (ListUtils.isNotEmpty(list)) {
            sessionIds.addAll(list);
        }
    }

    public void setItemIds(List<Long> list) {
        if (itemIds == null) {
            itemIds = new RealmList<>();
        }
        itemIds.clear();
        if (ListUtils.isNotEmpty(list)) {
            itemIds.addAll(list);
        }
    }

    public void setMapRegions(List<MapRegion> list) {
        if (mapRegions == null) {
            mapRegions = new RealmList<>();
        }
        mapRegions.clear();
        if (ListUtils.isNotEmpty(list)) {
            mapRegions.addAll(list);
        }
    }

    // Copies the linked sessions out of Realm so they stay usable after the instance closes
    private List<Session> getInternalSessionLink() {
        // The cached list is cleared and refilled only when the backlinks hold something.
        if (ListUtils.isNotEmpty(realmSessionList)) {
            sessionList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                sessionList.addAll(realm.copyFromRealm(realmSessionList));
            }
        }
        return sessionList;
    }

    private List<Item> getInternalItemLink() {
        if (ListUtils.isNotEmpty(realmItemList)) {
            itemList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                itemList.addAll(realm.copyFromRealm(realmItemList));
            }
        }
        return itemList;
    }

    private List<Map> getInternalMapLink() {
        if (ListUtils.isNotEmpty(realmMapList)) {
            mapList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                mapList.addAll(realm.copyFromRealm(realmMapList));
            }
        }
        return mapList;
    }

    /**
     * Looks up the stored Region by id, because this object may be unmanaged and have null
     * backlinks; if no row has this id, a new empty list is returned.
     */
    public List<Session> getSessionList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Region region = RealmInteractorImpl.findModelById(realm, Region.class, getId());
            if (region != null) {
                return region.getInternalSessionLink();
            }
            return new ArrayList<>();
        }
    }

    public List<Item> getItemList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Region region = RealmInteractorImpl.findModelById(realm, Region.class, getId());
            if (region != null) {
                return region.getInternalItemLink();
            }
            return new ArrayList<>();
        }
    }

    public List<Map> getMapList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Region region = RealmInteractorImpl.findModelById(realm, Region.class, getId());
            if (region != null) {
                return region.getInternalMapLink();
            }
            return new ArrayList<>();
        }
    }

    @Override
    @NonNull
    public String toString() {
        // Empty or null mapRegions print as null rather than as [].
        return "Region{" +
                "id=" + id +
                ", eventId=" + eventId +
                ", name='" + name + '\'' +
                ", mapRegions=" + (ListUtils.isNotEmpty(mapRegions) ? Arrays.toString(mapRegions.toArray()) : null) +
                '}';
    }

    /**
     * Never returns null: a null or empty input gives an empty list, and entries that convert to
     * null are left out.
     */
    public static List<Region> fromJsonApi(List<RegionJsonApi> jsonApiList) {
        List<Region> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(jsonApiList)) {
            int size = jsonApiList.size();
            for (int i = 0; i < size; i++) {
                Region model = Region.fromJsonApi(jsonApiList.get(i));
                if (model != null) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    @Nullable
    public static Region fromJsonApi(RegionJsonApi jsonApi) {
        if (jsonApi != null) {
            // The id arrives as text and is parsed with Long.parseLong, so "42" becomes 42 and
            // non-numeric text throws NumberFormatException.
            String id = jsonApi.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                Region model = new Region();
                model.setId(Long.parseLong(id));
                model.setEventId(jsonApi.getEventId());

                model.setName(jsonApi.getName());

                // The arrays are wrapped as lists, and the setters copy their values into the
                // Realm lists.
                model.setSessionIds(Arrays.asList(jsonApi.getSessionIds()));
                model.setItemIds(Arrays.asList(jsonApi.getItemIds()));
                model.setMapRegions(jsonApi.getMapRegionList());
                return model;
            }
        }
        return null;
    }
}
