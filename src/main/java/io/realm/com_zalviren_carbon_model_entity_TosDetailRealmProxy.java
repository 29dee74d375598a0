/*
 * Backs a TosDetail with a row in the Realm table "TosDetail". Each realmGet$/realmSet$ accessor
 * reads or writes one column, found through the keys held in TosDetailColumnInfo, after checking
 * that the owning Realm is usable. A proxy gets its Realm, row and column info from the
 * thread-local BaseRealm.objectContext, which callers set just before constructing it and clear
 * straight after. Static helpers bring data in from JSON objects and streams, through
 * OsObjectBuilder (copyOrUpdate, copy, update) or through direct native table writes (insert,
 * insertOrUpdate), matched throughout by the appId primary key. createDetachedCopy carries data
 * out into a plain TosDetail, and equals and hashCode identify a proxy by Realm path, table and
 * object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.TosDetail;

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
 * Subclass of TosDetail whose accessors are redirected to a stored row. Both instance fields stay
 * unset until realm$injectObjectContext runs. Every accessor, equals and hashCode dereference
 * them, so an instance is usable only after that injection.
 */
public class com_zalviren_carbon_model_entity_TosDetailRealmProxy extends TosDetail
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the eight persisted fields. The keys are looked up once per
     * schema, so accessors can address a column by a long key instead of by name.
     */
    static final class TosDetailColumnInfo extends ColumnInfo {
        /**
         * Each key is the value addColumnDetails returned for that property. Accessors, JSON
         * import, OsObjectBuilder calls and the native inserts all address row cells with these
         * values.
         */
        long appIdColKey;
        long privacyPolicyUrlColKey;
        long termsOfServiceUrlColKey;
        long entityNameColKey;
        long additionalTextColKey;
        long modalReAcceptTextColKey;
        long customTosVersionColKey;
        long hasCustomPrivacyTermsColKey;

        TosDetailColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 passed to super matches the eight addColumnDetails calls below. Adding a
            // persisted field means raising this count, adding a key field, a call here and a line
            // in copy(ColumnInfo, ColumnInfo).
            super(8);
            // Looks up the table description by the internal class name, the same string used in
            // ClassNameHelper and in the schema builder below.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TosDetail");
            // addColumnDetails takes the Java field name and the stored column name, here
            // identical. It records the pair in the base class and returns the column key kept in
            // the field.
            this.appIdColKey = addColumnDetails("appId", "appId", objectSchemaInfo);
            this.privacyPolicyUrlColKey = addColumnDetails("privacyPolicyUrl", "privacyPolicyUrl", objectSchemaInfo);
            this.termsOfServiceUrlColKey = addColumnDetails("termsOfServiceUrl", "termsOfServiceUrl", objectSchemaInfo);
            this.entityNameColKey = addColumnDetails("entityName", "entityName", objectSchemaInfo);
            this.additionalTextColKey = addColumnDetails("additionalText", "additionalText", objectSchemaInfo);
            this.modalReAcceptTextColKey = addColumnDetails("modalReAcceptText", "modalReAcceptText", objectSchemaInfo);
            this.customTosVersionColKey = addColumnDetails("customTosVersion", "customTosVersion", objectSchemaInfo);
            this.hasCustomPrivacyTermsColKey = addColumnDetails("hasCustomPrivacyTerms", "hasCustomPrivacyTerms", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). The base constructor copies its own
         * state with the requested mutability, and copy(src, this) then transfers the eight keys,
         * which the base class does not hold.
         */
        TosDetailColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TosDetailColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TosDetailColumnInfo src = (TosDetailColumnInfo) rawSrc;
            final TosDetailColumnInfo dst = (TosDetailColumnInfo) rawDst;
            dst.appIdColKey = src.appIdColKey;
            dst.privacyPolicyUrlColKey = src.privacyPolicyUrlColKey;
            dst.termsOfServiceUrlColKey = src.termsOfServiceUrlColKey;
            dst.entityNameColKey = src.entityNameColKey;
            dst.additionalTextColKey = src.additionalTextColKey;
            dst.modalReAcceptTextColKey = src.modalReAcceptTextColKey;
            dst.customTosVersionColKey = src.customTosVersionColKey;
            dst.hasCustomPrivacyTermsColKey = src.hasCustomPrivacyTermsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, so every call to getExpectedObjectSchemaInfo
     * returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the Realm this proxy belongs to. They are set only in
     * realm$injectObjectContext.
     */
    private TosDetailColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this proxy. The field is null until injection, and the
     * early return in realm$injectObjectContext uses that null as its not-yet-injected test.
     */
    private ProxyState<TosDetail> proxyState;

    /**
     * Exposes the internal table name as a constant. It matches the name used for the schema
     * lookup and the builder in this class.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TosDetail";
    }

    /**
     * The body dereferences proxyState, so the object context must already be injected when it
     * runs. Because the field has no initialiser, a value assigned during superclass construction
     * is kept. Callers set BaseRealm.objectContext first and clear it afterwards, as
     * newProxyInstance does. Finishing construction here switches the setters from their
     * default-value path to the direct row-write path.
     */
    com_zalviren_carbon_model_entity_TosDetailRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so it must be filled on the same thread that constructs the
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry a TosDetailColumnInfo; any other ColumnInfo
        // subclass throws ClassCastException here.
        this.columnInfo = (TosDetailColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TosDetail>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write to the row at all;
        // see realmSet$privacyPolicyUrl.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$appId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.appIdColKey);
    }

    /**
     * The primary key can only be supplied when the row is created, as the createObjectInternal
     * and createRowWithPrimaryKey calls in this class do. During construction the call is dropped,
     * so a default assigned in the model never reaches the row. Afterwards every call throws, even
     * one passing the current value.
     */
    public void realmSet$appId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is ignored.
            return;
        }

        // This is a primary key field and it's already set
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so a Realm that is no longer usable reports that problem
        // instead of the primary key message.
        throw new RealmException("Primary key field 'appId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$privacyPolicyUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.privacyPolicyUrlColKey);
    }

    /**
     * Setter with two paths. During construction the value is written only when the context
     * accepted defaults, through the table with the final true marking it as a default value.
     * After construction the Realm is checked and the row written directly, null included, because
     * the column is nullable in the schema.
     */
    public void realmSet$privacyPolicyUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            // Every objectContext.set call in this class passes false for accepting defaults.
            // Wrapping an existing row therefore never lets a model default overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null needs its own call because setString takes a value. The string columns are
            // declared not required, so storing null is allowed.
            if (value == null) {
                row.getTable().setNull(columnInfo.privacyPolicyUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.privacyPolicyUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null split on the direct path: setNull for null, setString for anything else, an
        // empty string included.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.privacyPolicyUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.privacyPolicyUrlColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$termsOfServiceUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.termsOfServiceUrlColKey);
    }

    /**
     * Same two-path pattern as realmSet$privacyPolicyUrl, applied to the termsOfServiceUrl column.
     */
    public void realmSet$termsOfServiceUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.termsOfServiceUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.termsOfServiceUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.termsOfServiceUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.termsOfServiceUrlColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$entityName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.entityNameColKey);
    }

    /**
     * Same two-path pattern as realmSet$privacyPolicyUrl, applied to the entityName column.
     */
    public void realmSet$entityName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.entityNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.entityNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.entityNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.entityNameColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$additionalText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.additionalTextColKey);
    }

    /**
     * Same two-path pattern as realmSet$privacyPolicyUrl, applied to the additionalText column.
     */
    public void realmSet$additionalText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.additionalTextColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.additionalTextColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.additionalTextColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.additionalTextColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$modalReAcceptText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modalReAcceptTextColKey);
    }

    /**
     * Same two-path pattern as realmSet$privacyPolicyUrl, applied to the modalReAcceptText column.
     */
    public void realmSet$modalReAcceptText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modalReAcceptTextColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.modalReAcceptTextColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modalReAcceptTextColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.modalReAcceptTextColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$customTosVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customTosVersionColKey);
    }

    /**
     * Same two-path pattern as realmSet$privacyPolicyUrl, applied to the customTosVersion column.
     */
    public void realmSet$customTosVersion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customTosVersionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.customTosVersionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customTosVersionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customTosVersionColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$hasCustomPrivacyTerms() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasCustomPrivacyTermsColKey);
    }

    /**
     * No null branch: the parameter is primitive and the column is required, which matches the
     * JSON readers that throw when this field is null.
     */
    public void realmSet$hasCustomPrivacyTerms(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The final true marks a default value. It is written during construction only when
            // the context accepted defaults.
            row.getTable().setBoolean(columnInfo.hasCustomPrivacyTermsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the value goes straight to the row once the Realm has been checked.
        proxyState.getRow$realm().setBoolean(columnInfo.hasCustomPrivacyTermsColKey, (boolean) value);
    }

    /**
     * Describes the table this class expects, with flags in the order given in the comment below.
     * appId is the only primary key and is required. The six strings are neither indexed nor
     * required, so they are nullable, and the boolean is required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 8 matches the eight addPersistedProperty calls and the eight keys in
        // TosDetailColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TosDetail", false, 8, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("", "appId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "privacyPolicyUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "termsOfServiceUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "entityName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "additionalText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "modalReAcceptText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "customTosVersion", RealmFieldType.STRING, false, false, false);
        // The required flag means this cell can never be null, which is why both JSON readers
        // reject null for it.
        builder.addPersistedProperty("", "hasCustomPrivacyTerms", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built once at class initialisation.
        return expectedObjectSchemaInfo;
    }

    public static TosDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves the eight column keys against the given schema; see the TosDetailColumnInfo
        // constructor.
        return new TosDetailColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Same string as ClassNameHelper.INTERNAL_CLASS_NAME.
        return "TosDetail";
    }

    @SuppressWarnings("cast")
    public static TosDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zalviren_carbon_model_entity_TosDetailRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(TosDetail.class);
            // The column info comes from the Realm's schema, so the key matches the table looked
            // up on the line above.
            TosDetailColumnInfo columnInfo = (TosDetailColumnInfo) realm.getSchema().getColumnInfo(TosDetail.class);
            long pkColumnKey = columnInfo.appIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null appId skips the lookup and leaves rowIndex at NO_MATCH, so control falls
            // through to creation.
            if (!json.isNull("appId")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("appId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is cleared in finally, so a failure while constructing the proxy
                // does not leave this row set on the thread for the next proxy built there.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TosDetail.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no stored row has this appId.
        if (obj == null) {
            if (json.has("appId")) {
                // A JSON null appId is passed on as a null key to createObjectInternal rather than
                // rejected here.
                if (json.isNull("appId")) {
                    obj = (io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy) realm.createObjectInternal(TosDetail.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy) realm.createObjectInternal(TosDetail.class, json.getLong("appId"), true, excludeFields);
                }
            } else {
                // A JSON object without the appId key is rejected before any field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'appId'.");
            }
        }
        // has() tests presence and isNull() separates an explicit null, so each key has three
        // outcomes: absent is skipped, null is stored as null, and any other value is stored as
        // its string.
        if (json.has("privacyPolicyUrl")) {
            if (json.isNull("privacyPolicyUrl")) {
                // obj is a fully constructed proxy at this point, so these setters take the direct
                // row-write path and ignore the default-value flag.
                obj.realmSet$privacyPolicyUrl(null);
            } else {
                obj.realmSet$privacyPolicyUrl((String) json.getString("privacyPolicyUrl"));
            }
        }
        if (json.has("termsOfServiceUrl")) {
            if (json.isNull("termsOfServiceUrl")) {
                obj.realmSet$termsOfServiceUrl(null);
            } else {
                obj.realmSet$termsOfServiceUrl((String) json.getString("termsOfServiceUrl"));
            }
        }
        if (json.has("entityName")) {
            if (json.isNull("entityName")) {
                obj.realmSet$entityName(null);
            } else {
                obj.realmSet$entityName((String) json.getString("entityName"));
            }
        }
        if (json.has("additionalText")) {
            if (json.isNull("additionalText")) {
                obj.realmSet$additionalText(null);
            } else {
                obj.realmSet$additionalText((String) json.getString("additionalText"));
            }
        }
        if (json.has("modalReAcceptText")) {
            if (json.isNull("modalReAcceptText")) {
                obj.realmSet$modalReAcceptText(null);
            } else {
                obj.realmSet$modalReAcceptText((String) json.getString("modalReAcceptText"));
            }
        }
        if (json.has("customTosVersion")) {
            if (json.isNull("customTosVersion")) {
                obj.realmSet$customTosVersion(null);
            } else {
                obj.realmSet$customTosVersion((String) json.getString("customTosVersion"));
            }
        }
        // A null for this required boolean throws, but only after the six string fields above have
        // already been written to the row.
        if (json.has("hasCustomPrivacyTerms")) {
            if (json.isNull("hasCustomPrivacyTerms")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasCustomPrivacyTerms' to null.");
            } else {
                obj.realmSet$hasCustomPrivacyTerms((boolean) json.getBoolean("hasCustomPrivacyTerms"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static TosDetail createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain TosDetail, so the realmSet$ calls below resolve to TosDetail's own
        // methods rather than this class's overrides. No database write happens until the final
        // line.
        final TosDetail obj = new TosDetail();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("appId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader stands past this
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'appId' to null.");
                } else {
                    obj.realmSet$appId((long) reader.nextLong());
                }
                // Set only after a non-null value was read, because the null branch throws first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("privacyPolicyUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$privacyPolicyUrl(null);
                } else {
                    obj.realmSet$privacyPolicyUrl((String) reader.nextString());
                }
            } else if (name.equals("termsOfServiceUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$termsOfServiceUrl(null);
                } else {
                    obj.realmSet$termsOfServiceUrl((String) reader.nextString());
                }
            } else if (name.equals("entityName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$entityName(null);
                } else {
                    obj.realmSet$entityName((String) reader.nextString());
                }
            } else if (name.equals("additionalText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$additionalText(null);
                } else {
                    obj.realmSet$additionalText((String) reader.nextString());
                }
            } else if (name.equals("modalReAcceptText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$modalReAcceptText(null);
                } else {
                    obj.realmSet$modalReAcceptText((String) reader.nextString());
                }
            } else if (name.equals("customTosVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$customTosVersion(null);
                } else {
                    obj.realmSet$customTosVersion((String) reader.nextString());
                }
            } else if (name.equals("hasCustomPrivacyTerms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null boolean is rejected because the column is required.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasCustomPrivacyTerms' to null.");
                } else {
                    obj.realmSet$hasCustomPrivacyTerms((boolean) reader.nextBoolean());
                }
            } else {
                // skipValue consumes the whole value of an unknown key, nested arrays and objects
                // included, so parsing continues at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: a stream object {"entityName":"x"} is read completely and then rejected here,
        // so nothing is stored.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'appId'.");
        }
        // Hands the unmanaged object to the Realm, which inserts it or replaces the row with the
        // same appId. The managed result is returned, not obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed TosDetail for the given object. A live proxy from a Realm at the same path
     * is returned unchanged, and one from another thread is rejected. Otherwise the per-operation
     * cache is checked first. With update true, a stored row with the same appId is wrapped and
     * overwritten through update; in every other case copy inserts a new row.
     */
    public static TosDetail copyOrUpdate(Realm realm, TosDetailColumnInfo columnInfo, TosDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // is rejected whichever Realm file it belongs to.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        io.realm.BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one copy operation, so an
        // object met twice gets the same managed object back.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TosDetail) cachedRealmObject;
        }

        TosDetail realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TosDetail.class);
            long pkColumnKey = columnInfo.appIdColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$appId());
            // With no stored row for this appId, update mode falls back to creating one through
            // copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy();
                    // The wrapper is cached before update runs, so a later lookup of the same
                    // source object in this operation returns it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true and a stored row with appId 4 sends row 4 to update; update false,
        // or no row 4, sends the object to copy, which creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all eight fields of newObject, wraps it in a proxy and caches it
     * under newObject. Every field is passed to the builder, null strings included, so the new row
     * holds the source's values.
     */
    public static TosDetail copy(Realm realm, TosDetailColumnInfo columnInfo, TosDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TosDetail) cachedRealmObject;
        }

        Table table = realm.getTable(TosDetail.class);
        // The import flags are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.appIdColKey, newObject.realmGet$appId());
        builder.addString(columnInfo.privacyPolicyUrlColKey, newObject.realmGet$privacyPolicyUrl());
        builder.addString(columnInfo.termsOfServiceUrlColKey, newObject.realmGet$termsOfServiceUrl());
        builder.addString(columnInfo.entityNameColKey, newObject.realmGet$entityName());
        builder.addString(columnInfo.additionalTextColKey, newObject.realmGet$additionalText());
        builder.addString(columnInfo.modalReAcceptTextColKey, newObject.realmGet$modalReAcceptText());
        builder.addString(columnInfo.customTosVersionColKey, newObject.realmGet$customTosVersion());
        builder.addBoolean(columnInfo.hasCustomPrivacyTermsColKey, newObject.realmGet$hasCustomPrivacyTerms());

        // Create the underlying object and cache it
        com_zalviren_carbon_model_entity_TosDetailRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching under the source object lets later references to it in the same operation reuse
        // this row instead of creating another.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a new proxy. The column info comes from the Realm's schema,
     * defaults are refused (the false) and no fields are excluded. The thread-local context must
     * be set before the constructor runs because construction reads it, and it is cleared right
     * after so it does not carry over to the next proxy built on this thread.
     */
    static com_zalviren_carbon_model_entity_TosDetailRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TosDetail.class), false, Collections.<String>emptyList());
        io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy obj = new io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object with native table calls and returns its object key without building a
     * proxy. A managed object from a Realm at the same path returns its existing key. A stored row
     * with the same appId causes throwDuplicatePrimaryKeyException, so this method only adds rows.
     * Null strings are not written, while the boolean always is.
     */
    public static long insert(Realm realm, TosDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already stored in this Realm is not written again; its own key is
            // returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TosDetail.class);
        long tableNativePtr = table.getNativePtr();
        TosDetailColumnInfo columnInfo = (TosDetailColumnInfo) realm.getSchema().getColumnInfo(TosDetail.class);
        long pkColumnKey = columnInfo.appIdColKey;
        long rowIndex = Table.NO_MATCH;
        // Boxed copy of appId, handed to throwDuplicatePrimaryKeyException as the reported value
        // when the key already exists.
        Object primaryKeyValue = object.realmGet$appId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$appId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key set. The returned value addresses every cell
            // write below and is the method's result.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$appId());
        } else {
            // Example: inserting two unmanaged objects that both have appId 5 creates the row for
            // the first and throws here for the second.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source object is mapped to its row key before the field writes, so the caller's
        // cache holds the key even though no proxy is built.
        cache.put(object, rowIndex);
        String realmGet$privacyPolicyUrl = object.realmGet$privacyPolicyUrl();
        // Null strings are not written at all, so those cells keep whatever the new row starts
        // with.
        if (realmGet$privacyPolicyUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyUrlColKey, rowIndex, realmGet$privacyPolicyUrl, false);
        }
        String realmGet$termsOfServiceUrl = object.realmGet$termsOfServiceUrl();
        if (realmGet$termsOfServiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceUrlColKey, rowIndex, realmGet$termsOfServiceUrl, false);
        }
        String realmGet$entityName = object.realmGet$entityName();
        if (realmGet$entityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityNameColKey, rowIndex, realmGet$entityName, false);
        }
        String realmGet$additionalText = object.realmGet$additionalText();
        if (realmGet$additionalText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalTextColKey, rowIndex, realmGet$additionalText, false);
        }
        String realmGet$modalReAcceptText = object.realmGet$modalReAcceptText();
        if (realmGet$modalReAcceptText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modalReAcceptTextColKey, rowIndex, realmGet$modalReAcceptText, false);
        }
        String realmGet$customTosVersion = object.realmGet$customTosVersion();
        if (realmGet$customTosVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customTosVersionColKey, rowIndex, realmGet$customTosVersion, false);
        }
        // Written unconditionally because a primitive boolean has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCustomPrivacyTermsColKey, rowIndex, object.realmGet$hasCustomPrivacyTerms(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert, with one table and column-info lookup for the whole iterator. Objects
     * already a key in cache are skipped, and managed objects from this Realm are recorded with
     * their existing key instead of being written. A duplicate appId still throws, which ends the
     * loop with earlier objects already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TosDetail.class);
        long tableNativePtr = table.getNativePtr();
        TosDetailColumnInfo columnInfo = (TosDetailColumnInfo) realm.getSchema().getColumnInfo(TosDetail.class);
        long pkColumnKey = columnInfo.appIdColKey;
        TosDetail object = null;
        while (objects.hasNext()) {
            // Each element must be a TosDetail, and the casts below also require it to implement
            // the proxy interface; anything else throws ClassCastException.
            object = (TosDetail) objects.next();
            // An object already a key in cache was handled earlier in this operation and is not
            // written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Records the existing key so callers see every element of the iterator in
                        // cache, including those not written.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                // Values are read through
                // com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface, so the same code
                // handles unmanaged objects and proxies from other Realms.
                Object primaryKeyValue = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$appId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$appId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$appId());
                } else {
                    // As in the single-object insert, a stored row with this appId stops the batch
                    // with an exception.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$privacyPolicyUrl = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$privacyPolicyUrl();
                if (realmGet$privacyPolicyUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyUrlColKey, rowIndex, realmGet$privacyPolicyUrl, false);
                }
                String realmGet$termsOfServiceUrl = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$termsOfServiceUrl();
                if (realmGet$termsOfServiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceUrlColKey, rowIndex, realmGet$termsOfServiceUrl, false);
                }
                String realmGet$entityName = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$entityName();
                if (realmGet$entityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityNameColKey, rowIndex, realmGet$entityName, false);
                }
                String realmGet$additionalText = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$additionalText();
                if (realmGet$additionalText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.additionalTextColKey, rowIndex, realmGet$additionalText, false);
                }
                String realmGet$modalReAcceptText = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$modalReAcceptText();
                if (realmGet$modalReAcceptText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modalReAcceptTextColKey, rowIndex, realmGet$modalReAcceptText, false);
                }
                String realmGet$customTosVersion = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$customTosVersion();
                if (realmGet$customTosVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customTosVersionColKey, rowIndex, realmGet$customTosVersion, false);
                }
                // The boolean is written for every inserted object, whatever its value.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCustomPrivacyTermsColKey, rowIndex, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$hasCustomPrivacyTerms(), false);
            }
        }
    }

    /**
     * Upsert counterpart of insert: a stored row with the same appId is reused instead of
     * rejected, and every column is written. Null strings set the cell to null, which clears stale
     * values in a stored row. Example: a stored row 3 with entityName "A", upserted from an object
     * with appId 3 and entityName null, ends with entityName null.
     */
    public static long insertOrUpdate(Realm realm, TosDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TosDetail.class);
        long tableNativePtr = table.getNativePtr();
        TosDetailColumnInfo columnInfo = (TosDetailColumnInfo) realm.getSchema().getColumnInfo(TosDetail.class);
        long pkColumnKey = columnInfo.appIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$appId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$appId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when none has this appId; an existing one becomes the target
            // of the writes below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$appId());
        }
        cache.put(object, rowIndex);
        String realmGet$privacyPolicyUrl = object.realmGet$privacyPolicyUrl();
        if (realmGet$privacyPolicyUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyUrlColKey, rowIndex, realmGet$privacyPolicyUrl, false);
        } else {
            // Unlike insert, null is written explicitly because the target may be an existing row
            // that still holds an old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.privacyPolicyUrlColKey, rowIndex, false);
        }
        String realmGet$termsOfServiceUrl = object.realmGet$termsOfServiceUrl();
        if (realmGet$termsOfServiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceUrlColKey, rowIndex, realmGet$termsOfServiceUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.termsOfServiceUrlColKey, rowIndex, false);
        }
        String realmGet$entityName = object.realmGet$entityName();
        if (realmGet$entityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityNameColKey, rowIndex, realmGet$entityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityNameColKey, rowIndex, false);
        }
        String realmGet$additionalText = object.realmGet$additionalText();
        if (realmGet$additionalText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalTextColKey, rowIndex, realmGet$additionalText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionalTextColKey, rowIndex, false);
        }
        String realmGet$modalReAcceptText = object.realmGet$modalReAcceptText();
        if (realmGet$modalReAcceptText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modalReAcceptTextColKey, rowIndex, realmGet$modalReAcceptText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modalReAcceptTextColKey, rowIndex, false);
        }
        String realmGet$customTosVersion = object.realmGet$customTosVersion();
        if (realmGet$customTosVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customTosVersionColKey, rowIndex, realmGet$customTosVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customTosVersionColKey, rowIndex, false);
        }
        // The boolean always overwrites the stored value, since it has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCustomPrivacyTermsColKey, rowIndex, object.realmGet$hasCustomPrivacyTerms(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with one table lookup for the whole iterator. Cached objects
     * are skipped, and managed objects from this Realm are recorded with their existing key. Every
     * other object is upserted by appId with all eight columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TosDetail.class);
        long tableNativePtr = table.getNativePtr();
        TosDetailColumnInfo columnInfo = (TosDetailColumnInfo) realm.getSchema().getColumnInfo(TosDetail.class);
        long pkColumnKey = columnInfo.appIdColKey;
        TosDetail object = null;
        while (objects.hasNext()) {
            object = (TosDetail) objects.next();
            // Skipping cached objects keeps an object from being written twice when it appears
            // more than once in the same operation.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$appId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$appId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A row is created only when no stored row matches, so repeated appIds in the
                    // batch update one row instead of throwing.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$appId());
                }
                cache.put(object, rowIndex);
                String realmGet$privacyPolicyUrl = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$privacyPolicyUrl();
                if (realmGet$privacyPolicyUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyUrlColKey, rowIndex, realmGet$privacyPolicyUrl, false);
                } else {
                    // Clears the stored cell so a reused row does not keep an old URL.
                    Table.nativeSetNull(tableNativePtr, columnInfo.privacyPolicyUrlColKey, rowIndex, false);
                }
                String realmGet$termsOfServiceUrl = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$termsOfServiceUrl();
                if (realmGet$termsOfServiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceUrlColKey, rowIndex, realmGet$termsOfServiceUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.termsOfServiceUrlColKey, rowIndex, false);
                }
                String realmGet$entityName = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$entityName();
                if (realmGet$entityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityNameColKey, rowIndex, realmGet$entityName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityNameColKey, rowIndex, false);
                }
                String realmGet$additionalText = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$additionalText();
                if (realmGet$additionalText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.additionalTextColKey, rowIndex, realmGet$additionalText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.additionalTextColKey, rowIndex, false);
                }
                String realmGet$modalReAcceptText = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$modalReAcceptText();
                if (realmGet$modalReAcceptText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modalReAcceptTextColKey, rowIndex, realmGet$modalReAcceptText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modalReAcceptTextColKey, rowIndex, false);
                }
                String realmGet$customTosVersion = ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$customTosVersion();
                if (realmGet$customTosVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customTosVersionColKey, rowIndex, realmGet$customTosVersion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customTosVersionColKey, rowIndex, false);
                }
                // The boolean is written for every upserted object, replacing any stored value.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCustomPrivacyTermsColKey, rowIndex, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) object).realmGet$hasCustomPrivacyTerms(), false);
            }
        }
    }

    /**
     * Builds an unmanaged TosDetail holding the current values of a managed one. Null is returned
     * beyond maxDepth or for a null input. The cache keeps one copy per source object together
     * with the smallest depth at which it was reached. Example: cached at depth 2 and requested at
     * depth 1, the fields are copied again and minDepth becomes 1; requested at depth 3, the
     * cached copy is returned untouched.
     */
    public static TosDetail createDetachedCopy(TosDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TosDetail unmanagedObject;
        if (cachedObject == null) {
            // First time that we encounter this object during this session (i.e. not present in cache)
            unmanagedObject = new TosDetail();
            // Put the new unmanaged proxy to cache before setting its values so that we can resolve
            // any circular references later
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            // Another parent already asked for a copy of this object so we just return the cached reference
            if (currentDepth >= cachedObject.minDepth) {
                // The copy is returned as-is, without re-reading the source's fields.
                return (TosDetail) cachedObject.object;
            }
            // The current data in cache is outdated and will be updated with new state for better accuracy.
            unmanagedObject = (TosDetail) cachedObject.object;
            // update the min depth since the object now comes from a higher depth
            cachedObject.minDepth = currentDepth;
        }
        // Set properties values
        com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface unmanagedCopy = (com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) unmanagedObject;
        com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface realmSource = (com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) realmObject;
        com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface latestState = (com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) realmObject;
        // The cast requires realmObject to be a proxy; a plain TosDetail throws ClassCastException
        // here.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedCopy is a plain TosDetail, so this primary key setter is not the throwing one
        // defined in this class.
        unmanagedCopy.realmSet$appId(realmSource.realmGet$appId());
        unmanagedCopy.realmSet$privacyPolicyUrl(latestState.realmGet$privacyPolicyUrl());
        unmanagedCopy.realmSet$termsOfServiceUrl(latestState.realmGet$termsOfServiceUrl());
        unmanagedCopy.realmSet$entityName(latestState.realmGet$entityName());
        unmanagedCopy.realmSet$additionalText(latestState.realmGet$additionalText());
        unmanagedCopy.realmSet$modalReAcceptText(latestState.realmGet$modalReAcceptText());
        unmanagedCopy.realmSet$customTosVersion(latestState.realmGet$customTosVersion());
        // All eight fields are read from the managed source at this moment, so the copy reflects
        // the row's state when this method runs.
        unmanagedCopy.realmSet$hasCustomPrivacyTerms(latestState.realmGet$hasCustomPrivacyTerms());

        return unmanagedObject;
    }

    /**
     * Overwrites the stored row behind realmObject with every field of newObject, null strings
     * included, and returns realmObject. appId goes to the builder with the rest; copyOrUpdate
     * calls this only after finding a row with that same appId and wrapping it as realmObject.
     */
    static TosDetail update(Realm realm, TosDetailColumnInfo columnInfo, TosDetail realmObject, TosDetail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(TosDetail.class);
        // The import flags are handed to the builder unchanged, as in copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.appIdColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$appId());
        builder.addString(columnInfo.privacyPolicyUrlColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$privacyPolicyUrl());
        builder.addString(columnInfo.termsOfServiceUrlColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$termsOfServiceUrl());
        builder.addString(columnInfo.entityNameColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$entityName());
        builder.addString(columnInfo.additionalTextColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$additionalText());
        builder.addString(columnInfo.modalReAcceptTextColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$modalReAcceptText());
        builder.addString(columnInfo.customTosVersionColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$customTosVersion());
        builder.addBoolean(columnInfo.hasCustomPrivacyTermsColKey, ((com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface) newObject).realmGet$hasCustomPrivacyTerms());
        // Applies the collected values to the existing object instead of creating one, as
        // createNewObject does in copy.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TosDetail = proxy[");
        stringBuilder.append("{appId:");
        stringBuilder.append(realmGet$appId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{privacyPolicyUrl:");
        stringBuilder.append(realmGet$privacyPolicyUrl() != null ? realmGet$privacyPolicyUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{termsOfServiceUrl:");
        stringBuilder.append(realmGet$termsOfServiceUrl() != null ? realmGet$termsOfServiceUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityName:");
        stringBuilder.append(realmGet$entityName() != null ? realmGet$entityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalText:");
        stringBuilder.append(realmGet$additionalText() != null ? realmGet$additionalText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modalReAcceptText:");
        stringBuilder.append(realmGet$modalReAcceptText() != null ? realmGet$modalReAcceptText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customTosVersion:");
        stringBuilder.append(realmGet$customTosVersion() != null ? realmGet$customTosVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasCustomPrivacyTerms:");
        stringBuilder.append(realmGet$hasCustomPrivacyTerms());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Reads the injected state directly, so calling this on a proxy that was never injected
        // throws NullPointerException.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain TosDetail is never equal to a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_zalviren_carbon_model_entity_TosDetailRealmProxy aTosDetail = (com_zalviren_carbon_model_entity_TosDetailRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aTosDetail.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two handles on the same row taken from Realms at different versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTosDetail.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key is the last check: the same key in the same table and Realm version means
        // the same stored object.
        if (proxyState.getRow$realm().getObjectKey() != aTosDetail.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
