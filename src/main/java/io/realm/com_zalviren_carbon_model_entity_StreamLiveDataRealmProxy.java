/*
 * Maps the StreamLiveData model onto a Realm table that has a long primary key id, twelve nullable
 * string columns and three nullable boolean columns, and lets a managed instance read and write
 * those columns through its backing row instead of Java fields. Column keys are resolved once per
 * schema into StreamLiveDataColumnInfo, and that object is shared by the accessors and by the
 * static copy, insert and JSON helpers. A managed proxy can only be built while the thread's
 * BaseRealm object context holds a realm, a row and column info, because realm$injectObjectContext
 * reads them from there; so each creation path sets that context, constructs the proxy and then
 * clears it. Unmanaged objects reach the database through copyOrUpdate with OsObjectBuilder,
 * through insert and insertOrUpdate, which write straight to the native table, or through the two
 * JSON readers. createDetachedCopy goes the other way and turns a managed object back into a plain
 * one.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.StreamLiveData;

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
 * Managed subclass of StreamLiveData. Its realmGet$/realmSet$ overrides go to the backing row, not
 * to inherited fields, and equality depends on realm path, version, table and object key rather
 * than on field values.
 */
@SuppressWarnings("all")
public class com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy extends StreamLiveData
    implements RealmObjectProxy {

    /**
     * Holds the native column key for each of the 16 persisted properties. One instance per schema
     * is shared by every proxy of this class, so accessors can address row cells directly without
     * looking up columns by name on each call.
     */
    static final class StreamLiveDataColumnInfo extends ColumnInfo {

        /**
         * Key of the primary-key column. Besides the id accessors, the JSON, copyOrUpdate and
         * insert paths use it to search for an existing row with a given id.
         */
        long idColKey;
        long streamProviderTypeColKey;
        long urlColKey;
        long urlSecondaryColKey;
        long codeColKey;
        long webPlatformColKey;
        long isCcEnabledColKey;
        long ccProviderColKey;
        long ccDataColKey;
        long isTtsEnabledColKey;
        long ccWidgetTextCodeColKey;
        long ccWidgetAudioCodeColKey;
        long ecdnProviderColKey;
        long isEcdnEnabledColKey;
        long playerUrlColKey;
        long topicUIDColKey;

        /**
         * Resolves every key against the StreamLiveData entry of the given schema. The 16 passed
         * to super is the number of columns registered below, so adding a property means changing
         * this count, the field list, this constructor and copy together.
         */
        StreamLiveDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // The lookup uses the class name StreamLiveData, which has to match the name given in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName; otherwise no
            // object schema is found for the keys.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StreamLiveData");
            // Each call pairs the Java field name with the stored column name. Here both are
            // identical for every property, so no column is renamed in storage.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.streamProviderTypeColKey = addColumnDetails("streamProviderType", "streamProviderType", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.urlSecondaryColKey = addColumnDetails("urlSecondary", "urlSecondary", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.webPlatformColKey = addColumnDetails("webPlatform", "webPlatform", objectSchemaInfo);
            this.isCcEnabledColKey = addColumnDetails("isCcEnabled", "isCcEnabled", objectSchemaInfo);
            this.ccProviderColKey = addColumnDetails("ccProvider", "ccProvider", objectSchemaInfo);
            this.ccDataColKey = addColumnDetails("ccData", "ccData", objectSchemaInfo);
            this.isTtsEnabledColKey = addColumnDetails("isTtsEnabled", "isTtsEnabled", objectSchemaInfo);
            this.ccWidgetTextCodeColKey = addColumnDetails("ccWidgetTextCode", "ccWidgetTextCode", objectSchemaInfo);
            this.ccWidgetAudioCodeColKey = addColumnDetails("ccWidgetAudioCode", "ccWidgetAudioCode", objectSchemaInfo);
            this.ecdnProviderColKey = addColumnDetails("ecdnProvider", "ecdnProvider", objectSchemaInfo);
            this.isEcdnEnabledColKey = addColumnDetails("isEcdnEnabled", "isEcdnEnabled", objectSchemaInfo);
            this.playerUrlColKey = addColumnDetails("playerUrl", "playerUrl", objectSchemaInfo);
            this.topicUIDColKey = addColumnDetails("topicUID", "topicUID", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info. super deals with the base ColumnInfo state, and
         * copy(src, this) then fills in the 16 keys that belong to this subclass.
         */
        StreamLiveDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same keys. The mutable flag is only passed through
         * to the base class through the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StreamLiveDataColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments, so it only works between two StreamLiveDataColumnInfo instances;
         * any other ColumnInfo type raises ClassCastException. A key left out of this list would
         * stay at the Java default of 0 in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StreamLiveDataColumnInfo src = (StreamLiveDataColumnInfo) rawSrc;
            final StreamLiveDataColumnInfo dst = (StreamLiveDataColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.streamProviderTypeColKey = src.streamProviderTypeColKey;
            dst.urlColKey = src.urlColKey;
            dst.urlSecondaryColKey = src.urlSecondaryColKey;
            dst.codeColKey = src.codeColKey;
            dst.webPlatformColKey = src.webPlatformColKey;
            dst.isCcEnabledColKey = src.isCcEnabledColKey;
            dst.ccProviderColKey = src.ccProviderColKey;
            dst.ccDataColKey = src.ccDataColKey;
            dst.isTtsEnabledColKey = src.isTtsEnabledColKey;
            dst.ccWidgetTextCodeColKey = src.ccWidgetTextCodeColKey;
            dst.ccWidgetAudioCodeColKey = src.ccWidgetAudioCodeColKey;
            dst.ecdnProviderColKey = src.ecdnProviderColKey;
            dst.isEcdnEnabledColKey = src.isEcdnEnabledColKey;
            dst.playerUrlColKey = src.playerUrlColKey;
            dst.topicUIDColKey = src.topicUIDColKey;
        }
    }

    /**
     * Passed as the alias argument to every schema-builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Assigned from the object context in realm$injectObjectContext. Until then it is null, so any
     * accessor that runs before injection would fail when it dereferences a column key.
     */
    private StreamLiveDataColumnInfo columnInfo;
    /**
     * Carries the realm, the row and the construction flags for this proxy. Once it is non-null it
     * also marks that injection has already happened, which is what realm$injectObjectContext
     * tests first.
     */
    private ProxyState<StreamLiveData> proxyState;
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Package-private. Each creation path in this class first fills BaseRealm.objectContext so
     * that proxyState already exists when this body runs; the body then closes the construction
     * phase. Any setter call made before this point takes the isUnderConstruction branch of its
     * realmSet$ method.
     */
    com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context into this proxy: column info, realm, row, the
     * default-value flag and the excluded fields.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returning early once proxyState is set makes repeated calls harmless and keeps the state
        // from the first injection.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info, as every set call
        // in this class does through getColumnInfo(StreamLiveData.class) or a passed
        // StreamLiveDataColumnInfo.
        this.columnInfo = (StreamLiveDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StreamLiveData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction write into the row. newProxyInstance,
        // createOrUpdateUsingJsonObject and copyOrUpdate all pass false here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every accessor first calls checkIfValid so that a closed or unusable realm raises an error
     * instead of reading a stale row. The id cell is read as a long from the primary-key column.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction the value is dropped,
     * because the row was already created with its key; after construction any call throws
     * RealmException, even when the value equals the current one.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the throw, so a closed realm reports that problem instead
        // of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the cell as stored; a null cell comes back as a null String.
     */
    @SuppressWarnings("cast")
    public String realmGet$streamProviderType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streamProviderTypeColKey);
    }

    /**
     * Two paths. While under construction, the write goes through the Table with its final flag
     * true, and only if defaults are accepted. After construction, it goes through the Row once
     * checkIfValid has passed. In both paths null is stored as a real null via setNull.
     */
    public void realmSet$streamProviderType(String value) {
        if (proxyState.isUnderConstruction()) {
            // The creation paths in this class set acceptDefaultValue to false, so values assigned
            // during construction are dropped and the row keeps what the copy or JSON code writes.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row already exists at this point, so table-level writes address it by its object
            // key instead of going through the Row accessor.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streamProviderTypeColKey, row.getObjectKey(), true);
                return;
            }
            // The final true argument marks this as a default-value write, unlike the plain Row
            // setString used after construction.
            row.getTable().setString(columnInfo.streamProviderTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        // From here on the object is fully built, so a write to a closed realm is rejected before
        // the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streamProviderTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.streamProviderTypeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Same two-phase write as realmSet$streamProviderType, aimed at the url column. Null always
     * goes through setNull, never setString.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Stores null with the default flag set, matching the non-null branch below it.
                row.getTable().setNull(columnInfo.urlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction, a write to url only succeeds on a valid realm; checkIfValid throws
        // otherwise.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$urlSecondary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlSecondaryColKey);
    }

    /**
     * Same construction-time and post-construction branches as the other string setters, for
     * urlSecondary.
     */
    public void realmSet$urlSecondary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlSecondaryColKey, row.getObjectKey(), true);
                return;
            }
            // During construction this only runs when defaults are accepted, which the creation
            // paths in this class do not allow.
            row.getTable().setString(columnInfo.urlSecondaryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlSecondaryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlSecondaryColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeColKey);
    }

    /**
     * Writes the code column with the shared two-phase pattern. An empty string is stored as
     * given; only null becomes a null cell.
     */
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.codeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$webPlatform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webPlatformColKey);
    }

    /**
     * Two-phase setter for webPlatform. The under-construction branch writes through the Table
     * with the default flag, the later branch through the Row.
     */
    public void realmSet$webPlatform(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.webPlatformColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.webPlatformColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webPlatformColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.webPlatformColKey, value);
    }

    /**
     * The boolean columns are nullable, so isNull is checked first and a null cell is returned as
     * a null Boolean instead of being read with getBoolean.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isCcEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isCcEnabledColKey)) {
            return null;
        }

        // Reached only for a non-null cell; the primitive result is boxed into the Boolean return
        // value.
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCcEnabledColKey);
    }

    /**
     * Nullable boolean setter. A null value clears the cell and a non-null value is unboxed into
     * setBoolean, so true, false and null are three distinct stored states.
     */
    public void realmSet$isCcEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCcEnabledColKey, row.getObjectKey(), true);
                return;
            }
            // Auto-unboxing is safe here because the null case has already returned above.
            row.getTable().setBoolean(columnInfo.isCcEnabledColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isCcEnabledColKey);
            return;
        }
        // Post-construction write after checkIfValid; value is known to be non-null at this point.
        proxyState.getRow$realm().setBoolean(columnInfo.isCcEnabledColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ccProvider() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccProviderColKey);
    }

    /**
     * Two-phase setter for ccProvider, with null going through setNull in both phases.
     */
    public void realmSet$ccProvider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccProviderColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ccProviderColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccProviderColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ccProviderColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ccData() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccDataColKey);
    }

    /**
     * Two-phase setter for ccData. During construction it writes only when defaults are accepted.
     */
    public void realmSet$ccData(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccDataColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ccDataColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccDataColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ccDataColKey, value);
    }

    /**
     * Same null-first read as realmGet$isCcEnabled, for the isTtsEnabled column.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isTtsEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTtsEnabledColKey)) {
            return null;
        }

        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTtsEnabledColKey);
    }

    /**
     * Nullable boolean setter for isTtsEnabled; null clears the cell rather than storing false.
     */
    public void realmSet$isTtsEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTtsEnabledColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isTtsEnabledColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTtsEnabledColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isTtsEnabledColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ccWidgetTextCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccWidgetTextCodeColKey);
    }

    /**
     * Two-phase setter for ccWidgetTextCode, following the same branch order as the other string
     * columns.
     */
    public void realmSet$ccWidgetTextCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccWidgetTextCodeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ccWidgetTextCodeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccWidgetTextCodeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ccWidgetTextCodeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ccWidgetAudioCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccWidgetAudioCodeColKey);
    }

    /**
     * Two-phase setter for ccWidgetAudioCode; it is stored independently of ccWidgetTextCode.
     */
    public void realmSet$ccWidgetAudioCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccWidgetAudioCodeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ccWidgetAudioCodeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccWidgetAudioCodeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ccWidgetAudioCodeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ecdnProvider() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ecdnProviderColKey);
    }

    /**
     * Two-phase setter for ecdnProvider; null becomes a null cell in both phases.
     */
    public void realmSet$ecdnProvider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ecdnProviderColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ecdnProviderColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ecdnProviderColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ecdnProviderColKey, value);
    }

    /**
     * Null-first read for isEcdnEnabled, so an unset flag stays distinguishable from false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isEcdnEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isEcdnEnabledColKey)) {
            return null;
        }

        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEcdnEnabledColKey);
    }

    /**
     * Nullable boolean setter for isEcdnEnabled, using the same construction-time guard as the
     * others.
     */
    public void realmSet$isEcdnEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isEcdnEnabledColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isEcdnEnabledColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isEcdnEnabledColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isEcdnEnabledColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$playerUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.playerUrlColKey);
    }

    /**
     * Two-phase setter for playerUrl.
     */
    public void realmSet$playerUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.playerUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.playerUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playerUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.playerUrlColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$topicUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topicUIDColKey);
    }

    /**
     * Two-phase setter for topicUID; after construction it requires a valid realm.
     */
    public void realmSet$topicUID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topicUIDColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.topicUIDColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topicUIDColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topicUIDColKey, value);
    }

    /**
     * Describes the schema this proxy expects: class StreamLiveData, not embedded (false), with 16
     * persisted and 0 computed properties. The three flags per property are primary key, indexed
     * and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "StreamLiveData", false, 16, 0);
        // id is marked as primary key and required, so it is never null. It is also the only
        // property with any flag set.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // All false: not a primary key, not indexed and not required, so the column accepts null.
        // The same holds for every property after id.
        builder.addPersistedProperty(NO_ALIAS, "streamProviderType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "urlSecondary", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "webPlatform", RealmFieldType.STRING, false, false, false);
        // Stored as BOOLEAN but not required, which is why the Boolean accessors must handle a
        // null cell.
        builder.addPersistedProperty(NO_ALIAS, "isCcEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ccProvider", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ccData", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isTtsEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ccWidgetTextCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ccWidgetAudioCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ecdnProvider", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isEcdnEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "playerUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "topicUID", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the cached description built at class load rather than building a new one on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema. A new instance is returned on each call, so
     * callers that need sharing must keep the result themselves.
     */
    public static StreamLiveDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StreamLiveDataColumnInfo(schemaInfo);
    }

    /**
     * Name under which the class is stored; it matches the name used by the column info and the
     * expected schema.
     */
    public static String getSimpleClassName() {
        return "StreamLiveData";
    }

    /**
     * Exposes the same stored class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "StreamLiveData";
    }

    /**
     * Creates or updates a managed object from a JSONObject. With update true and a non-null id
     * that matches an existing row, that row is wrapped and overwritten; otherwise a new row is
     * created with the id taken from the JSON. Absent keys leave a column untouched, while keys
     * present with JSON null write null. Example: update true, row 5 exists, input
     * {"id":5,"url":null} clears url and keeps every other column.
     */
    @SuppressWarnings("cast")
    public static StreamLiveData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(StreamLiveData.class);
            long pkColumnKey = ((StreamLiveDataColumnInfo) realm.getSchema().getColumnInfo(StreamLiveData.class)).idColKey;
            // Starts as NO_MATCH, so a null id skips the lookup and falls through to creating a
            // new object.
            long objKey = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // findFirstLong returns NO_MATCH when no row holds this id, which also leads to
                // creation below.
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally clears the thread's object context even if construction fails, so
                // the next proxy built on this thread cannot pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(StreamLiveData.class), false, Collections.<String> emptyList());
                    obj = new com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the id was null, or when no row matched the id.
        if (obj == null) {
            // Only a missing id key throws here. An explicit JSON null passes this check and is
            // handed to createObjectInternal as null.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }

            // Creates the row with its primary key, so realmSet$id is never needed afterwards and
            // would throw anyway.
            obj = (com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy) realm.createObjectInternal(StreamLiveData.class, json.isNull("id") ? null : json.getLong("id"), true, excludeFields);

        }
        // Each column is written only when its key is present, and every setter writes to the row
        // immediately. If a later getString or getBoolean throws JSONException, the columns
        // written before it keep their new values.
        if (json.has("streamProviderType")) {
            if (json.isNull("streamProviderType")) {
                obj.realmSet$streamProviderType(null);
            } else {
                obj.realmSet$streamProviderType((String) json.getString("streamProviderType"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                obj.realmSet$url(null);
            } else {
                obj.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("urlSecondary")) {
            if (json.isNull("urlSecondary")) {
                obj.realmSet$urlSecondary(null);
            } else {
                obj.realmSet$urlSecondary((String) json.getString("urlSecondary"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                obj.realmSet$code(null);
            } else {
                obj.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("webPlatform")) {
            if (json.isNull("webPlatform")) {
                obj.realmSet$webPlatform(null);
            } else {
                obj.realmSet$webPlatform((String) json.getString("webPlatform"));
            }
        }
        if (json.has("isCcEnabled")) {
            if (json.isNull("isCcEnabled")) {
                obj.realmSet$isCcEnabled(null);
            } else {
                // getBoolean throws JSONException when the value cannot be read as a boolean; the
                // cast only unboxes the result.
                obj.realmSet$isCcEnabled((boolean) json.getBoolean("isCcEnabled"));
            }
        }
        if (json.has("ccProvider")) {
            if (json.isNull("ccProvider")) {
                obj.realmSet$ccProvider(null);
            } else {
                obj.realmSet$ccProvider((String) json.getString("ccProvider"));
            }
        }
        if (json.has("ccData")) {
            if (json.isNull("ccData")) {
                obj.realmSet$ccData(null);
            } else {
                obj.realmSet$ccData((String) json.getString("ccData"));
            }
        }
        if (json.has("isTtsEnabled")) {
            if (json.isNull("isTtsEnabled")) {
                obj.realmSet$isTtsEnabled(null);
            } else {
                obj.realmSet$isTtsEnabled((boolean) json.getBoolean("isTtsEnabled"));
            }
        }
        if (json.has("ccWidgetTextCode")) {
            if (json.isNull("ccWidgetTextCode")) {
                obj.realmSet$ccWidgetTextCode(null);
            } else {
                obj.realmSet$ccWidgetTextCode((String) json.getString("ccWidgetTextCode"));
            }
        }
        if (json.has("ccWidgetAudioCode")) {
            if (json.isNull("ccWidgetAudioCode")) {
                obj.realmSet$ccWidgetAudioCode(null);
            } else {
                obj.realmSet$ccWidgetAudioCode((String) json.getString("ccWidgetAudioCode"));
            }
        }
        if (json.has("ecdnProvider")) {
            if (json.isNull("ecdnProvider")) {
                obj.realmSet$ecdnProvider(null);
            } else {
                obj.realmSet$ecdnProvider((String) json.getString("ecdnProvider"));
            }
        }
        if (json.has("isEcdnEnabled")) {
            if (json.isNull("isEcdnEnabled")) {
                obj.realmSet$isEcdnEnabled(null);
            } else {
                obj.realmSet$isEcdnEnabled((boolean) json.getBoolean("isEcdnEnabled"));
            }
        }
        if (json.has("playerUrl")) {
            if (json.isNull("playerUrl")) {
                obj.realmSet$playerUrl(null);
            } else {
                obj.realmSet$playerUrl((String) json.getString("playerUrl"));
            }
        }
        if (json.has("topicUID")) {
            if (json.isNull("topicUID")) {
                obj.realmSet$topicUID(null);
            } else {
                obj.realmSet$topicUID((String) json.getString("topicUID"));
            }
        }
        // The returned object is managed by realm in every branch, whether it was found or
        // created.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged StreamLiveData, then stores it with
     * copyToRealmOrUpdate, so an existing row with the same id is overwritten. Unknown keys are
     * skipped. A null id throws at once, while a missing id throws only after the whole object has
     * been consumed.
     */
    @SuppressWarnings("cast")
    public static StreamLiveData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged instance, not this proxy, so these setters only fill its fields and
        // nothing reaches the realm before copyToRealmOrUpdate.
        final StreamLiveData obj = new StreamLiveData();
        // Records whether an id was seen, because the loop accepts keys in any order and the check
        // can only happen after endObject.
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is needed because a null token must be consumed with skipValue; calling
                // nextLong or nextString on it would fail.
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null token before throwing, so the reader is positioned after
                    // the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong throws if the token cannot be read as a long; a repeated id key
                    // simply overwrites the earlier value.
                    obj.realmSet$id((long) reader.nextLong());
                    hasId = true;
                }
            } else if (name.equals("streamProviderType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Setting null explicitly means a JSON null and a missing key both end as null
                    // on this new object.
                    obj.realmSet$streamProviderType(null);
                } else {
                    obj.realmSet$streamProviderType((String) reader.nextString());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$url(null);
                } else {
                    obj.realmSet$url((String) reader.nextString());
                }
            } else if (name.equals("urlSecondary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$urlSecondary(null);
                } else {
                    obj.realmSet$urlSecondary((String) reader.nextString());
                }
            } else if (name.equals("code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$code(null);
                } else {
                    obj.realmSet$code((String) reader.nextString());
                }
            } else if (name.equals("webPlatform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$webPlatform(null);
                } else {
                    obj.realmSet$webPlatform((String) reader.nextString());
                }
            } else if (name.equals("isCcEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isCcEnabled(null);
                } else {
                    // nextBoolean fails on a token that is not a JSON boolean; the cast only
                    // unboxes the result.
                    obj.realmSet$isCcEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ccProvider")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$ccProvider(null);
                } else {
                    obj.realmSet$ccProvider((String) reader.nextString());
                }
            } else if (name.equals("ccData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$ccData(null);
                } else {
                    obj.realmSet$ccData((String) reader.nextString());
                }
            } else if (name.equals("isTtsEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isTtsEnabled(null);
                } else {
                    obj.realmSet$isTtsEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ccWidgetTextCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$ccWidgetTextCode(null);
                } else {
                    obj.realmSet$ccWidgetTextCode((String) reader.nextString());
                }
            } else if (name.equals("ccWidgetAudioCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$ccWidgetAudioCode(null);
                } else {
                    obj.realmSet$ccWidgetAudioCode((String) reader.nextString());
                }
            } else if (name.equals("ecdnProvider")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$ecdnProvider(null);
                } else {
                    obj.realmSet$ecdnProvider((String) reader.nextString());
                }
            } else if (name.equals("isEcdnEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isEcdnEnabled(null);
                } else {
                    obj.realmSet$isEcdnEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("playerUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$playerUrl(null);
                } else {
                    obj.realmSet$playerUrl((String) reader.nextString());
                }
            } else if (name.equals("topicUID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$topicUID(null);
                } else {
                    obj.realmSet$topicUID((String) reader.nextString());
                }
            } else {
                // skipValue discards the whole value of an unknown key, including any nested
                // object or array, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the reader has consumed the full object even when the id is
        // missing.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Because this is copyToRealmOrUpdate, the row whose id matches is overwritten in full,
        // including columns the JSON omitted, which stay null on the new object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The object context must be set before the constructor
     * runs and cleared afterwards; that is the order these three steps keep.
     */
    static com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StreamLiveData.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy obj = new com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy();
        // Clearing prevents a later construction on this thread from reusing this row and realm.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed StreamLiveData for object. A live proxy owned by another thread throws,
     * and a proxy already in a realm at the same path is returned unchanged. Otherwise the cache
     * makes one source map to one managed object within a call, and with update true an existing
     * row with the same id is overwritten through update; in every other case copy creates a new
     * row.
     */
    public static StreamLiveData copyOrUpdate(Realm realm, StreamLiveDataColumnInfo columnInfo, StreamLiveData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and unmanaged objects skip this block. A managed object from a realm at a
        // different path also passes through it and gets copied below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path on the same thread means the object already lives in this realm, so no
            // copy is needed.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache lookup uses the source object as key, so the same source seen twice in one
        // operation yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StreamLiveData) cachedRealmObject;
        }

        com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StreamLiveData.class);
            // Looks up the row by the source's id. For a row with id 42 this returns that row's
            // object key, or NO_MATCH if no row has 42.
            long objKey = table.findFirstLong(columnInfo.idColKey, object.realmGet$id());
            if (objKey == Table.NO_MATCH) {
                // No matching row: the call falls back to copy, which still receives the original
                // update flag.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy();
                    // Cached before update runs so that any later lookup of the same source within
                    // this operation finds this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update rewrites the existing row; copy inserts a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all 16 values of newObject in one OsObjectBuilder step, wraps it with
     * newProxyInstance and caches it under the source object. Null strings and Booleans are passed
     * to the builder as they are.
     */
    public static StreamLiveData copy(Realm realm, StreamLiveDataColumnInfo columnInfo, StreamLiveData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cached result means this source was already copied in the current operation, so no
        // second row is created.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StreamLiveData) cachedRealmObject;
        }

        Table table = realm.getTable(StreamLiveData.class);
        // flags are passed straight to the builder and control how it applies the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.streamProviderTypeColKey, newObject.realmGet$streamProviderType());
        builder.addString(columnInfo.urlColKey, newObject.realmGet$url());
        builder.addString(columnInfo.urlSecondaryColKey, newObject.realmGet$urlSecondary());
        builder.addString(columnInfo.codeColKey, newObject.realmGet$code());
        builder.addString(columnInfo.webPlatformColKey, newObject.realmGet$webPlatform());
        builder.addBoolean(columnInfo.isCcEnabledColKey, newObject.realmGet$isCcEnabled());
        builder.addString(columnInfo.ccProviderColKey, newObject.realmGet$ccProvider());
        builder.addString(columnInfo.ccDataColKey, newObject.realmGet$ccData());
        builder.addBoolean(columnInfo.isTtsEnabledColKey, newObject.realmGet$isTtsEnabled());
        builder.addString(columnInfo.ccWidgetTextCodeColKey, newObject.realmGet$ccWidgetTextCode());
        builder.addString(columnInfo.ccWidgetAudioCodeColKey, newObject.realmGet$ccWidgetAudioCode());
        builder.addString(columnInfo.ecdnProviderColKey, newObject.realmGet$ecdnProvider());
        builder.addBoolean(columnInfo.isEcdnEnabledColKey, newObject.realmGet$isEcdnEnabled());
        builder.addString(columnInfo.playerUrlColKey, newObject.realmGet$playerUrl());
        builder.addString(columnInfo.topicUIDColKey, newObject.realmGet$topicUID());

        // createNewObject returns the new row, which newProxyInstance wraps with this class's
        // column info taken from the schema.
        com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes object straight to the native table without creating a proxy and returns the row's
     * object key. An object already managed by a realm at the same path just returns its existing
     * key. A row with an id that is already taken goes to throwDuplicatePrimaryKeyException, and
     * null fields are not written at all.
     */
    public static long insert(Realm realm, StreamLiveData object, Map<RealmModel,Long> cache) {
        // Same-path managed objects are already stored, so their key is returned and nothing is
        // written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(StreamLiveData.class);
        // The native pointer is fetched once and reused for every cell write below.
        long tableNativePtr = table.getNativePtr();
        StreamLiveDataColumnInfo columnInfo = (StreamLiveDataColumnInfo) realm.getSchema().getColumnInfo(StreamLiveData.class);
        long pkColumnKey = columnInfo.idColKey;
        Number value = (Long) object.realmGet$id();
        // nativeFindFirstInt searches the id column; a hit means the id is already in use.
        long objKey = (value == null) ? Table.NO_MATCH : Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (objKey == Table.NO_MATCH) {
            // Creates the row with its primary key set, so the key is in place before any other
            // column is written.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // An id that already exists is a duplicate for a plain insert; unlike insertOrUpdate,
            // the existing row is not reused.
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Maps the source to its row key so that the iterator variant can skip the same object if
        // it appears again.
        cache.put(object, objKey);
        String realmGet$streamProviderType = object.realmGet$streamProviderType();
        if (realmGet$streamProviderType != null) {
            // The final false marks an ordinary write, not a default value. A null field skips the
            // write instead of calling nativeSetNull.
            Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, objKey, realmGet$streamProviderType, false);
        }
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
        }
        String realmGet$urlSecondary = object.realmGet$urlSecondary();
        if (realmGet$urlSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, objKey, realmGet$urlSecondary, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, objKey, realmGet$code, false);
        }
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, objKey, realmGet$webPlatform, false);
        }
        Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
        if (realmGet$isCcEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, objKey, realmGet$isCcEnabled, false);
        }
        String realmGet$ccProvider = object.realmGet$ccProvider();
        if (realmGet$ccProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, objKey, realmGet$ccProvider, false);
        }
        String realmGet$ccData = object.realmGet$ccData();
        if (realmGet$ccData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, objKey, realmGet$ccData, false);
        }
        Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
        if (realmGet$isTtsEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, objKey, realmGet$isTtsEnabled, false);
        }
        String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
        if (realmGet$ccWidgetTextCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, objKey, realmGet$ccWidgetTextCode, false);
        }
        String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
        if (realmGet$ccWidgetAudioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, objKey, realmGet$ccWidgetAudioCode, false);
        }
        String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
        if (realmGet$ecdnProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, objKey, realmGet$ecdnProvider, false);
        }
        Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
        if (realmGet$isEcdnEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, objKey, realmGet$isEcdnEnabled, false);
        }
        String realmGet$playerUrl = object.realmGet$playerUrl();
        if (realmGet$playerUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, objKey, realmGet$playerUrl, false);
        }
        String realmGet$topicUID = object.realmGet$topicUID();
        if (realmGet$topicUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, objKey, realmGet$topicUID, false);
        }
        // The key of the newly created row, which callers can use to address it without a proxy.
        return objKey;
    }

    /**
     * Applies the single-object insert to each element, but fetches the table, native pointer and
     * column info only once. Objects already in cache are skipped, so an instance repeated in the
     * iterator is written once; two different instances with the same id still hit the duplicate
     * check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StreamLiveData.class);
        long tableNativePtr = table.getNativePtr();
        StreamLiveDataColumnInfo columnInfo = (StreamLiveDataColumnInfo) realm.getSchema().getColumnInfo(StreamLiveData.class);
        long pkColumnKey = columnInfo.idColKey;
        StreamLiveData object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException for an element that is not a StreamLiveData.
            object = (StreamLiveData) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A same-path managed object is recorded with its existing key so that later
                // repeats of it are skipped.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            Number value = (Long) object.realmGet$id();
            long objKey = (value == null) ? Table.NO_MATCH : Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            if (objKey == Table.NO_MATCH) {
                // New row for an unused id; the optional columns below are then filled only where
                // the source is non-null.
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                // Duplicate ids stop the batch at this element, leaving the elements before it
                // already written.
                Table.throwDuplicatePrimaryKeyException(value);
            }
            cache.put(object, objKey);
            String realmGet$streamProviderType = object.realmGet$streamProviderType();
            if (realmGet$streamProviderType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, objKey, realmGet$streamProviderType, false);
            }
            String realmGet$url = object.realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
            }
            String realmGet$urlSecondary = object.realmGet$urlSecondary();
            if (realmGet$urlSecondary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, objKey, realmGet$urlSecondary, false);
            }
            String realmGet$code = object.realmGet$code();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, objKey, realmGet$code, false);
            }
            String realmGet$webPlatform = object.realmGet$webPlatform();
            if (realmGet$webPlatform != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, objKey, realmGet$webPlatform, false);
            }
            Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
            if (realmGet$isCcEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, objKey, realmGet$isCcEnabled, false);
            }
            String realmGet$ccProvider = object.realmGet$ccProvider();
            if (realmGet$ccProvider != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, objKey, realmGet$ccProvider, false);
            }
            String realmGet$ccData = object.realmGet$ccData();
            if (realmGet$ccData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, objKey, realmGet$ccData, false);
            }
            Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
            if (realmGet$isTtsEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, objKey, realmGet$isTtsEnabled, false);
            }
            String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
            if (realmGet$ccWidgetTextCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, objKey, realmGet$ccWidgetTextCode, false);
            }
            String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
            if (realmGet$ccWidgetAudioCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, objKey, realmGet$ccWidgetAudioCode, false);
            }
            String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
            if (realmGet$ecdnProvider != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, objKey, realmGet$ecdnProvider, false);
            }
            Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
            if (realmGet$isEcdnEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, objKey, realmGet$isEcdnEnabled, false);
            }
            String realmGet$playerUrl = object.realmGet$playerUrl();
            if (realmGet$playerUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, objKey, realmGet$playerUrl, false);
            }
            String realmGet$topicUID = object.realmGet$topicUID();
            if (realmGet$topicUID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, objKey, realmGet$topicUID, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of rejected, and every
     * column is written. A null source value is written as null, so stale values on a reused row
     * are cleared. Example: row 7 holds url "a" and the source with id 7 has url null, so after
     * the call url is null.
     */
    public static long insertOrUpdate(Realm realm, StreamLiveData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(StreamLiveData.class);
        long tableNativePtr = table.getNativePtr();
        StreamLiveDataColumnInfo columnInfo = (StreamLiveDataColumnInfo) realm.getSchema().getColumnInfo(StreamLiveData.class);
        long pkColumnKey = columnInfo.idColKey;
        long objKey = Table.NO_MATCH;
        Number value = (Long) object.realmGet$id();
        if (value != null) {
            // A match means the existing row is overwritten in place; no duplicate error is raised
            // on this path.
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long)object.realmGet$id());
        }
        if (objKey == Table.NO_MATCH) {
            // Only reached when no row has this id, so a new row is created with it.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, objKey);
        String realmGet$streamProviderType = object.realmGet$streamProviderType();
        if (realmGet$streamProviderType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, objKey, realmGet$streamProviderType, false);
        } else {
            // This else is what separates insertOrUpdate from insert: without it, a reused row
            // would keep its old streamProviderType.
            Table.nativeSetNull(tableNativePtr, columnInfo.streamProviderTypeColKey, objKey, false);
        }
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, objKey, false);
        }
        String realmGet$urlSecondary = object.realmGet$urlSecondary();
        if (realmGet$urlSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, objKey, realmGet$urlSecondary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlSecondaryColKey, objKey, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, objKey, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, objKey, false);
        }
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, objKey, realmGet$webPlatform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, objKey, false);
        }
        Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
        if (realmGet$isCcEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, objKey, realmGet$isCcEnabled, false);
        } else {
            // Clearing the Boolean cell keeps a null flag null on a reused row instead of leaving
            // an old true or false.
            Table.nativeSetNull(tableNativePtr, columnInfo.isCcEnabledColKey, objKey, false);
        }
        String realmGet$ccProvider = object.realmGet$ccProvider();
        if (realmGet$ccProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, objKey, realmGet$ccProvider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccProviderColKey, objKey, false);
        }
        String realmGet$ccData = object.realmGet$ccData();
        if (realmGet$ccData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, objKey, realmGet$ccData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccDataColKey, objKey, false);
        }
        Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
        if (realmGet$isTtsEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, objKey, realmGet$isTtsEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTtsEnabledColKey, objKey, false);
        }
        String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
        if (realmGet$ccWidgetTextCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, objKey, realmGet$ccWidgetTextCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, objKey, false);
        }
        String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
        if (realmGet$ccWidgetAudioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, objKey, realmGet$ccWidgetAudioCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, objKey, false);
        }
        String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
        if (realmGet$ecdnProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, objKey, realmGet$ecdnProvider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ecdnProviderColKey, objKey, false);
        }
        Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
        if (realmGet$isEcdnEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, objKey, realmGet$isEcdnEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isEcdnEnabledColKey, objKey, false);
        }
        String realmGet$playerUrl = object.realmGet$playerUrl();
        if (realmGet$playerUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, objKey, realmGet$playerUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playerUrlColKey, objKey, false);
        }
        String realmGet$topicUID = object.realmGet$topicUID();
        if (realmGet$topicUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, objKey, realmGet$topicUID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topicUIDColKey, objKey, false);
        }
        // Returns the key of the reused or newly created row.
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same caching and same-path shortcuts as the batch
     * insert. Two different instances with the same id both update one row, and the later one
     * wins.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StreamLiveData.class);
        long tableNativePtr = table.getNativePtr();
        StreamLiveDataColumnInfo columnInfo = (StreamLiveDataColumnInfo) realm.getSchema().getColumnInfo(StreamLiveData.class);
        long pkColumnKey = columnInfo.idColKey;
        StreamLiveData object = null;
        while (objects.hasNext()) {
            object = (StreamLiveData) objects.next();
            // Objects already handled in this batch or an earlier one that shares cache are
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = Table.NO_MATCH;
            Number value = (Long) object.realmGet$id();
            if (value != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (objKey == Table.NO_MATCH) {
                // Creates a row only for an unused id; otherwise the row found above is
                // overwritten.
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, objKey);
            String realmGet$streamProviderType = object.realmGet$streamProviderType();
            if (realmGet$streamProviderType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, objKey, realmGet$streamProviderType, false);
            } else {
                // Null is written explicitly so that a reused row loses its old value.
                Table.nativeSetNull(tableNativePtr, columnInfo.streamProviderTypeColKey, objKey, false);
            }
            String realmGet$url = object.realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, objKey, false);
            }
            String realmGet$urlSecondary = object.realmGet$urlSecondary();
            if (realmGet$urlSecondary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, objKey, realmGet$urlSecondary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlSecondaryColKey, objKey, false);
            }
            String realmGet$code = object.realmGet$code();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, objKey, realmGet$code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, objKey, false);
            }
            String realmGet$webPlatform = object.realmGet$webPlatform();
            if (realmGet$webPlatform != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, objKey, realmGet$webPlatform, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, objKey, false);
            }
            Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
            if (realmGet$isCcEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, objKey, realmGet$isCcEnabled, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isCcEnabledColKey, objKey, false);
            }
            String realmGet$ccProvider = object.realmGet$ccProvider();
            if (realmGet$ccProvider != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, objKey, realmGet$ccProvider, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ccProviderColKey, objKey, false);
            }
            String realmGet$ccData = object.realmGet$ccData();
            if (realmGet$ccData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, objKey, realmGet$ccData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ccDataColKey, objKey, false);
            }
            Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
            if (realmGet$isTtsEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, objKey, realmGet$isTtsEnabled, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isTtsEnabledColKey, objKey, false);
            }
            String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
            if (realmGet$ccWidgetTextCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, objKey, realmGet$ccWidgetTextCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, objKey, false);
            }
            String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
            if (realmGet$ccWidgetAudioCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, objKey, realmGet$ccWidgetAudioCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, objKey, false);
            }
            String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
            if (realmGet$ecdnProvider != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, objKey, realmGet$ecdnProvider, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ecdnProviderColKey, objKey, false);
            }
            Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
            if (realmGet$isEcdnEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, objKey, realmGet$isEcdnEnabled, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isEcdnEnabledColKey, objKey, false);
            }
            String realmGet$playerUrl = object.realmGet$playerUrl();
            if (realmGet$playerUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, objKey, realmGet$playerUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.playerUrlColKey, objKey, false);
            }
            String realmGet$topicUID = object.realmGet$topicUID();
            if (realmGet$topicUID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, objKey, realmGet$topicUID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.topicUIDColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged StreamLiveData holding the managed object's values. It returns null past
     * maxDepth or for null input. The cache, keyed by the managed object, gives one copy per
     * source: an entry reached again at the same or a deeper level is returned as is, and one
     * reached at a shallower level is refilled and its minDepth lowered. Example: cached at depth
     * 2 and met at depth 1, it is refilled and minDepth becomes 1; met at depth 3, the cached copy
     * is returned.
     */
    public static StreamLiveData createDetachedCopy(StreamLiveData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth above the limit yields null, which is how callers cut off deep copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StreamLiveData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StreamLiveData();
            // Registered before the fields are filled, so any later lookup of the same source in
            // this operation finds this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (StreamLiveData)cachedObject.object;
            }
            unmanagedObject = (StreamLiveData)cachedObject.object;
            // Lowering minDepth means later visits at depth 1 or deeper return this copy without
            // refilling it.
            cachedObject.minDepth = currentDepth;
        }
        // Both objects are used through the proxy interface so that realmGet$/realmSet$ can be
        // called on the managed source and on the plain copy alike.
        com_zalviren_carbon_model_entity_StreamLiveDataRealmProxyInterface unmanagedCopy = (com_zalviren_carbon_model_entity_StreamLiveDataRealmProxyInterface) unmanagedObject;
        com_zalviren_carbon_model_entity_StreamLiveDataRealmProxyInterface realmSource = (com_zalviren_carbon_model_entity_StreamLiveDataRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Setting id is allowed here because the target is unmanaged; on a managed proxy the same
        // call would throw.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$streamProviderType(realmSource.realmGet$streamProviderType());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$urlSecondary(realmSource.realmGet$urlSecondary());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$webPlatform(realmSource.realmGet$webPlatform());
        unmanagedCopy.realmSet$isCcEnabled(realmSource.realmGet$isCcEnabled());
        unmanagedCopy.realmSet$ccProvider(realmSource.realmGet$ccProvider());
        unmanagedCopy.realmSet$ccData(realmSource.realmGet$ccData());
        unmanagedCopy.realmSet$isTtsEnabled(realmSource.realmGet$isTtsEnabled());
        unmanagedCopy.realmSet$ccWidgetTextCode(realmSource.realmGet$ccWidgetTextCode());
        unmanagedCopy.realmSet$ccWidgetAudioCode(realmSource.realmGet$ccWidgetAudioCode());
        unmanagedCopy.realmSet$ecdnProvider(realmSource.realmGet$ecdnProvider());
        unmanagedCopy.realmSet$isEcdnEnabled(realmSource.realmGet$isEcdnEnabled());
        unmanagedCopy.realmSet$playerUrl(realmSource.realmGet$playerUrl());
        unmanagedCopy.realmSet$topicUID(realmSource.realmGet$topicUID());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row with newObject's values, nulls included, through
     * updateExistingTopLevelObject, and returns realmObject, the proxy already wrapping that row.
     * The id written is the one copyOrUpdate used to find this row, so it is unchanged.
     */
    static StreamLiveData update(Realm realm, StreamLiveDataColumnInfo columnInfo, StreamLiveData realmObject, StreamLiveData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(StreamLiveData.class);
        // flags come from the caller of copyOrUpdate and are passed on unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.streamProviderTypeColKey, newObject.realmGet$streamProviderType());
        builder.addString(columnInfo.urlColKey, newObject.realmGet$url());
        builder.addString(columnInfo.urlSecondaryColKey, newObject.realmGet$urlSecondary());
        builder.addString(columnInfo.codeColKey, newObject.realmGet$code());
        builder.addString(columnInfo.webPlatformColKey, newObject.realmGet$webPlatform());
        builder.addBoolean(columnInfo.isCcEnabledColKey, newObject.realmGet$isCcEnabled());
        builder.addString(columnInfo.ccProviderColKey, newObject.realmGet$ccProvider());
        builder.addString(columnInfo.ccDataColKey, newObject.realmGet$ccData());
        builder.addBoolean(columnInfo.isTtsEnabledColKey, newObject.realmGet$isTtsEnabled());
        builder.addString(columnInfo.ccWidgetTextCodeColKey, newObject.realmGet$ccWidgetTextCode());
        builder.addString(columnInfo.ccWidgetAudioCodeColKey, newObject.realmGet$ccWidgetAudioCode());
        builder.addString(columnInfo.ecdnProviderColKey, newObject.realmGet$ecdnProvider());
        builder.addBoolean(columnInfo.isEcdnEnabledColKey, newObject.realmGet$isEcdnEnabled());
        builder.addString(columnInfo.playerUrlColKey, newObject.realmGet$playerUrl());
        builder.addString(columnInfo.topicUIDColKey, newObject.realmGet$topicUID());

        // Nothing is written until this call, which applies all 16 collected values in one step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lets the static helpers reach the realm and row of a managed object without knowing its
     * concrete proxy class.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from realm path, table name and object key, all of which equals also compares, so
     * two proxies of the same row in the same file hash alike. Worked example: start at 17, then
     * 31*17 + hash(path), then 31*that + hash(table), then 31*that + the folded key; a key of 5
     * folds to 5 because its high 32 bits are zero.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves of the 64-bit key, then truncation to int, so both halves
        // affect the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share class, realm path, frozen state, realm version,
     * table name and object key. Comparing the version means two frozen copies of the same row
     * taken at different versions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an unmanaged StreamLiveData never equals a
        // proxy even when its fields match.
        if (o == null || getClass() != o.getClass()) return false;
        com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy aStreamLiveData = (com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy)o;

        BaseRealm otherRealm = aStreamLiveData.proxyState.getRealm$realm();
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison: two null paths count as equal, a single null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are treated as different objects.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Both realms must be at the same version; after a write, a proxy from an older snapshot
        // no longer equals one from the newer version.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStreamLiveData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row within its table, so with everything above equal it
        // decides the result.
        if (proxyState.getRow$realm().getObjectKey() != aStreamLiveData.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
