/*
 * Maps the LobbyBlockContentData model onto an embedded object table in a Realm database through a
 * proxy subclass whose getters and setters read and write a backing row instead of Java fields. A
 * nested ColumnInfo resolves the six column keys by name from the live schema, and every accessor
 * goes through proxyState, which holds the realm and row and is filled from a thread-local context
 * by realm$injectObjectContext. Static helpers move data in and out: JSON object and stream
 * readers, insert and insertOrUpdate writing straight to native tables under a parent row, copy
 * and copyOrUpdate building a new embedded row wrapped by newProxyInstance, update for an existing
 * row, and createDetachedCopy reading a managed object back into a plain instance. Equality and
 * hashing rest on realm path, table name and object key rather than field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.LobbyBlockContentData;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy extends LobbyBlockContentData
    implements RealmObjectProxy {

    /**
     * Returns the model name that the schema lookups and the expected schema below use as the
     * class name, so all of them must stay the same string.
     */
    @SuppressWarnings("all")
    public static String getSimpleClassName() {
        return "LobbyBlockContentData";
    }

    /**
     * Exposes the same internal class name as a compile-time constant; it must match the name
     * passed to getObjectSchemaInfo and to the schema builder, or lookups would target a different
     * class.
     */
    @SuppressWarnings("serial")
    public static final class ClassNameHelper {
        @SuppressWarnings("all")
        public static final String INTERNAL_CLASS_NAME = "LobbyBlockContentData";
    }

    /**
     * Caches the column key of each persisted field, resolved once per schema, so every accessor
     * addresses its column by a long key instead of by name. Instances can be copied with a chosen
     * mutability through the copy methods below.
     */
    static final class LobbyBlockContentDataColumnInfo extends ColumnInfo {
        long displayNameColKey;
        long displayDescriptionColKey;
        long descriptionTextColKey;
        long imageUrlColKey;
        long imageAltTextColKey;
        long imageIsDecorativeColKey;

        LobbyBlockContentDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for six columns; each addColumnDetails call looks the field name up in
            // the object schema and returns that column's key, which is stored in the matching
            // field.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LobbyBlockContentData");
            this.displayNameColKey = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.displayDescriptionColKey = addColumnDetails("displayDescription", "displayDescription", objectSchemaInfo);
            this.descriptionTextColKey = addColumnDetails("descriptionText", "descriptionText", objectSchemaInfo);
            this.imageUrlColKey = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.imageAltTextColKey = addColumnDetails("imageAltText", "imageAltText", objectSchemaInfo);
            this.imageIsDecorativeColKey = addColumnDetails("imageIsDecorative", "imageIsDecorative", objectSchemaInfo);
        }

        /**
         * The base constructor copies the state it knows about; copy(src, this) then fills the six
         * key fields, which only this subclass declares.
         */
        LobbyBlockContentDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class produce a snapshot of these keys with the requested mutability by
         * calling the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LobbyBlockContentDataColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be instances of this subclass, or the casts throw
         * ClassCastException. Every key field has to be listed here; one left out would stay unset
         * in every copied ColumnInfo and its accessors would address the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LobbyBlockContentDataColumnInfo src = (LobbyBlockContentDataColumnInfo) rawSrc;
            final LobbyBlockContentDataColumnInfo dst = (LobbyBlockContentDataColumnInfo) rawDst;
            dst.displayNameColKey = src.displayNameColKey;
            dst.displayDescriptionColKey = src.displayDescriptionColKey;
            dst.descriptionTextColKey = src.descriptionTextColKey;
            dst.imageUrlColKey = src.imageUrlColKey;
            dst.imageAltTextColKey = src.imageAltTextColKey;
            dst.imageIsDecorativeColKey = src.imageIsDecorativeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller receives the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so a proxy is only usable after that injection.
     */
    private LobbyBlockContentDataColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the accept-default-value flag and the excluded fields for this
     * object; a non-null value also marks the context as already injected.
     */
    private ProxyState<LobbyBlockContentData> proxyState;

    /**
     * Package-private and reached through newProxyInstance. proxyState has to be set from the
     * thread-local context by the time this runs, or the call throws NullPointerException; marking
     * construction finished switches every setter from the default-value path to the normal write
     * path.
     */
    com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early once proxyState exists keeps a second call from rebinding an
        // already-built proxy to whatever row the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // Reads the realm, row, column info and flags that newProxyInstance placed in the
        // thread-local context just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LobbyBlockContentDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$displayName() {
        // checkIfValid throws before the row is touched when the realm can no longer be used; a
        // null column comes back as a null String.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayNameColKey);
    }

    /**
     * Two write paths. While the proxy is still under construction, the assignment is dropped
     * entirely unless the context accepts default values, and when accepted it goes through the
     * table with the default flag set. After construction the realm is checked and the row written
     * directly. In both paths null becomes a column null rather than an empty string.
     */
    public void realmSet$displayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.displayNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.displayNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.displayNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.displayNameColKey,  value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$displayDescription() {
        // Same validity check and direct row read as the displayName getter, for the
        // displayDescription column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayDescriptionColKey);
    }

    /**
     * Same two-path write as realmSet$displayName: ignored during construction unless defaults are
     * accepted, otherwise a string or a column null.
     */
    public void realmSet$displayDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.displayDescriptionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.displayDescriptionColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.displayDescriptionColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.displayDescriptionColKey,  value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$descriptionText() {
        // Reads the descriptionText column after the realm validity check; null stays null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionTextColKey);
    }

    /**
     * Same construction-time and normal write paths as the other string setters, for the
     * descriptionText column.
     */
    public void realmSet$descriptionText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionTextColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionTextColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionTextColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.descriptionTextColKey,  value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$imageUrl() {
        // Reads the imageUrl column after the realm validity check; the stored text is returned as
        // is.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlColKey);
    }

    /**
     * Same two-path write as the other string setters, for the imageUrl column.
     */
    public void realmSet$imageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.imageUrlColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imageUrlColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.imageUrlColKey,  value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$imageAltText() {
        // Reads the imageAltText column after the realm validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageAltTextColKey);
    }

    /**
     * Same two-path write as the other string setters, for the imageAltText column.
     */
    public void realmSet$imageAltText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageAltTextColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.imageAltTextColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imageAltTextColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.imageAltTextColKey,  value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$imageIsDecorative() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so null is tested first; getBoolean yields a primitive and could
        // not report a missing value on its own.
        if (proxyState.getRow$realm().isNull(columnInfo.imageIsDecorativeColKey)) {
            return null;
        }
        // The primitive result is autoboxed to Boolean on return.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.imageIsDecorativeColKey);
    }

    /**
     * Same two-path write as the string setters, with setBoolean instead of setString for a
     * non-null value.
     */
    public void realmSet$imageIsDecorative(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIsDecorativeColKey, row.getObjectKey(), true);
            } else {
                // value is unboxed here; the null case has already been routed to setNull just
                // above.
                row.getTable().setBoolean(columnInfo.imageIsDecorativeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imageIsDecorativeColKey);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.imageIsDecorativeColKey,  value);
            }
        }
    }

    /**
     * The static helpers in this class reach the realm and row of any managed instance through
     * this accessor.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy aLobbyBlockContentData = (com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy)o;

        final BaseRealm otherRealm = aLobbyBlockContentData.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String otherRealmPath = otherRealm.getPath();
        final String thisRealmPath = thisRealm.getPath();
        if (otherRealmPath == null ? thisRealmPath != null : !otherRealmPath.equals(thisRealmPath)) return false;
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        // A frozen or live view at one version is therefore not equal to a view of the same row at
        // another version.
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLobbyBlockContentData.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys are primitive longs, so != compares their values.
        if (proxyState.getRow$realm().getObjectKey() != aLobbyBlockContentData.proxyState.getRow$realm().getObjectKey()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or one in a closed realm gets fixed text instead of a getter call that
        // would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as LobbyBlockContentData =
        // proxy[{displayName:Lobby},...,{imageIsDecorative:true}]; each getter is called twice per
        // field, once for the null test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("LobbyBlockContentData = proxy[");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName() != null ? realmGet$displayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayDescription:");
        stringBuilder.append(realmGet$displayDescription() != null ? realmGet$displayDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionText:");
        stringBuilder.append(realmGet$descriptionText() != null ? realmGet$descriptionText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageAltText:");
        stringBuilder.append(realmGet$imageAltText() != null ? realmGet$imageAltText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageIsDecorative:");
        stringBuilder.append(realmGet$imageIsDecorative() != null ? realmGet$imageIsDecorative() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the single schema instance built when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The third argument marks the class as an embedded type, matching the embedded-object
        // creation used by every insert path; six persisted and zero computed properties are
        // declared.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LobbyBlockContentData", true, 6, 0);
        // The three false flags mark each property as not a primary key, not indexed and not
        // required, so every column, the Boolean one included, may hold null.
        builder.addPersistedProperty("", "displayName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "displayDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "descriptionText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "imageAltText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "imageIsDecorative", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Resolves fresh column keys from the given schema each time it is called.
     */
    public static LobbyBlockContentDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LobbyBlockContentDataColumnInfo(schemaInfo);
    }

    /**
     * Creates a new embedded object under parentProperty of parentObject, then copies only the
     * keys present in json: a missing key leaves the column as created, an explicit JSON null
     * stores null. For example {"displayName": null, "imageIsDecorative": true} sets displayName
     * to null and imageIsDecorative to true and leaves the other four columns alone. A
     * JSONException thrown partway leaves the object created with the fields set so far.
     */
    public static LobbyBlockContentData createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        Collections.emptyList();
        // The object is attached to its parent before any field is set, so each setter below
        // writes straight to a managed row.
        LobbyBlockContentData obj = realm.createEmbeddedObject(LobbyBlockContentData.class, parentObject, parentProperty);
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                obj.realmSet$displayName(null);
            } else {
                obj.realmSet$displayName((java.lang.String) json.getString("displayName"));
            }
        }
        if (json.has("displayDescription")) {
            if (json.isNull("displayDescription")) {
                obj.realmSet$displayDescription(null);
            } else {
                obj.realmSet$displayDescription((java.lang.String) json.getString("displayDescription"));
            }
        }
        if (json.has("descriptionText")) {
            if (json.isNull("descriptionText")) {
                obj.realmSet$descriptionText(null);
            } else {
                obj.realmSet$descriptionText((java.lang.String) json.getString("descriptionText"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                obj.realmSet$imageUrl(null);
            } else {
                obj.realmSet$imageUrl((java.lang.String) json.getString("imageUrl"));
            }
        }
        if (json.has("imageAltText")) {
            if (json.isNull("imageAltText")) {
                obj.realmSet$imageAltText(null);
            } else {
                obj.realmSet$imageAltText((java.lang.String) json.getString("imageAltText"));
            }
        }
        if (json.has("imageIsDecorative")) {
            if (json.isNull("imageIsDecorative")) {
                obj.realmSet$imageIsDecorative(null);
            } else {
                // The org.json getBoolean also accepts the strings "true" and "false" in any case,
                // and throws JSONException for other values.
                obj.realmSet$imageIsDecorative((boolean) json.getBoolean("imageIsDecorative"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static LobbyBlockContentData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final LobbyBlockContentData obj = new LobbyBlockContentData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("displayName")) {
                // A JSON null must be consumed with skipValue, since nextString would throw on a
                // null token and leave the reader stuck on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$displayName(null);
                } else {
                    obj.realmSet$displayName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("displayDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$displayDescription(null);
                } else {
                    obj.realmSet$displayDescription((java.lang.String) reader.nextString());
                }
            } else if (name.equals("descriptionText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$descriptionText(null);
                } else {
                    obj.realmSet$descriptionText((java.lang.String) reader.nextString());
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$imageUrl(null);
                } else {
                    obj.realmSet$imageUrl((java.lang.String) reader.nextString());
                }
            } else if (name.equals("imageAltText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$imageAltText(null);
                } else {
                    obj.realmSet$imageAltText((java.lang.String) reader.nextString());
                }
            } else if (name.equals("imageIsDecorative")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$imageIsDecorative(null);
                } else {
                    // nextBoolean throws when the token is not a JSON boolean, so a quoted "true"
                    // is rejected here, unlike in the JSONObject reader.
                    obj.realmSet$imageIsDecorative((boolean) reader.nextBoolean());
                }
            } else {
                // skipValue consumes nested objects or arrays entirely, keeping the reader aligned
                // on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Wraps an existing row in a new proxy. The false argument makes setters ignore assignments
     * made during construction, and the empty list excludes no fields.
     */
    static com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Hands the row to the proxy through the thread-local context read by realm$injectObjectContext
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LobbyBlockContentData.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy obj = new com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy();
        // Clearing right after construction keeps a later proxy built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object as a new embedded row under the given parent row and column and returns
     * the new object key. An unfrozen object already managed by this same realm file is not
     * copied; its existing key is returned and nothing is cached. Only non-null fields are
     * written, so a null field keeps the new row's initial column value.
     */
    public static long insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey, LobbyBlockContentData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        // objKey holds the native pointer of this class's table, which the static native setters
        // below take as their first argument.
        long objKey = realm.getTable(LobbyBlockContentData.class).getNativePtr();
        LobbyBlockContentDataColumnInfo columnInfo = (LobbyBlockContentDataColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockContentData.class);
        // table is passed as the parent's table together with the parent's column and object key;
        // the returned key identifies the new embedded row.
        long objectKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
        // Recording the mapping lets callers sharing this cache find the key written for this
        // object.
        cache.put(object, objectKey);
        String realmGet$displayName = object.realmGet$displayName();
        if (realmGet$displayName != null) {
            // The trailing false writes a normal value rather than a default value.
            Table.nativeSetString(objKey, columnInfo.displayNameColKey, objectKey, realmGet$displayName, false);
        }
        String realmGet$displayDescription = object.realmGet$displayDescription();
        if (realmGet$displayDescription != null) {
            Table.nativeSetString(objKey, columnInfo.displayDescriptionColKey, objectKey, realmGet$displayDescription, false);
        }
        String realmGet$descriptionText = object.realmGet$descriptionText();
        if (realmGet$descriptionText != null) {
            Table.nativeSetString(objKey, columnInfo.descriptionTextColKey, objectKey, realmGet$descriptionText, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(objKey, columnInfo.imageUrlColKey, objectKey, realmGet$imageUrl, false);
        }
        String realmGet$imageAltText = object.realmGet$imageAltText();
        if (realmGet$imageAltText != null) {
            Table.nativeSetString(objKey, columnInfo.imageAltTextColKey, objectKey, realmGet$imageAltText, false);
        }
        Boolean realmGet$imageIsDecorative = object.realmGet$imageIsDecorative();
        if (realmGet$imageIsDecorative != null) {
            Table.nativeSetBoolean(objKey, columnInfo.imageIsDecorativeColKey, objectKey, realmGet$imageIsDecorative, false);
        }
        return objectKey;
    }

    /**
     * Same checks and row creation as insert, but every field is written: a null field is stored
     * explicitly through nativeSetNull instead of being left at its initial value. A new embedded
     * row is created under the parent here as well.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColumnKey, LobbyBlockContentData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table nativeTable = realm.getTable(LobbyBlockContentData.class);
        long objKey = nativeTable.getNativePtr();
        LobbyBlockContentDataColumnInfo columnInfo = (LobbyBlockContentDataColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockContentData.class);
        long objectKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
        cache.put(object, objectKey);
        String realmGet$displayName = object.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(objKey, columnInfo.displayNameColKey, objectKey, realmGet$displayName, false);
        } else {
            // An explicit null write, so the column ends up null whatever it held before.
            Table.nativeSetNull(objKey, columnInfo.displayNameColKey, objectKey, false);
        }
        String realmGet$displayDescription = object.realmGet$displayDescription();
        if (realmGet$displayDescription != null) {
            Table.nativeSetString(objKey, columnInfo.displayDescriptionColKey, objectKey, realmGet$displayDescription, false);
        } else {
            Table.nativeSetNull(objKey, columnInfo.displayDescriptionColKey, objectKey, false);
        }
        String realmGet$descriptionText = object.realmGet$descriptionText();
        if (realmGet$descriptionText != null) {
            Table.nativeSetString(objKey, columnInfo.descriptionTextColKey, objectKey, realmGet$descriptionText, false);
        } else {
            Table.nativeSetNull(objKey, columnInfo.descriptionTextColKey, objectKey, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(objKey, columnInfo.imageUrlColKey, objectKey, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(objKey, columnInfo.imageUrlColKey, objectKey, false);
        }
        String realmGet$imageAltText = object.realmGet$imageAltText();
        if (realmGet$imageAltText != null) {
            Table.nativeSetString(objKey, columnInfo.imageAltTextColKey, objectKey, realmGet$imageAltText, false);
        } else {
            Table.nativeSetNull(objKey, columnInfo.imageAltTextColKey, objectKey, false);
        }
        Boolean realmGet$imageIsDecorative = object.realmGet$imageIsDecorative();
        if (realmGet$imageIsDecorative != null) {
            Table.nativeSetBoolean(objKey, columnInfo.imageIsDecorativeColKey, objectKey, realmGet$imageIsDecorative, false);
        } else {
            Table.nativeSetNull(objKey, columnInfo.imageIsDecorativeColKey, objectKey, false);
        }
        return objectKey;
    }

    /**
     * Inserts every object from the iterator under the same parent row and column. The cache is
     * checked first, so an object appearing twice, or already handled by an earlier call sharing
     * the map, is written once. Managed objects of this realm are only recorded with their
     * existing key. An empty iterator writes nothing beyond the table and column lookups.
     */
    public static void insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objKey = realm.getTable(LobbyBlockContentData.class).getNativePtr();
        LobbyBlockContentDataColumnInfo columnInfo = (LobbyBlockContentDataColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockContentData.class);
        LobbyBlockContentData object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            object = (LobbyBlockContentData) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                } else {
                    long objectKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
                    cache.put(object, objectKey);
                    String realmGet$displayName = object.realmGet$displayName();
                    if (realmGet$displayName != null) {
                        Table.nativeSetString(objKey, columnInfo.displayNameColKey, objectKey, realmGet$displayName, false);
                    }
                    String realmGet$displayDescription = object.realmGet$displayDescription();
                    if (realmGet$displayDescription != null) {
                        Table.nativeSetString(objKey, columnInfo.displayDescriptionColKey, objectKey, realmGet$displayDescription, false);
                    }
                    String realmGet$descriptionText = object.realmGet$descriptionText();
                    if (realmGet$descriptionText != null) {
                        Table.nativeSetString(objKey, columnInfo.descriptionTextColKey, objectKey, realmGet$descriptionText, false);
                    }
                    String realmGet$imageUrl = object.realmGet$imageUrl();
                    if (realmGet$imageUrl != null) {
                        Table.nativeSetString(objKey, columnInfo.imageUrlColKey, objectKey, realmGet$imageUrl, false);
                    }
                    String realmGet$imageAltText = object.realmGet$imageAltText();
                    if (realmGet$imageAltText != null) {
                        Table.nativeSetString(objKey, columnInfo.imageAltTextColKey, objectKey, realmGet$imageAltText, false);
                    }
                    Boolean realmGet$imageIsDecorative = object.realmGet$imageIsDecorative();
                    if (realmGet$imageIsDecorative != null) {
                        Table.nativeSetBoolean(objKey, columnInfo.imageIsDecorativeColKey, objectKey, realmGet$imageIsDecorative, false);
                    }
                }
            }
        }
    }

    /**
     * Same loop, cache check and managed-object shortcut as the bulk insert, but each null field
     * is written explicitly with nativeSetNull.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objKey = realm.getTable(LobbyBlockContentData.class).getNativePtr();
        LobbyBlockContentDataColumnInfo columnInfo = (LobbyBlockContentDataColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockContentData.class);
        LobbyBlockContentData object = null;
        while (objects.hasNext()) {
            object = (LobbyBlockContentData) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                } else {
                    long objectKey = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
                    cache.put(object, objectKey);
                    String realmGet$displayName = object.realmGet$displayName();
                    if (realmGet$displayName != null) {
                        Table.nativeSetString(objKey, columnInfo.displayNameColKey, objectKey, realmGet$displayName, false);
                    } else {
                        Table.nativeSetNull(objKey, columnInfo.displayNameColKey, objectKey, false);
                    }
                    String realmGet$displayDescription = object.realmGet$displayDescription();
                    if (realmGet$displayDescription != null) {
                        Table.nativeSetString(objKey, columnInfo.displayDescriptionColKey, objectKey, realmGet$displayDescription, false);
                    } else {
                        Table.nativeSetNull(objKey, columnInfo.displayDescriptionColKey, objectKey, false);
                    }
                    String realmGet$descriptionText = object.realmGet$descriptionText();
                    if (realmGet$descriptionText != null) {
                        Table.nativeSetString(objKey, columnInfo.descriptionTextColKey, objectKey, realmGet$descriptionText, false);
                    } else {
                        Table.nativeSetNull(objKey, columnInfo.descriptionTextColKey, objectKey, false);
                    }
                    String realmGet$imageUrl = object.realmGet$imageUrl();
                    if (realmGet$imageUrl != null) {
                        Table.nativeSetString(objKey, columnInfo.imageUrlColKey, objectKey, realmGet$imageUrl, false);
                    } else {
                        Table.nativeSetNull(objKey, columnInfo.imageUrlColKey, objectKey, false);
                    }
                    String realmGet$imageAltText = object.realmGet$imageAltText();
                    if (realmGet$imageAltText != null) {
                        Table.nativeSetString(objKey, columnInfo.imageAltTextColKey, objectKey, realmGet$imageAltText, false);
                    } else {
                        Table.nativeSetNull(objKey, columnInfo.imageAltTextColKey, objectKey, false);
                    }
                    Boolean realmGet$imageIsDecorative = object.realmGet$imageIsDecorative();
                    if (realmGet$imageIsDecorative != null) {
                        Table.nativeSetBoolean(objKey, columnInfo.imageIsDecorativeColKey, objectKey, realmGet$imageIsDecorative, false);
                    } else {
                        Table.nativeSetNull(objKey, columnInfo.imageIsDecorativeColKey, objectKey, false);
                    }
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache maps each managed object to its copy
     * and the shallowest depth at which it was filled. With maxDepth 3: first reached at depth 2,
     * the copy is cached with minDepth 2; reached again at depth 1, since 1 < 2 it is refilled and
     * minDepth becomes 1; reached at depth 2 again, since 2 >= 1 the cached copy is returned;
     * reached at depth 4, null.
     */
    public static LobbyBlockContentData createDetachedCopy(LobbyBlockContentData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LobbyBlockContentData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LobbyBlockContentData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (LobbyBlockContentData)cachedObject.object;
            }
            unmanagedObject = (LobbyBlockContentData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmObject to be a managed proxy; a plain instance throws
        // ClassCastException here.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each value is read through the managed getters, so all six reads hit the row and the
        // copy holds values, not references to it.
        unmanagedObject.realmSet$displayName(realmObject.realmGet$displayName());
        unmanagedObject.realmSet$displayDescription(realmObject.realmGet$displayDescription());
        unmanagedObject.realmSet$descriptionText(realmObject.realmGet$descriptionText());
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        unmanagedObject.realmSet$imageAltText(realmObject.realmGet$imageAltText());
        unmanagedObject.realmSet$imageIsDecorative(realmObject.realmGet$imageIsDecorative());
        return unmanagedObject;
    }

    /**
     * Collects all six values of newObject, nulls included, into a builder carrying flags and
     * writes them onto the existing embedded row of realmObject, then returns that same instance.
     */
    static LobbyBlockContentData update(Realm realm, LobbyBlockContentDataColumnInfo columnInfo, LobbyBlockContentData realmObject, LobbyBlockContentData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(LobbyBlockContentData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.displayNameColKey, newObject.realmGet$displayName());
        builder.addString(columnInfo.displayDescriptionColKey, newObject.realmGet$displayDescription());
        builder.addString(columnInfo.descriptionTextColKey, newObject.realmGet$descriptionText());
        builder.addString(columnInfo.imageUrlColKey, newObject.realmGet$imageUrl());
        builder.addString(columnInfo.imageAltTextColKey, newObject.realmGet$imageAltText());
        builder.addBoolean(columnInfo.imageIsDecorativeColKey, newObject.realmGet$imageIsDecorative());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    public static void updateEmbeddedObject(Realm realm, LobbyBlockContentData unmanagedSource, LobbyBlockContentData managedCopy, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The arguments are reordered: managedCopy becomes the row to update and unmanagedSource
        // supplies the values.
        update(realm, (LobbyBlockContentDataColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockContentData.class), managedCopy, unmanagedSource, cache, flags);
    }

    /**
     * Returns the proxy already created for newObject during this copy operation when the cache
     * holds one, so shared references map to one managed copy. Otherwise all six values go into a
     * builder, createNewObject makes the row, newProxyInstance wraps it, and the result is cached
     * before it is returned.
     */
    public static LobbyBlockContentData copy(Realm realm, LobbyBlockContentDataColumnInfo columnInfo, LobbyBlockContentData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LobbyBlockContentData) cachedRealmObject;
        }

        Table table = realm.getTable(LobbyBlockContentData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.displayNameColKey, newObject.realmGet$displayName());
        builder.addString(columnInfo.displayDescriptionColKey, newObject.realmGet$displayDescription());
        builder.addString(columnInfo.descriptionTextColKey, newObject.realmGet$descriptionText());
        builder.addString(columnInfo.imageUrlColKey, newObject.realmGet$imageUrl());
        builder.addString(columnInfo.imageAltTextColKey, newObject.realmGet$imageAltText());
        builder.addBoolean(columnInfo.imageIsDecorativeColKey, newObject.realmGet$imageIsDecorative());
        com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Decides whether a copy is needed. A live managed object from another thread's realm is
     * rejected with IllegalArgumentException, and one from the same realm file is returned
     * unchanged. Frozen objects, unmanaged objects and those from another realm file fall through
     * to the cache lookup and then to copy.
     */
    public static LobbyBlockContentData copyOrUpdate(Realm realm, LobbyBlockContentDataColumnInfo columnInfo, LobbyBlockContentData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy existingVal = (RealmObjectProxy) object;
            if (existingVal.realmGet$proxyState().getRealm$realm() != null) {
                // The thread check comes before the path check, so an object from the same file
                // but opened on another thread is still rejected.
                if (existingVal.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (existingVal.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LobbyBlockContentData) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }
}
