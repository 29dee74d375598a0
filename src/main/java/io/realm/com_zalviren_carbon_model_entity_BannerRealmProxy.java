/*
 * Binds the Banner model to a Realm table. Each instance wraps one row, and its realmGet$ and
 * realmSet$ overrides read and write that row's columns through the column keys held in a
 * BannerColumnInfo. The static methods move data in from JSON objects, JSON streams, unmanaged
 * Banners (copyOrUpdate, copy, update) and bulk native row writes (insert, insertOrUpdate), and
 * createDetachedCopy moves data back out into a plain Banner. Managed instances use a no-argument
 * constructor: a caller first fills the shared BaseRealm.objectContext with realm, row and column
 * info, then constructs, and then clears the context. Every getter, and every setter once
 * construction has finished, validates the realm before touching the row, and the id primary key
 * cannot be changed through its setter.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.Banner;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Banner so code holding a Banner gets row-backed values. Every accessor dereferences
 * columnInfo and proxyState, so both must be filled by realm$injectObjectContext before any
 * accessor runs.
 */
public class com_zalviren_carbon_model_entity_BannerRealmProxy extends Banner
        implements RealmObjectProxy {

    /**
     * Holds the internal class name that getSimpleClassName returns; it is the same name used for
     * the schema lookups in BannerColumnInfo and createExpectedObjectSchemaInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Banner";
    }

    /**
     * Caches the native key of each of the twelve Banner columns, looked up once by name from the
     * schema, so accessors can index the row by key instead of by name.
     */
    static final class BannerColumnInfo extends ColumnInfo {
        /**
         * One key per persisted field, filled by either constructor below and read by every
         * accessor and static writer in the outer class.
         */
        long idColKey;
        long eventIdColKey;
        long nameColKey;
        long pictureUrlColKey;
        long pictureAltTextColKey;
        long pictureIsDecorativeColKey;
        long targetTypeColKey;
        long targetIdColKey;
        long targetUrlColKey;
        long orderValueColKey;
        long forwardDataColKey;
        long webPlatformColKey;

        /**
         * Resolves each column key from the live schema. super(12) sizes the parent for exactly
         * the twelve addColumnDetails calls that follow, so adding a field to Banner needs a new
         * key field, a new call here, a matching line in copy below and a raised count.
         */
        BannerColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Banner");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.eventIdColKey = addColumnDetails("eventId", "eventId", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.pictureUrlColKey = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.pictureAltTextColKey = addColumnDetails("pictureAltText", "pictureAltText", objectSchemaInfo);
            this.pictureIsDecorativeColKey = addColumnDetails("pictureIsDecorative", "pictureIsDecorative", objectSchemaInfo);
            this.targetTypeColKey = addColumnDetails("targetType", "targetType", objectSchemaInfo);
            this.targetIdColKey = addColumnDetails("targetId", "targetId", objectSchemaInfo);
            this.targetUrlColKey = addColumnDetails("targetUrl", "targetUrl", objectSchemaInfo);
            this.orderValueColKey = addColumnDetails("orderValue", "orderValue", objectSchemaInfo);
            this.forwardDataColKey = addColumnDetails("forwardData", "forwardData", objectSchemaInfo);
            this.webPlatformColKey = addColumnDetails("webPlatform", "webPlatform", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object with the mutability the caller asks for.
         * super copies the parent's own state, and copy(src, this) then carries over the twelve
         * key fields, which the parent does not know about.
         */
        BannerColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new BannerColumnInfo holding the same keys, with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BannerColumnInfo(this, mutable);
        }

        /**
         * Copies every key field from src to dst. Both arguments must be BannerColumnInfo or the
         * casts throw ClassCastException, and a key left out here would keep its default of 0 in a
         * freshly built copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BannerColumnInfo src = (BannerColumnInfo) rawSrc;
            final BannerColumnInfo dst = (BannerColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.eventIdColKey = src.eventIdColKey;
            dst.nameColKey = src.nameColKey;
            dst.pictureUrlColKey = src.pictureUrlColKey;
            dst.pictureAltTextColKey = src.pictureAltTextColKey;
            dst.pictureIsDecorativeColKey = src.pictureIsDecorativeColKey;
            dst.targetTypeColKey = src.targetTypeColKey;
            dst.targetIdColKey = src.targetIdColKey;
            dst.targetUrlColKey = src.targetUrlColKey;
            dst.orderValueColKey = src.orderValueColKey;
            dst.forwardDataColKey = src.forwardDataColKey;
            dst.webPlatformColKey = src.webPlatformColKey;
        }
    }

    /**
     * Passed as the first argument of the class-level builder call and of every
     * addPersistedProperty call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context during injection.
     */
    private BannerColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row and tracks whether construction has finished; each
     * setter branches on that state.
     */
    private ProxyState<Banner> proxyState;

    /**
     * Marks construction as finished, after which setters write straight to the row and
     * realmSet$id throws. proxyState must already be non-null at this point, as
     * realm$injectObjectContext sets it.
     */
    com_zalviren_carbon_model_entity_BannerRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the accept-default flag and the excluded fields from
     * BaseRealm.objectContext, so the caller must set that context before constructing. The early
     * return makes a repeated call a no-op that keeps the first realm and row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BannerColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Banner>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the object is still under construction
        // are kept or dropped; see the setters below.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is read, as in every getter, so an invalid realm is
     * reported here rather than by the row call.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key cannot be changed through this setter. After construction it validates the
     * realm and throws RealmException; during construction the value is silently ignored, because
     * the key is fixed when the row is created by createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$id(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$eventId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.eventIdColKey);
    }

    /**
     * While under construction, a value is written only when the context accepts defaults;
     * accepted values go through the table rather than the row. After construction the write goes
     * directly to the row, preceded by the validity check. The same two-branch shape repeats in
     * every setter below.
     */
    @Override
    public void realmSet$eventId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table write takes the row's object key and passes true as its last argument, so
            // the value is recorded as a default rather than an ordinary assignment.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.eventIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.eventIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * name is a nullable column, so null is written with setNull instead of setString, in both the
     * construction branch and the normal branch; every String and Boolean setter below splits on
     * null the same way.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$pictureUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureUrlColKey);
    }

    @Override
    public void realmSet$pictureUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pictureUrlColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pictureUrlColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pictureUrlColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$pictureAltText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureAltTextColKey);
    }

    @Override
    public void realmSet$pictureAltText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureAltTextColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pictureAltTextColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pictureAltTextColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pictureAltTextColKey, value);
            }
        }
    }

    /**
     * The column holds a nullable Boolean. Checking isNull first lets the getter return null for
     * an empty cell, because getBoolean yields a primitive boolean that cannot express null.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$pictureIsDecorative() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.pictureIsDecorativeColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pictureIsDecorativeColKey);
    }

    /**
     * Mirrors the String setters: null goes to setNull, and any other value is unboxed and passed
     * to setBoolean.
     */
    @Override
    public void realmSet$pictureIsDecorative(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureIsDecorativeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.pictureIsDecorativeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pictureIsDecorativeColKey);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.pictureIsDecorativeColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$targetType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetTypeColKey);
    }

    @Override
    public void realmSet$targetType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.targetTypeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.targetTypeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.targetTypeColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$targetId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.targetIdColKey);
    }

    /**
     * targetId is a non-nullable long column, so the setter takes a primitive and has no null
     * branch.
     */
    @Override
    public void realmSet$targetId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.targetIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.targetIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$targetUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetUrlColKey);
    }

    @Override
    public void realmSet$targetUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.targetUrlColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.targetUrlColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.targetUrlColKey, value);
            }
        }
    }

    /**
     * orderValue lives in an INTEGER column that holds a long and is narrowed here with an int
     * cast. Every write in this class comes from an int (the setter parameter, getInt and
     * nextInt), so a stored 42 reads back as 42 and the cast loses nothing for those rows.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$orderValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderValueColKey);
    }

    @Override
    public void realmSet$orderValue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderValueColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.orderValueColKey, value);
        }
    }

    /**
     * forwardData is non-nullable, so unlike pictureIsDecorative there is no isNull check and the
     * stored boolean is returned as is.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$forwardData() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.forwardDataColKey);
    }

    @Override
    public void realmSet$forwardData(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.forwardDataColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.forwardDataColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$webPlatform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webPlatformColKey);
    }

    @Override
    public void realmSet$webPlatform(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.webPlatformColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.webPlatformColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.webPlatformColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.webPlatformColKey, value);
            }
        }
    }

    /**
     * Exposes the proxy state to the static helpers below, which use it to find the realm and row
     * of an object that is already managed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same realm file, with matching frozen state and version. Field values are never compared, so
     * two rows holding identical data but different keys are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_zalviren_carbon_model_entity_BannerRealmProxy aBanner = (com_zalviren_carbon_model_entity_BannerRealmProxy)o;

        final BaseRealm otherRealm = aBanner.proxyState.getRealm$realm();
        // Both paths come from the same BaseRealm accessor, so proxies opened on the same file
        // pass this check even if they belong to different realm instances.
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, while one null and one
        // non-null count as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Versions must also match, so the same row seen through snapshots at two different
        // versions gives unequal proxies.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBanner.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row within the table just compared.
        if (proxyState.getRow$realm().getObjectKey() != aBanner.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines only the path, table name and object key, all of which equals also checks, so equal
     * proxies always share a hash. The key's two 32-bit halves are folded with XOR: key 5 gives 5,
     * while key 2^32 + 3 becomes (2^32 + 3) XOR 1 = 2^32 + 2, whose int cast is 2.
     */
    @Override
    public int hashCode() {
        final String realmName = proxyState.getRealm$realm().getPath();
        final String tableName = proxyState.getRow$realm().getTable().getName();
        final long objKey = proxyState.getRow$realm().getObjectKey();

        // Starts the usual 17/31 accumulation; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Describes the table this class expects: twelve persisted properties, with id the only one
     * whose first flag is true, marking the primary key. The last flag is true for id, eventId,
     * targetId, orderValue and forwardData and false for the String columns and
     * pictureIsDecorative, which matches the setters and JSON readers that accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 12 matches the twelve properties added below and the super(12) in BannerColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Banner", false, 12, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "eventId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pictureAltText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pictureIsDecorative", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "targetType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "targetId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "targetUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "orderValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "forwardData", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "webPlatform", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the description built when the class loaded; no builder runs per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up a fresh set of column keys from the given schema on each call.
     */
    public static BannerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BannerColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Turns a JSONObject into a managed Banner. With update true it first looks for an existing
     * row by id and wraps it; otherwise, or when no row matches, it creates a row keyed by the
     * JSON id. Only keys present in the JSON are written afterwards, so updating existing row 5
     * with {"id":5,"name":null} clears name and leaves every other column as it was.
     */
    @SuppressWarnings("cast")
    public static Banner createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        Banner obj = null;
        if (update) {
            Table table = realm.getTable(Banner.class);
            final BannerColumnInfo columnInfo = (BannerColumnInfo) realm.getSchema().getColumnInfo(Banner.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a JSON null and for a missing key, so either case
            // leaves rowIndex at NO_MATCH and control falls through to the create path below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so any setter call made while the proxy is
                    // built is dropped and the existing row keeps its values. The finally clears
                    // the context even when construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Banner.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zalviren_carbon_model_entity_BannerRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Tested with has rather than isNull, so an explicit null id reaches the null branch
            // below while a missing id is rejected here.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id is handed to createObjectInternal as a null key; otherwise getLong
            // supplies the number.
            if (json.isNull("id")) {
                obj = (io.realm.com_zalviren_carbon_model_entity_BannerRealmProxy) realm.createObjectInternal(Banner.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_zalviren_carbon_model_entity_BannerRealmProxy) realm.createObjectInternal(Banner.class, ((long) json.getLong("id")), true, excludeFields);
            }
        }

        // Each block runs only when its key is present. The four non-nullable columns, eventId,
        // targetId, orderValue and forwardData, throw IllegalArgumentException on an explicit null
        // instead of writing it.
        if (json.has("eventId")) {
            if (json.isNull("eventId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
            } else {
                obj.realmSet$eventId((long) json.getLong("eventId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("pictureUrl")) {
            if (json.isNull("pictureUrl")) {
                obj.realmSet$pictureUrl(null);
            } else {
                obj.realmSet$pictureUrl((String) json.getString("pictureUrl"));
            }
        }
        if (json.has("pictureAltText")) {
            if (json.isNull("pictureAltText")) {
                obj.realmSet$pictureAltText(null);
            } else {
                obj.realmSet$pictureAltText((String) json.getString("pictureAltText"));
            }
        }
        if (json.has("pictureIsDecorative")) {
            if (json.isNull("pictureIsDecorative")) {
                obj.realmSet$pictureIsDecorative(null);
            } else {
                // org.json's getBoolean also accepts the strings "true" and "false" in any letter
                // case, so a JSON value of "TRUE" stores true.
                obj.realmSet$pictureIsDecorative((boolean) json.getBoolean("pictureIsDecorative"));
            }
        }
        if (json.has("targetType")) {
            if (json.isNull("targetType")) {
                obj.realmSet$targetType(null);
            } else {
                obj.realmSet$targetType((String) json.getString("targetType"));
            }
        }
        if (json.has("targetId")) {
            if (json.isNull("targetId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'targetId' to null.");
            } else {
                obj.realmSet$targetId((long) json.getLong("targetId"));
            }
        }
        if (json.has("targetUrl")) {
            if (json.isNull("targetUrl")) {
                obj.realmSet$targetUrl(null);
            } else {
                obj.realmSet$targetUrl((String) json.getString("targetUrl"));
            }
        }
        if (json.has("orderValue")) {
            if (json.isNull("orderValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderValue' to null.");
            } else {
                // getInt narrows a JSON number to an int, so 3.9 is stored as 3.
                obj.realmSet$orderValue((int) json.getInt("orderValue"));
            }
        }
        if (json.has("forwardData")) {
            if (json.isNull("forwardData")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'forwardData' to null.");
            } else {
                obj.realmSet$forwardData((boolean) json.getBoolean("forwardData"));
            }
        }
        if (json.has("webPlatform")) {
            if (json.isNull("webPlatform")) {
                obj.realmSet$webPlatform(null);
            } else {
                obj.realmSet$webPlatform((String) json.getString("webPlatform"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged Banner and only then makes it
     * managed, so no row is touched until the whole object has been parsed. Every recognised key
     * is assigned in the order it appears in the stream.
     */
    @SuppressWarnings("cast")
    public static Banner createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Banner obj = new Banner();
        // beginObject requires the next token to open an object; the endObject after the loop
        // consumes the matching close.
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("id")) {
                // A null is consumed with skipValue before throwing. A non-null id sets
                // jsonHasPrimaryKey, which the check after the loop relies on.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((long) reader.nextLong());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("eventId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
                } else {
                    obj.realmSet$eventId((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                // Nullable columns accept a JSON null: the null token is consumed and null is
                // stored on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("pictureUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$pictureUrl(null);
                } else {
                    obj.realmSet$pictureUrl((String) reader.nextString());
                }
            } else if (name.equals("pictureAltText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$pictureAltText(null);
                } else {
                    obj.realmSet$pictureAltText((String) reader.nextString());
                }
            } else if (name.equals("pictureIsDecorative")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$pictureIsDecorative(null);
                } else {
                    // nextBoolean needs a JSON true or false literal; a quoted string such as
                    // "true" is not converted.
                    obj.realmSet$pictureIsDecorative((boolean) reader.nextBoolean());
                }
            } else if (name.equals("targetType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$targetType(null);
                } else {
                    obj.realmSet$targetType((String) reader.nextString());
                }
            } else if (name.equals("targetId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'targetId' to null.");
                } else {
                    obj.realmSet$targetId((long) reader.nextLong());
                }
            } else if (name.equals("targetUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$targetUrl(null);
                } else {
                    obj.realmSet$targetUrl((String) reader.nextString());
                }
            } else if (name.equals("orderValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderValue' to null.");
                } else {
                    // nextInt throws when the number cannot be represented exactly as an int,
                    // rather than truncating it, unlike getInt in the JSONObject path.
                    obj.realmSet$orderValue((int) reader.nextInt());
                }
            } else if (name.equals("forwardData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'forwardData' to null.");
                } else {
                    obj.realmSet$forwardData((boolean) reader.nextBoolean());
                }
            } else if (name.equals("webPlatform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$webPlatform(null);
                } else {
                    obj.realmSet$webPlatform((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their values, so extra keys are ignored.
                // A name that appears twice simply overwrites the earlier value.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so id may appear anywhere in it; an
        // object without id is rejected here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Fields absent from the stream are passed on with whatever value the new Banner held, not
        // skipped as in the JSONObject path.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy: set the shared context, construct, clear.
     * acceptDefaultValue is false, so construction leaves the row's values untouched.
     */
    static com_zalviren_carbon_model_entity_BannerRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Banner.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_BannerRealmProxy obj = new com_zalviren_carbon_model_entity_BannerRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Banner for object. A live proxy already in this realm is returned
     * unchanged, and one from a realm on another thread is rejected. Otherwise the cache is
     * consulted, so a source reached twice in one operation yields one managed instance. With
     * update true and a row matching object's id, that row is overwritten through update; in every
     * other case copy creates a new row.
     */
    public static Banner copyOrUpdate(Realm realm, BannerColumnInfo columnInfo, Banner object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final RealmObjectProxy cachedRealmObject;
        // Frozen objects skip this shortcut even when they come from the same file, so their data
        // goes through the copy or update paths below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm realm$realm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (realm$realm != null) {
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when it belongs to the same file.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Banner) cachedRealmObject;
        } else {
            Banner realmObject = null;
            // canUpdate drops to false when no row has object's id, so the same call falls back to
            // copying: update true with id 7 absent creates row 7.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Banner.class);
                long pkColumnKey = columnInfo.idColKey;
                long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_zalviren_carbon_model_entity_BannerRealmProxy();
                        // The wrapper is cached under the source object before update runs, so
                        // later lookups of that object in the same operation return it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from all twelve fields of newObject, id included, in one OsObjectBuilder
     * pass, then wraps it with newProxyInstance. The result is cached under newObject, so repeated
     * copies within one operation return the same managed object.
     */
    public static Banner copy(Realm realm, BannerColumnInfo columnInfo, Banner newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Banner) cachedRealmObject;
        }

        Table table = realm.getTable(Banner.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // These calls only collect values and column keys; the row is created by createNewObject
        // below.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.eventIdColKey, newObject.realmGet$eventId());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        builder.addString(columnInfo.targetTypeColKey, newObject.realmGet$targetType());
        builder.addInteger(columnInfo.targetIdColKey, newObject.realmGet$targetId());
        builder.addString(columnInfo.targetUrlColKey, newObject.realmGet$targetUrl());
        builder.addInteger(columnInfo.orderValueColKey, newObject.realmGet$orderValue());
        builder.addBoolean(columnInfo.forwardDataColKey, newObject.realmGet$forwardData());
        builder.addString(columnInfo.webPlatformColKey, newObject.realmGet$webPlatform());

        com_zalviren_carbon_model_entity_BannerRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes object as a new row through the native table and returns its object key without
     * creating a proxy. A proxy already managed by this realm returns its own key instead. When a
     * row with the same id exists, the code calls Table.throwDuplicatePrimaryKeyException rather
     * than reusing it. Null String and Boolean fields are not written, so those columns stay as
     * the new row was created.
     */
    public static long insert(Realm realm, Banner object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        final Table table = realm.getTable(Banner.class);
        // The native pointer is read once and passed to each static native write below, so no
        // Table wrapper call is made per column.
        final long tableNativePtr = table.getNativePtr();
        final BannerColumnInfo columnInfo = (BannerColumnInfo) realm.getSchema().getColumnInfo(Banner.class);
        final long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue0 = object.realmGet$id();
        if (primaryKeyValue0 != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey sets the id when the row is created, which is why none of
            // the column writes below touch the id column.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue0);
        }
        // The key is cached before the fields are written, so the batch form can recognise this
        // object if it turns up again.
        cache.put(object, rowIndex);
            // Non-nullable columns are written unconditionally. Every native write here passes
            // false as its last flag, unlike the construction-time setters, which pass true.
            Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowIndex, realmGet$pictureUrl, false);
        }
        String realmGet$pictureAltText = object.realmGet$pictureAltText();
        if (realmGet$pictureAltText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowIndex, realmGet$pictureAltText, false);
        }
        Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
        if (realmGet$pictureIsDecorative != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowIndex, realmGet$pictureIsDecorative, false);
        }
        String realmGet$targetType = object.realmGet$targetType();
        if (realmGet$targetType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetTypeColKey, rowIndex, realmGet$targetType, false);
        }
            Table.nativeSetLong(tableNativePtr, columnInfo.targetIdColKey, rowIndex, object.realmGet$targetId(), false);
        String realmGet$targetUrl = object.realmGet$targetUrl();
        if (realmGet$targetUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
        }
            Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer and column info are resolved once and reused for
     * every object. An instance already in cache is skipped, so one listed twice is written once,
     * but two different instances with the same id still reach the duplicate-key branch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.getTable(Banner.class);
        final long tableNativePtr = table.getNativePtr();
        final BannerColumnInfo columnInfo = (BannerColumnInfo) realm.getSchema().getColumnInfo(Banner.class);
        final long pkColumnKey = columnInfo.idColKey;
        Banner object = null;
        while (objects.hasNext()) {
            object = (Banner) objects.next();
            // A cache hit means this instance was already handled earlier in this batch or by an
            // earlier call sharing the same map.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already living in this realm is not rewritten; its existing key
                        // is recorded so callers can still map it to its row.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue0 = object.realmGet$id();
                if (primaryKeyValue0 != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue0);
                }
                cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$pictureUrl = object.realmGet$pictureUrl();
                if (realmGet$pictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowIndex, realmGet$pictureUrl, false);
                }
                String realmGet$pictureAltText = object.realmGet$pictureAltText();
                if (realmGet$pictureAltText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowIndex, realmGet$pictureAltText, false);
                }
                Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
                if (realmGet$pictureIsDecorative != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowIndex, realmGet$pictureIsDecorative, false);
                }
                String realmGet$targetType = object.realmGet$targetType();
                if (realmGet$targetType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetTypeColKey, rowIndex, realmGet$targetType, false);
                }
                    Table.nativeSetLong(tableNativePtr, columnInfo.targetIdColKey, rowIndex, object.realmGet$targetId(), false);
                String realmGet$targetUrl = object.realmGet$targetUrl();
                if (realmGet$targetUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
                }
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
                String realmGet$webPlatform = object.realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a row already holding object's id is reused and overwritten instead
     * of rejected. Because that row may carry older data, every null String or Boolean field is
     * written as an explicit null: updating row 4, whose name is "A", with a Banner whose name is
     * null leaves name null, where insert would skip the column.
     */
    public static long insertOrUpdate(Realm realm, Banner object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        final Table table = realm.getTable(Banner.class);
        final long tableNativePtr = table.getNativePtr();
        final BannerColumnInfo columnInfo = (BannerColumnInfo) realm.getSchema().getColumnInfo(Banner.class);
        final long pkColumnKey = columnInfo.idColKey;
        final Object primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // There is no duplicate branch: a matched rowIndex falls through, and every column below
        // is rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowIndex, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlColKey, rowIndex, false);
        }
        String realmGet$pictureAltText = object.realmGet$pictureAltText();
        if (realmGet$pictureAltText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowIndex, realmGet$pictureAltText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureAltTextColKey, rowIndex, false);
        }
        Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
        if (realmGet$pictureIsDecorative != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowIndex, realmGet$pictureIsDecorative, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowIndex, false);
        }
        String realmGet$targetType = object.realmGet$targetType();
        if (realmGet$targetType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetTypeColKey, rowIndex, realmGet$targetType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetTypeColKey, rowIndex, false);
        }
            Table.nativeSetLong(tableNativePtr, columnInfo.targetIdColKey, rowIndex, object.realmGet$targetId(), false);
        String realmGet$targetUrl = object.realmGet$targetUrl();
        if (realmGet$targetUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, false);
        }
            Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object steps and the table lookups hoisted
     * out of the loop. A repeated instance is written once; two different instances sharing an id
     * both reach the same row, which ends with the values of the later one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.getTable(Banner.class);
        final long tableNativePtr = table.getNativePtr();
        final BannerColumnInfo columnInfo = (BannerColumnInfo) realm.getSchema().getColumnInfo(Banner.class);
        final long pkColumnKey = columnInfo.idColKey;
        Banner object = null;
        while (objects.hasNext()) {
            object = (Banner) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                final Object primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.eventIdColKey, rowIndex, object.realmGet$eventId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$pictureUrl = object.realmGet$pictureUrl();
                if (realmGet$pictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowIndex, realmGet$pictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlColKey, rowIndex, false);
                }
                String realmGet$pictureAltText = object.realmGet$pictureAltText();
                if (realmGet$pictureAltText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowIndex, realmGet$pictureAltText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pictureAltTextColKey, rowIndex, false);
                }
                Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
                if (realmGet$pictureIsDecorative != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowIndex, realmGet$pictureIsDecorative, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowIndex, false);
                }
                String realmGet$targetType = object.realmGet$targetType();
                if (realmGet$targetType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetTypeColKey, rowIndex, realmGet$targetType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetTypeColKey, rowIndex, false);
                }
                    Table.nativeSetLong(tableNativePtr, columnInfo.targetIdColKey, rowIndex, object.realmGet$targetId(), false);
                String realmGet$targetUrl = object.realmGet$targetUrl();
                if (realmGet$targetUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, false);
                }
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
                String realmGet$webPlatform = object.realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed Banner into a new unmanaged one, memoised in cache by source object. Beyond
     * maxDepth, or for null input, it returns null, so with maxDepth 0 a call at depth 1 gives
     * null. A source first copied at depth 2 and reached again at depth 1 reuses that instance but
     * refills it and lowers minDepth to 1; reached again at depth 2 or deeper, it is returned
     * untouched.
     */
    public static Banner createDetachedCopy(Banner realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Banner unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Banner();
            // The new copy is cached before its fields are filled, so the minDepth recorded here
            // governs any later visit of the same source.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Banner) cachedObject.object;
            }
            unmanagedObject = (Banner) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each field is read through the managed getters and written through the plain Banner's
        // own setters; id is copied here like any other field.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$pictureUrl(realmObject.realmGet$pictureUrl());
        unmanagedObject.realmSet$pictureAltText(realmObject.realmGet$pictureAltText());
        unmanagedObject.realmSet$pictureIsDecorative(realmObject.realmGet$pictureIsDecorative());
        unmanagedObject.realmSet$targetType(realmObject.realmGet$targetType());
        unmanagedObject.realmSet$targetId(realmObject.realmGet$targetId());
        unmanagedObject.realmSet$targetUrl(realmObject.realmGet$targetUrl());
        unmanagedObject.realmSet$orderValue(realmObject.realmGet$orderValue());
        unmanagedObject.realmSet$forwardData(realmObject.realmGet$forwardData());
        unmanagedObject.realmSet$webPlatform(realmObject.realmGet$webPlatform());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, nulls included, and
     * returns realmObject, the proxy that copyOrUpdate already cached. The id staged first is
     * newObject's, the same value copyOrUpdate used to find realmObject's row.
     */
    static Banner update(Realm realm, BannerColumnInfo columnInfo, Banner realmObject, Banner newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Banner.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.eventIdColKey, newObject.realmGet$eventId());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        builder.addString(columnInfo.targetTypeColKey, newObject.realmGet$targetType());
        builder.addInteger(columnInfo.targetIdColKey, newObject.realmGet$targetId());
        builder.addString(columnInfo.targetUrlColKey, newObject.realmGet$targetUrl());
        builder.addInteger(columnInfo.orderValueColKey, newObject.realmGet$orderValue());
        builder.addBoolean(columnInfo.forwardDataColKey, newObject.realmGet$forwardData());
        builder.addString(columnInfo.webPlatformColKey, newObject.realmGet$webPlatform());
        // The adds above only stage values; this call applies them to the existing row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Renders every column in declaration order as {name:value} pairs joined by commas, printing
     * null values as the word null, for example Banner =
     * proxy[{id:1},{eventId:2},{name:null},...,{webPlatform:null}]. It returns "Invalid object"
     * when RealmObject.isValid is false.
     */
    @Override
    public String toString() {
        // Checked first so that no getter is called on a proxy that is not valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Banner = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(realmGet$pictureUrl() != null ? realmGet$pictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureAltText:");
        stringBuilder.append(realmGet$pictureAltText() != null ? realmGet$pictureAltText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureIsDecorative:");
        stringBuilder.append(realmGet$pictureIsDecorative() != null ? realmGet$pictureIsDecorative() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetType:");
        stringBuilder.append(realmGet$targetType() != null ? realmGet$targetType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetId:");
        stringBuilder.append(realmGet$targetId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetUrl:");
        stringBuilder.append(realmGet$targetUrl() != null ? realmGet$targetUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderValue:");
        stringBuilder.append(realmGet$orderValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forwardData:");
        stringBuilder.append(realmGet$forwardData());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webPlatform:");
        stringBuilder.append(realmGet$webPlatform() != null ? realmGet$webPlatform() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
