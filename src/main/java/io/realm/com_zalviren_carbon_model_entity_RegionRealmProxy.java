/*
 * Maps the Region model onto a Realm table, with links to MapRegion rows and three reverse queries
 * over Session, Item and Map. RegionColumnInfo resolves the column keys once per schema. Each
 * proxy instance then reads and writes its bound Row through ProxyState, using those keys. The
 * static methods move data between unmanaged Region objects, JSON input and the table, and they
 * share an identity cache so that an object reached twice through mapRegions is written only once.
 * Proxies are built by setting the shared object context, calling the constructor and clearing the
 * context, because realm$injectObjectContext takes its realm, row, column info and flags from that
 * context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of a single Region row: every getter and setter goes through proxyState rather than
 * through fields on the Region superclass, so values live only in the Realm file.
 */
@SuppressWarnings("all")
public class com_zalviren_carbon_model_entity_RegionRealmProxy extends com.zalviren.carbon.model.entity.Region
    implements RealmObjectProxy {

    /**
     * Holds the native column keys for Region's six persisted fields, looked up by name in the
     * live schema, so the proxies never hard-code column positions.
     */
    static final class RegionColumnInfo extends ColumnInfo {
        long idColKey;
        long nameColKey;
        long eventIdColKey;
        long itemIdsColKey;
        long sessionIdsColKey;
        long mapRegionsColKey;

        RegionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed to the base class is the number of persisted columns registered below;
            // adding a persisted field means changing this count and adding a key field and a copy
            // line.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Region");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.eventIdColKey = addColumnDetails("eventId", "eventId", objectSchemaInfo);
            this.itemIdsColKey = addColumnDetails("itemIds", "itemIds", objectSchemaInfo);
            this.sessionIdsColKey = addColumnDetails("sessionIds", "sessionIds", objectSchemaInfo);
            this.mapRegionsColKey = addColumnDetails("mapRegions", "mapRegions", objectSchemaInfo);

            // Registers the computed backlink properties: realmSessionList holds every Session
            // whose "region" link points at this row, realmItemList does the same for Item, and
            // realmMapList collects every Map whose "regions" list contains this row.
            addBacklinkDetails(schemaInfo, "realmSessionList", "Session", "region");
            addBacklinkDetails(schemaInfo, "realmItemList", "Item", "region");
            addBacklinkDetails(schemaInfo, "realmMapList", "Map", "regions");
        }

        /**
         * Copy constructor used by copy(boolean); the base class gets the mutable flag, and
         * copy(src, this) then fills in the Region-specific keys.
         */
        RegionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a snapshot of these keys, mutable or not, as the base class requests.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RegionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts mean both arguments must be RegionColumnInfo; passing column info for
            // another class throws ClassCastException.
            final RegionColumnInfo src = (RegionColumnInfo) rawSrc;
            final RegionColumnInfo dst = (RegionColumnInfo) rawDst;
            // Only the six key fields are copied here, so any new column key has to be added to
            // this list as well.
            dst.idColKey = src.idColKey;
            dst.nameColKey = src.nameColKey;
            dst.eventIdColKey = src.eventIdColKey;
            dst.itemIdsColKey = src.itemIdsColKey;
            dst.sessionIdsColKey = src.sessionIdsColKey;
            dst.mapRegionsColKey = src.mapRegionsColKey;
        }
    }

    private static final String NO_ALIAS = "";

    /**
     * Column keys for the Realm this proxy belongs to, set once by realm$injectObjectContext and
     * read by every accessor.
     */
    private RegionColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; it holds the Realm, the Row and the construction
     * flags for this proxy.
     */
    private ProxyState<Region> proxyState;
    /**
     * Lazily created live wrappers around the native lists; once built, each stays bound to this
     * row and is returned on every later call.
     */
    private RealmList<Long> itemIdsRealmList;
    private RealmList<Long> sessionIdsRealmList;
    private RealmList<MapRegion> mapRegionsRealmList;
    /**
     * Cached backlink query results, created on first access; each getter returns the same live
     * RealmResults object after that.
     */
    private RealmResults<Session> realmSessionListBacklinks;
    private RealmResults<Item> realmItemListBacklinks;
    private RealmResults<Map> realmMapListBacklinks;

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Expects proxyState to be set already by realm$injectObjectContext from the object context,
     * which is why callers set that context before calling new and clear it afterwards.
     */
    com_zalviren_carbon_model_entity_RegionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, Row, column info, default-value flag and excluded-field list
     * that the caller placed in the object context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call does nothing, so the bindings made by the first call are never replaced.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RegionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Region>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the required eventId column; checkIfValid first makes sure the Realm is still open and
     * in use on the right thread.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$eventId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.eventIdColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // id is the primary key column, so this value is what copyOrUpdate and the insert methods
        // look up with findFirstLong and nativeFindFirstInt.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Returns the live integer list stored in the itemIds column; changes to the returned list go
     * straight to the row.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Long> realmGet$itemIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (itemIdsRealmList != null) {
            return itemIdsRealmList;
        } else {
            // First call only: INTEGER_LIST asks for a list of primitive longs, unlike
            // getModelList below, which returns a list of row links.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.itemIdsColKey, RealmFieldType.INTEGER_LIST);
            itemIdsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return itemIdsRealmList;
        }
    }

    /**
     * Returns the live list of MapRegion links; adding to it links existing MapRegion rows and
     * does not copy them.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<MapRegion> realmGet$mapRegions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mapRegionsRealmList != null) {
            return mapRegionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mapRegionsColKey);
            mapRegionsRealmList = new RealmList<MapRegion>(MapRegion.class, osList, proxyState.getRealm$realm());
            return mapRegionsRealmList;
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // The name column is nullable, so a null result means the stored value is null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Same caching pattern as realmGet$itemIds, applied to the sessionIds column.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Long> realmGet$sessionIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sessionIdsRealmList != null) {
            return sessionIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.sessionIdsColKey, RealmFieldType.INTEGER_LIST);
            sessionIdsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return sessionIdsRealmList;
        }
    }

    /**
     * Lazily builds and caches a live query for every Session row whose region link points at this
     * Region.
     */
    @Override
    public RealmResults<Session> realmGet$realmSessionList() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        // Unlike the plain field getters, the backlink getters also require the row to be
        // attached, so calling one on a deleted object throws instead of returning results.
        proxyState.getRow$realm().checkIfAttached();
        if (realmSessionListBacklinks == null) {
            realmSessionListBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), Session.class, "region");
        }
        return realmSessionListBacklinks;
    }

    /**
     * Same pattern as realmGet$realmSessionList, applied to Item rows through their region link.
     */
    @Override
    public RealmResults<Item> realmGet$realmItemList() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (realmItemListBacklinks == null) {
            realmItemListBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), Item.class, "region");
        }
        return realmItemListBacklinks;
    }

    /**
     * Same pattern, but it matches Map rows whose regions list contains this Region rather than a
     * single link.
     */
    @Override
    public RealmResults<Map> realmGet$realmMapList() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (realmMapListBacklinks == null) {
            realmMapListBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), Map.class, "regions");
        }
        return realmMapListBacklinks;
    }

    /**
     * Writes eventId; during construction the write only happens when default values are accepted,
     * and it is written through the table with the default flag set to true.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$eventId(long value) {
        // While under construction the Region constructor may assign defaults; with
        // acceptDefaultValue false (the case when binding an existing row) those assignments are
        // dropped so the stored value survives.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The last argument marks this as a default-value write, which the table layer treats
            // differently from an ordinary user update.
            row.getTable().setLong(columnInfo.eventIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.eventIdColKey, value);
    }

    /**
     * The primary key can never be changed through the proxy: during construction any assignment
     * is ignored, because the key was already fixed when the row was created, and afterwards the
     * call throws RealmException.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Replaces the whole itemIds list: existing entries are removed and then every element of
     * value is appended in order, with null elements stored as null entries.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$itemIds(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields are about to be filled from JSON by the caller, so the
            // constructor's default for them is skipped.
            if (proxyState.getExcludeFields$realm().contains("itemIds")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.itemIdsColKey, RealmFieldType.INTEGER_LIST);
        // Clearing first gives replace semantics; for example, a stored list [1, 2] set to [3]
        // ends as [3], and a null value leaves it empty.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.Long item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addLong(item);
            }
        }
    }

    /**
     * Replaces the MapRegion links of this row; during construction an unmanaged list is first
     * turned into managed objects, so that each element can be linked by object key.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$mapRegions(RealmList<MapRegion> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mapRegions")) {
                return;
            }
            // A new list is built so that the caller's list is left untouched: null and already
            // managed items are kept as they are, and unmanaged ones are copied into this Realm
            // with copyToRealmOrUpdate.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MapRegion> original = value;
                value = new RealmList<MapRegion>();
                for (MapRegion item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mapRegionsColKey);
        // When sizes match, links are overwritten by index instead of cleared and re-added. For
        // example, 3 stored links and 3 new items means 3 setRow calls; 3 stored links and 2 new
        // items means removeAll followed by 2 addRow calls; a null value empties the list.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapRegion linkedObject = value.get(i);
                // Each linked object must be a valid managed object of this Realm before its
                // object key is taken from its row.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapRegion linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes name; null is allowed and stored as a null cell because the column is not required.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction, null and non-null values both go through the table with the
            // default flag set, in the same way as realmSet$eventId.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    /**
     * Same replace semantics as realmSet$itemIds, applied to the sessionIds column.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$sessionIds(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sessionIds")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.sessionIdsColKey, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.Long item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addLong(item);
            }
        }
    }

    /**
     * Describes the schema this class expects, which is compared against and used to create the
     * Region table.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect 6 persisted and 3 computed properties, matching the six
        // persisted and three computed calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Region", false, 6, 3);
        // The three flags are primary key, indexed and required: id is a required primary key,
        // name is optional, and eventId is required but not a key.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "eventId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedValueListProperty("", "itemIds", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty("", "sessionIds", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedLinkProperty("", "mapRegions", RealmFieldType.LIST, "MapRegion");
        // Computed link properties are not stored; each one is answered by querying the named
        // class for rows whose given link field points back here.
        builder.addComputedLinkProperty("realmSessionList", "Session", "region");
        builder.addComputedLinkProperty("realmItemList", "Item", "region");
        builder.addComputedLinkProperty("realmMapList", "Map", "regions");
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded; it is not rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the given schema, so a new RegionColumnInfo is needed
     * whenever the schema instance changes.
     */
    public static RegionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RegionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Region";
    }

    /**
     * Exposes the table's class name as a compile-time constant for code that needs the name
     * without loading the proxy.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Region";
    }

    /**
     * Creates or updates one managed Region from a JSONObject. With update set and a matching id,
     * the existing row is bound and changed; otherwise a new row is created with the id from JSON.
     * Only keys present in the JSON change fields. For example, {"id":5,"name":null} with update
     * true and row 5 present sets name to null and leaves eventId and mapRegions as stored.
     */
    @SuppressWarnings("cast")
    public static Region createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 covers the three list fields that can be excluded from constructor defaults.
        final List<String> excludeFields = new ArrayList<String>(3);
        com_zalviren_carbon_model_entity_RegionRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Region.class);
            RegionColumnInfo columnInfo = (RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class);
            long pkColumnKey = columnInfo.idColKey;
            long objKey = Table.NO_MATCH;
            // A JSON null id leaves objKey at NO_MATCH, so the object falls through to creation
            // below.
            if (!json.isNull("id")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so constructor defaults cannot overwrite
                    // the existing row; the finally block clears the context even if construction
                    // throws, so the next proxy does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(Region.class), false, Collections.<String> emptyList());
                    obj = new com_zalviren_carbon_model_entity_RegionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // List keys present in the JSON are excluded from defaults, because the code further
            // down fills them.
            if (json.has("itemIds")) {
                excludeFields.add("itemIds");
            }
            if (json.has("sessionIds")) {
                excludeFields.add("sessionIds");
            }
            if (json.has("mapRegions")) {
                excludeFields.add("mapRegions");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on as a null primary key value; whether that is
                    // accepted is decided inside createObjectInternal.
                    obj = (com_zalviren_carbon_model_entity_RegionRealmProxy) realm.createObjectInternal(Region.class, null, true, excludeFields);
                } else {
                    obj = (com_zalviren_carbon_model_entity_RegionRealmProxy) realm.createObjectInternal(Region.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Creating a new row without an id key is rejected; on the update path a missing
                // id also ends here, because findFirstLong is never reached.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("eventId")) {
            if (json.isNull("eventId")) {
                // eventId is required, so an explicit JSON null throws; name has already been
                // written by this point.
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
            } else {
                obj.realmSet$eventId((long) json.getLong("eventId"));
            }
        }
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$itemIds(), json, "itemIds", update);
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$sessionIds(), json, "sessionIds", update);
        if (json.has("mapRegions")) {
            if (json.isNull("mapRegions")) {
                obj.realmSet$mapRegions(null);
            } else {
                // The stored links are cleared first, then each array element is created or
                // updated through MapRegion's JSON path with the same update flag, keeping array
                // order.
                obj.realmGet$mapRegions().clear();
                JSONArray array = json.getJSONArray("mapRegions");
                for (int i = 0; i < array.length(); i++) {
                    MapRegion item = com_zalviren_carbon_model_entity_MapRegionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$mapRegions().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a plain Region instance, then upserts it with
     * copyToRealmOrUpdate, so an existing row with the same id is updated even though there is no
     * update flag. Unknown keys are skipped, and keys may appear in any order.
     */
    @SuppressWarnings("cast")
    public static Region createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Region obj = new Region();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is rejected at once, while the value is skipped first so the reader
                // stays positioned after that token.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("eventId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$eventId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
                }
            } else if (name.equals("itemIds")) {
                // The whole JSON array is read into a new list, which then replaces itemIds on the
                // plain object.
                obj.realmSet$itemIds(ProxyUtils.createRealmListWithJsonStream(java.lang.Long.class, reader));
            } else if (name.equals("sessionIds")) {
                obj.realmSet$sessionIds(ProxyUtils.createRealmListWithJsonStream(java.lang.Long.class, reader));
            } else if (name.equals("mapRegions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$mapRegions(null);
                } else {
                    // An empty list is installed first so that realmGet$mapRegions returns it
                    // while array elements are appended one by one.
                    obj.realmSet$mapRegions(new RealmList<MapRegion>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MapRegion item = com_zalviren_carbon_model_entity_MapRegionRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$mapRegions().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the whole object has been read, because id may come after
        // other keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy; acceptDefaultValue is false so the constructor cannot
     * overwrite stored values, and the context is cleared right after construction.
     */
    static com_zalviren_carbon_model_entity_RegionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Region.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_RegionRealmProxy obj = new com_zalviren_carbon_model_entity_RegionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Region for object. A managed, non-frozen object of the same Realm file is
     * returned unchanged; one owned by a Realm on another thread is refused. Otherwise, with
     * update true and an existing row with the same id, that row is overwritten through update; in
     * every other case a new row is made through copy. For example, update true with id 7 absent
     * sets canUpdate to false and goes to copy.
     */
    public static Region copyOrUpdate(Realm realm, RegionColumnInfo columnInfo, Region object, boolean update, java.util.Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so a managed object from another
            // thread is refused even when it is from the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for the whole copy
        // operation, so objects shared inside the graph map to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Region) cachedRealmObject;
        }

        com_zalviren_carbon_model_entity_RegionRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Region.class);
            long pkColumnKey = columnInfo.idColKey;
            long objKey = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_zalviren_carbon_model_entity_RegionRealmProxy();
                    // The proxy is cached before update runs, so a MapRegion that leads back to
                    // this Region resolves to this proxy instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update receives the bound proxy and overwrites its row; copy receives the original
        // update flag so linked MapRegions can still be updated.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new Region row from newObject. Scalar fields and id lists are written in one
     * builder call, then MapRegion links are added, copying any linked object not yet in the
     * cache.
     */
    public static Region copy(Realm realm, RegionColumnInfo columnInfo, Region newObject, boolean update, java.util.Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Region) cachedRealmObject;
        }

        Table table = realm.getTable(Region.class);
        // The import flags travel with the builder and decide how its values are applied to the
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // Null name and null id lists are handed to the builder as they are; the builder decides
        // how a null is stored.
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.eventIdColKey, newObject.realmGet$eventId());
        builder.addLongList(columnInfo.itemIdsColKey, newObject.realmGet$itemIds());
        builder.addLongList(columnInfo.sessionIdsColKey, newObject.realmGet$sessionIds());

        // Create the managed object and cache it before linking other objects
        com_zalviren_carbon_model_entity_RegionRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // The new proxy is cached before any links are followed, so a cycle that leads back to
        // newObject reuses this row instead of creating a second one.
        cache.put(newObject, managedCopy);

        // Add "object reference" fields
        RealmList<MapRegion> mapRegionsList = newObject.realmGet$mapRegions();
        if (mapRegionsList != null) {
            RealmList<MapRegion> mapRegionsManagedList = managedCopy.realmGet$mapRegions();
            // Clearing before appending makes the managed list end up exactly in source order.
            mapRegionsManagedList.clear();
            for (int i = 0; i < mapRegionsList.size(); i++) {
                MapRegion mapRegionsItem = mapRegionsList.get(i);
                MapRegion cachemapRegions = (MapRegion) cache.get(mapRegionsItem);
                if (cachemapRegions != null) {
                    mapRegionsManagedList.add(cachemapRegions);
                } else {
                    // Objects not yet in the cache are handed to MapRegion's copyOrUpdate with the
                    // same update flag and the same cache, so they are created or updated as a
                    // group.
                    mapRegionsManagedList.add(com_zalviren_carbon_model_entity_MapRegionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MapRegionRealmProxy.MapRegionColumnInfo) realm.getSchema().getColumnInfo(MapRegion.class), mapRegionsItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Writes one Region straight into the table through native calls, without creating proxies,
     * and returns its object key. An object managed by this same Realm file just returns its
     * existing key, and an id that already exists makes it throw a duplicate-key exception. Null
     * name and null lists are left unwritten.
     */
    @SuppressWarnings("cast")
    public static long insert(Realm realm, Region object, java.util.Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath()
                    .equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Region.class);
        long tableNativePtr = table.getNativePtr();
        RegionColumnInfo columnInfo = (RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set, so the key column is filled
            // before any other column.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are written, so a MapRegion that refers back to this
        // Region reuses this row.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);

        RealmList<Long> itemIdsList = object.realmGet$itemIds();
        if (itemIdsList != null) {
            // The lists are only appended to, because the row was just created and its lists start
            // out empty.
            OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
            for (Long itemIdsItem : itemIdsList) {
                if (itemIdsItem == null) {
                    itemIdsOsList.addNull();
                } else {
                    itemIdsOsList.addLong(itemIdsItem);
                }
            }
        }

        RealmList<Long> sessionIdsList = object.realmGet$sessionIds();
        if (sessionIdsList != null) {
            OsList sessionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionIdsColKey);
            for (Long sessionIdsItem : sessionIdsList) {
                if (sessionIdsItem == null) {
                    sessionIdsOsList.addNull();
                } else {
                    sessionIdsOsList.addLong(sessionIdsItem);
                }
            }
        }

        RealmList<MapRegion> mapRegionsList = object.realmGet$mapRegions();
        if (mapRegionsList != null) {
            OsList mapRegionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mapRegionsColKey);
            for (MapRegion mapRegionsItem : mapRegionsList) {
                // Each MapRegion is inserted at most once per cache: a cached key is reused,
                // otherwise MapRegion's insert runs and its returned key is linked.
                Long cacheItemIndexmapRegions = cache.get(mapRegionsItem);
                if (cacheItemIndexmapRegions == null) {
                    cacheItemIndexmapRegions = com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, mapRegionsItem, cache);
                }
                mapRegionsOsList.addRow(cacheItemIndexmapRegions);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: the table and column keys are looked up once, objects already in the
     * cache are skipped, and managed objects of this Realm just record their key. Every element
     * has to be a Region, because each one is cast.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, java.util.Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Region.class);
        long tableNativePtr = table.getNativePtr();
        RegionColumnInfo columnInfo = (RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class);
        long pkColumnKey = columnInfo.idColKey;
        Region object = null;
        while (objects.hasNext()) {
            object = (Region) objects.next();
            // Skipping cached objects means a Region passed twice in a batch, or already reached
            // through a link, is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath()
                        .equals(realm.getPath())) {
                    // Records the managed object's key so that later links in the same batch
                    // resolve to it.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                // As in the single insert, finding an existing row with this id throws instead of
                // updating.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);

            RealmList<Long> itemIdsList = object.realmGet$itemIds();
            if (itemIdsList != null) {
                OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
                for (Long itemIdsItem : itemIdsList) {
                    if (itemIdsItem == null) {
                        itemIdsOsList.addNull();
                    } else {
                        itemIdsOsList.addLong(itemIdsItem);
                    }
                }
            }

            RealmList<Long> sessionIdsList = object.realmGet$sessionIds();
            if (sessionIdsList != null) {
                OsList sessionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionIdsColKey);
                for (Long sessionIdsItem : sessionIdsList) {
                    if (sessionIdsItem == null) {
                        sessionIdsOsList.addNull();
                    } else {
                        sessionIdsOsList.addLong(sessionIdsItem);
                    }
                }
            }

            RealmList<MapRegion> mapRegionsList = object.realmGet$mapRegions();
            if (mapRegionsList != null) {
                // Links are appended in list order using cached MapRegion keys where available,
                // exactly as in the single-object insert.
                OsList mapRegionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mapRegionsColKey);
                for (MapRegion mapRegionsItem : mapRegionsList) {
                    Long cacheItemIndexmapRegions = cache.get(mapRegionsItem);
                    if (cacheItemIndexmapRegions == null) {
                        cacheItemIndexmapRegions = com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, mapRegionsItem, cache);
                    }
                    mapRegionsOsList.addRow(cacheItemIndexmapRegions);
                }
            }

        }
    }

    /**
     * Upsert form of insert: an existing row with the same id is reused instead of rejected, and
     * every field is rewritten so the row matches the object exactly. A null name is stored as
     * null, and the id lists are cleared before being refilled.
     */
    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, Region object, java.util.Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath()
                    .equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Region.class);
        long tableNativePtr = table.getNativePtr();
        RegionColumnInfo columnInfo = (RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, a null name is written as null explicitly, so an older value on a
            // reused row does not remain.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);

        OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
        // The list is cleared even when the object's list is null, so a null list leaves the
        // stored list empty.
        itemIdsOsList.removeAll();
        RealmList<Long> itemIdsList = object.realmGet$itemIds();
        if (itemIdsList != null) {
            for (Long itemIdsItem : itemIdsList) {
                if (itemIdsItem == null) {
                    itemIdsOsList.addNull();
                } else {
                    itemIdsOsList.addLong(itemIdsItem);
                }
            }
        }

        OsList sessionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionIdsColKey);
        sessionIdsOsList.removeAll();
        RealmList<Long> sessionIdsList = object.realmGet$sessionIds();
        if (sessionIdsList != null) {
            for (Long sessionIdsItem : sessionIdsList) {
                if (sessionIdsItem == null) {
                    sessionIdsOsList.addNull();
                } else {
                    sessionIdsOsList.addLong(sessionIdsItem);
                }
            }
        }

        // mapRegions uses the same equal-size rule as realmSet$mapRegions: 2 stored links and 2
        // new items are overwritten by index, while any other size, or a null list, clears first.
        OsList mapRegionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mapRegionsColKey);
        RealmList<MapRegion> mapRegionsList = object.realmGet$mapRegions();
        if (mapRegionsList != null && mapRegionsList.size() == mapRegionsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = mapRegionsList.size();
            for (int i = 0; i < objectCount; i++) {
                MapRegion mapRegionsItem = mapRegionsList.get(i);
                Long cacheItemIndexmapRegions = cache.get(mapRegionsItem);
                if (cacheItemIndexmapRegions == null) {
                    // Linked MapRegions not in the cache are upserted as well, so links point at
                    // updated rows rather than at duplicates.
                    cacheItemIndexmapRegions = com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, mapRegionsItem, cache);
                }
                mapRegionsOsList.setRow(i, cacheItemIndexmapRegions);
            }
        } else {
            mapRegionsOsList.removeAll();
            if (mapRegionsList != null) {
                for (MapRegion mapRegionsItem : mapRegionsList) {
                    Long cacheItemIndexmapRegions = cache.get(mapRegionsItem);
                    if (cacheItemIndexmapRegions == null) {
                        cacheItemIndexmapRegions = com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, mapRegionsItem, cache);
                    }
                    mapRegionsOsList.addRow(cacheItemIndexmapRegions);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping of cached objects and already managed
     * objects as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, java.util.Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Region.class);
        long tableNativePtr = table.getNativePtr();
        RegionColumnInfo columnInfo = (RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class);
        long pkColumnKey = columnInfo.idColKey;
        Region object = null;
        while (objects.hasNext()) {
            object = (Region) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath()
                        .equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // A new row is created only when the id is absent; otherwise the existing row is
                // overwritten field by field below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);

            OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
            // The clear-then-append step makes each reused row's integer lists match the incoming
            // object exactly.
            itemIdsOsList.removeAll();
            RealmList<Long> itemIdsList = object.realmGet$itemIds();
            if (itemIdsList != null) {
                for (Long itemIdsItem : itemIdsList) {
                    if (itemIdsItem == null) {
                        itemIdsOsList.addNull();
                    } else {
                        itemIdsOsList.addLong(itemIdsItem);
                    }
                }
            }

            OsList sessionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionIdsColKey);
            sessionIdsOsList.removeAll();
            RealmList<Long> sessionIdsList = object.realmGet$sessionIds();
            if (sessionIdsList != null) {
                for (Long sessionIdsItem : sessionIdsList) {
                    if (sessionIdsItem == null) {
                        sessionIdsOsList.addNull();
                    } else {
                        sessionIdsOsList.addLong(sessionIdsItem);
                    }
                }
            }

            OsList mapRegionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mapRegionsColKey);
            RealmList<MapRegion> mapRegionsList = object.realmGet$mapRegions();
            // Same per-index or clear-and-append rule as the single insertOrUpdate, chosen
            // separately for each object in the batch.
            if (mapRegionsList != null && mapRegionsList.size() == mapRegionsOsList.size()) {
                // For lists of equal lengths, set each element directly
                int objectCount = mapRegionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    MapRegion mapRegionsItem = mapRegionsList.get(i);
                    Long cacheItemIndexmapRegions = cache.get(mapRegionsItem);
                    if (cacheItemIndexmapRegions == null) {
                        cacheItemIndexmapRegions = com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, mapRegionsItem, cache);
                    }
                    mapRegionsOsList.setRow(i, cacheItemIndexmapRegions);
                }
            } else {
                mapRegionsOsList.removeAll();
                if (mapRegionsList != null) {
                    for (MapRegion mapRegionsItem : mapRegionsList) {
                        Long cacheItemIndexmapRegions = cache.get(mapRegionsItem);
                        if (cacheItemIndexmapRegions == null) {
                            cacheItemIndexmapRegions = com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, mapRegionsItem, cache);
                        }
                        mapRegionsOsList.addRow(cacheItemIndexmapRegions);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed Region, following mapRegions links no deeper than
     * maxDepth. The cache records, for each managed object, its copy and the shallowest depth it
     * was copied at. For example, with maxDepth 0 the id, name, eventId and both id lists are
     * copied, and mapRegions is set to null.
     */
    public static Region createDetachedCopy(Region realmObject, int currentDepth,
            int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Going past maxDepth, or receiving a null object, yields null; the parent stores that
        // null in its list.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Region unmanagedObject;
        if (cachedObject == null) {
            // Object isn't in the cache. Create the unmanaged copy and add to cache.
            unmanagedObject = new Region();
            // The copy is cached before its fields are filled, so a cycle through mapRegions
            // returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth, the earlier copy already goes at
                // least as deep, so it is returned as it is.
                return (Region) cachedObject.object;
            }
            // Reached at a shallower depth than before, the same instance is filled again so that
            // it receives the deeper subtree now allowed; for example, first reached at depth 2
            // and now at depth 1 under maxDepth 3, its links are followed one level further.
            unmanagedObject = (Region) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());

        // Deep copy of itemIds
        unmanagedObject.realmSet$itemIds(new RealmList<Long>());
        // The id lists hold plain numbers, so they are copied whole at every depth and are not
        // limited by maxDepth.
        unmanagedObject.realmGet$itemIds().addAll(realmObject.realmGet$itemIds());

        // Deep copy of sessionIds
        unmanagedObject.realmSet$sessionIds(new RealmList<Long>());
        unmanagedObject.realmGet$sessionIds().addAll(realmObject.realmGet$sessionIds());

        // Deep copy of mapRegions
        if (currentDepth == maxDepth) {
            // At the depth limit the links are not followed, and mapRegions is set to null rather
            // than to an empty list.
            unmanagedObject.realmSet$mapRegions(null);
        } else {
            RealmList<MapRegion> managedmapRegionsList = realmObject.realmGet$mapRegions();
            RealmList<MapRegion> unmanagedmapRegionsList = new RealmList<MapRegion>();
            // The new list is attached before it is filled, so the copy already points at it while
            // MapRegion copies are added at nextDepth.
            unmanagedObject.realmSet$mapRegions(unmanagedmapRegionsList);
            int nextDepth = currentDepth + 1;
            int size = managedmapRegionsList.size();
            for (int i = 0; i < size; i++) {
                MapRegion item = com_zalviren_carbon_model_entity_MapRegionRealmProxy.createDetachedCopy(managedmapRegionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmapRegionsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row bound to realmObject with newObject's values and returns
     * realmObject. A null mapRegions list becomes an empty list of links, and linked MapRegions
     * are copied or updated with update forced to true.
     */
    static Region update(Realm realm, RegionColumnInfo columnInfo, Region realmObject, Region newObject, java.util.Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Region.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // The id is written again as well; it equals the stored key because copyOrUpdate found
        // this row by that id.
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.eventIdColKey, newObject.realmGet$eventId());
        builder.addLongList(columnInfo.itemIdsColKey, newObject.realmGet$itemIds());
        builder.addLongList(columnInfo.sessionIdsColKey, newObject.realmGet$sessionIds());

        // Add "object reference" fields
        RealmList<MapRegion> mapRegionsList = newObject.realmGet$mapRegions();
        if (mapRegionsList != null) {
            RealmList<MapRegion> mapRegionsManagedCopy = new RealmList<MapRegion>();
            for (int i = 0; i < mapRegionsList.size(); i++) {
                MapRegion mapRegionsItem = mapRegionsList.get(i);
                // Cached MapRegions are reused so that objects shared within one copy operation
                // map to a single row.
                MapRegion cachemapRegions = (MapRegion) cache.get(mapRegionsItem);
                if (cachemapRegions != null) {
                    mapRegionsManagedCopy.add(cachemapRegions);
                } else {
                    mapRegionsManagedCopy.add(com_zalviren_carbon_model_entity_MapRegionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MapRegionRealmProxy.MapRegionColumnInfo) realm.getSchema().getColumnInfo(MapRegion.class), mapRegionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.mapRegionsColKey, mapRegionsManagedCopy);
        } else {
            // An empty list is written instead of skipping the column, so the links already stored
            // on the row are removed.
            builder.addObjectList(columnInfo.mapRegionsColKey, new RealmList<MapRegion>());
        }

        // The builder writes all collected values to the existing row that has the same primary
        // key, instead of creating a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * The copy and insert methods use this to tell managed proxies apart and to read their Realm
     * and row key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
