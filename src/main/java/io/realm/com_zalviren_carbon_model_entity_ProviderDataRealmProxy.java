/*
 * Binds the ProviderData model to a Realm table of seventeen columns: a required long id as
 * primary key, plus sixteen nullable string and Boolean columns. ProviderDataColumnInfo looks up
 * each column key once from the schema, and every proxy instance reads and writes its row through
 * those keys and its ProxyState. The static helpers move data into the table from JSON objects,
 * JSON streams and unmanaged instances (copy, copyOrUpdate, insert, insertOrUpdate), and back out
 * as detached copies. They pass a caller-supplied cache along so that one source instance maps to
 * one row. Building a proxy depends on the thread-local BaseRealm.objectContext being set just
 * before new and cleared right after, and every creation path here follows that order.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.ProviderData;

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
 * Realm proxy for {@link com.zalviren.carbon.model.entity.ProviderData}.
 */
@SuppressWarnings("all")
public class com_zalviren_carbon_model_entity_ProviderDataRealmProxy extends ProviderData
    implements RealmObjectProxy {

    /**
     * Holds the native column key of each persisted field, looked up once per schema so accessors
     * avoid a name lookup on every call. The seventeen fields, the constructor, both copy methods
     * and createExpectedObjectSchemaInfo must all list the same columns. Adding a field to
     * ProviderData means changing all of them together, plus the accessors and every import and
     * insert helper below.
     */
    static final class ProviderDataColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; copyOrUpdate, the JSON import and all four insert helpers
         * search this column to find an existing row.
         */
        long idColKey;
        long streamProviderTypeColKey;
        long isRecordingColKey;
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
         * Resolves keys against the live schema, so schemaInfo must already contain an object
         * schema named ProviderData with columns of these names.
         */
        ProviderDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes the column count, which matches the seventeen addColumnDetails calls below;
            // keep it in step whenever a column is added or removed.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProviderData");
            // Each call registers the Java field name and the internal column name, identical
            // here, and returns the key stored in the matching field.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.streamProviderTypeColKey = addColumnDetails("streamProviderType", "streamProviderType", objectSchemaInfo);
            this.isRecordingColKey = addColumnDetails("isRecording", "isRecording", objectSchemaInfo);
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
         * Copy constructor used by copy(boolean): the base constructor takes the mutability flag,
         * then copy(src, this) carries over all seventeen keys, so a mutable and an immutable copy
         * hold the same keys.
         */
        ProviderDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance of this exact subclass, so code holding the base type still gets
         * the typed key fields.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProviderDataColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ProviderDataColumnInfo, or the casts throw ClassCastException. A
         * key left out here keeps its default of 0 in any copy made by the copy constructor.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProviderDataColumnInfo src = (ProviderDataColumnInfo) rawSrc;
            final ProviderDataColumnInfo dst = (ProviderDataColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.streamProviderTypeColKey = src.streamProviderTypeColKey;
            dst.isRecordingColKey = src.isRecordingColKey;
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

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, because the static initializer calls
     * createExpectedObjectSchemaInfo; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the thread-local context; every accessor reads
     * its column keys from here.
     */
    private ProviderDataColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row. It is null until realm$injectObjectContext runs and is
     * not replaced afterwards, because that method returns early once it is set.
     */
    private ProxyState<ProviderData> proxyState;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must have filled it before
     * this body runs. That in turn needs BaseRealm.objectContext to hold the target row, and the
     * creation paths in this class set that context right before calling new. Marking construction
     * finished moves the setters from their construction branch to normal row writes.
     */
    com_zalviren_carbon_model_entity_ProviderDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * per-thread object context into this proxy. The caller must fill the context beforehand and
     * clear it afterwards.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call keeps the first binding instead of rebinding to
        // whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // Reads this thread's context; only a caller that has just set it gives this proxy a
        // meaningful Realm and row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ProviderDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProviderData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while the proxy is under construction write their values
        // or ignore them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Primary key getter; it reads a primitive long directly because the schema marks the id
     * column as required.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // checkIfValid throws if the Realm is closed or accessed from a thread other than its own,
        // before any row access happens.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Primary key setter. While the proxy is under construction the incoming value is dropped,
     * since the key is fixed when the row is created. After construction every call fails, even
     * one that passes the current value.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        // The validity check comes first, so on a closed Realm the caller sees that failure rather
        // than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string, which may be null because the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$streamProviderType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streamProviderTypeColKey);
    }

    /**
     * Setter pattern shared by every nullable column. Under construction it either skips the
     * write, when default values are not accepted, or writes through the row's table with a
     * trailing true flag that marks a default-value write. Once construction is finished it
     * validates the Realm and writes straight to the row. In both write branches a null argument
     * becomes setNull.
     */
    @Override
    public void realmSet$streamProviderType(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here means any value assigned while the proxy is under construction is
            // discarded and never reaches the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once for its table and object key, because the construction
            // branch writes through Table rather than Row.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streamProviderTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.streamProviderTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal path after construction: validate first, then write. Realm rejects writes outside
        // a write transaction, which the caller must have begun.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streamProviderTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.streamProviderTypeColKey, value);
        }
    }

    /**
     * Boxed getter that returns null for a null cell instead of false, so callers can tell an
     * unset flag from an explicit false.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isRecording() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test must come before getBoolean, which reads the cell as a primitive.
        if (proxyState.getRow$realm().isNull(columnInfo.isRecordingColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRecordingColKey);
    }

    /**
     * Uses the same construction and managed branches as the string setters, with the boolean
     * column writers.
     */
    @Override
    public void realmSet$isRecording(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isRecordingColKey, row.getObjectKey(), true);
            } else {
                // value is unboxed here; this branch is only reached when it is non-null, so
                // unboxing cannot throw.
                row.getTable().setBoolean(columnInfo.isRecordingColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isRecordingColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isRecordingColKey, value);
        }
    }

    /**
     * Reads url with the key cached in columnInfo; the String cast has no effect on a value that
     * is already a String.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Writes url. A null argument stores null rather than an empty string, so readers must handle
     * null.
     */
    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
        }
    }

    /**
     * Reads urlSecondary, which is independent of url; either one can be null while the other is
     * set.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$urlSecondary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlSecondaryColKey);
    }

    /**
     * Has the same branch structure as the url setter and differs only in the column key. A change
     * to one setter's logic should be mirrored in all sixteen nullable setters.
     */
    @Override
    public void realmSet$urlSecondary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlSecondaryColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.urlSecondaryColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlSecondaryColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlSecondaryColKey, value);
        }
    }

    /**
     * Reads the code column as a nullable string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeColKey);
    }

    /**
     * Writes the code column. Under construction with default values accepted, a null here still
     * produces an explicit null write rather than leaving the cell alone.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.codeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$webPlatform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webPlatformColKey);
    }

    /**
     * Stores webPlatform as given. Nothing here trims or validates the text, so any string the
     * caller passes is stored unchanged.
     */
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
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webPlatformColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.webPlatformColKey, value);
        }
    }

    /**
     * Three-state flag: null, true or false, with the null check done first.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isCcEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isCcEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCcEnabledColKey);
    }

    /**
     * Writes isCcEnabled; passing null clears the flag to null rather than false.
     */
    @Override
    public void realmSet$isCcEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCcEnabledColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isCcEnabledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isCcEnabledColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isCcEnabledColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ccProvider() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccProviderColKey);
    }

    /**
     * Writes ccProvider through the same two-branch scheme; in the managed branch, checkIfValid
     * throws if the Realm has been closed.
     */
    @Override
    public void realmSet$ccProvider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccProviderColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ccProviderColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccProviderColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ccProviderColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ccData() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccDataColKey);
    }

    /**
     * Writes ccData as a single nullable string value; nothing here parses or splits it.
     */
    @Override
    public void realmSet$ccData(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccDataColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ccDataColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccDataColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ccDataColKey, value);
        }
    }

    /**
     * Returns the boxed flag. Auto-unboxing the result in calling code throws on null, so callers
     * should check for null or compare with Boolean.TRUE.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isTtsEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTtsEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTtsEnabledColKey);
    }

    /**
     * Writes isTtsEnabled under the same rules as the other Boolean setters.
     */
    @Override
    public void realmSet$isTtsEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTtsEnabledColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isTtsEnabledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTtsEnabledColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isTtsEnabledColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ccWidgetTextCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccWidgetTextCodeColKey);
    }

    /**
     * Writes ccWidgetTextCode. It has the same structure as the ccWidgetAudioCode setter below,
     * and each is bound to its own column key.
     */
    @Override
    public void realmSet$ccWidgetTextCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccWidgetTextCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ccWidgetTextCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccWidgetTextCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ccWidgetTextCodeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ccWidgetAudioCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccWidgetAudioCodeColKey);
    }

    /**
     * Writes ccWidgetAudioCode: through Table with the row's object key under construction, and
     * through Row afterwards.
     */
    @Override
    public void realmSet$ccWidgetAudioCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccWidgetAudioCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ccWidgetAudioCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccWidgetAudioCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ccWidgetAudioCodeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ecdnProvider() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ecdnProviderColKey);
    }

    /**
     * Writes ecdnProvider, stored independently of isEcdnEnabled; nothing here keeps the two
     * consistent.
     */
    @Override
    public void realmSet$ecdnProvider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ecdnProviderColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ecdnProviderColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ecdnProviderColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ecdnProviderColKey, value);
        }
    }

    /**
     * Null-first read of isEcdnEnabled, like the other Boolean getters.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isEcdnEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isEcdnEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEcdnEnabledColKey);
    }

    /**
     * Writes isEcdnEnabled; null and false are stored differently and read back differently.
     */
    @Override
    public void realmSet$isEcdnEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isEcdnEnabledColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isEcdnEnabledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isEcdnEnabledColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isEcdnEnabledColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$playerUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.playerUrlColKey);
    }

    /**
     * Writes playerUrl; like url and urlSecondary, the value gets no format check before it is
     * stored.
     */
    @Override
    public void realmSet$playerUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.playerUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.playerUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playerUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.playerUrlColKey, value);
        }
    }

    /**
     * Reads topicUID, a nullable string column in which an empty string and null are distinct
     * values.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$topicUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topicUIDColKey);
    }

    /**
     * The last of the sixteen nullable setters; its key is the last one registered in
     * ProviderDataColumnInfo.
     */
    @Override
    public void realmSet$topicUID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topicUIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.topicUIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topicUIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.topicUIDColKey, value);
        }
    }

    /**
     * Describes the schema this class expects: table ProviderData with its properties in the same
     * order as the column-info fields. The fourth and fifth builder arguments are the capacities
     * for persisted and computed properties, seventeen and zero.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProviderData", false, 17, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Every property after id is not a primary key, not indexed and nullable, as the three
        // trailing false flags show.
        builder.addPersistedProperty("", "streamProviderType", RealmFieldType.STRING, false, false, false);
        // Boolean columns are nullable too, which is why the getters return Boolean and check
        // isNull first.
        builder.addPersistedProperty("", "isRecording", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "urlSecondary", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "webPlatform", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isCcEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "ccProvider", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ccData", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isTtsEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "ccWidgetTextCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ccWidgetAudioCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ecdnProvider", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isEcdnEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "playerUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "topicUID", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; callers get the same object on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Factory for the column-key holder; the schema passed in must contain ProviderData.
     */
    public static ProviderDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProviderDataColumnInfo(schemaInfo);
    }

    /**
     * Name under which the table and schema are looked up. It must match the name used in the
     * ProviderDataColumnInfo constructor and in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "ProviderData";
    }

    /**
     * Exposes the internal class name as a compile-time constant, for code that needs it without
     * calling getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ProviderData";
    }

    /**
     * Creates or updates a managed ProviderData from a JSONObject inside the caller's write
     * transaction. With update true it first looks up the id and reuses that row. Otherwise, or
     * when no row matches, it creates a new row and fails if the id key is absent. Only keys
     * present in the JSON are then written: a missing key leaves the column as it was, and an
     * explicit JSON null stores null. Example: {"id":5,"url":null} with update true and an
     * existing row 5 sets url to null and leaves the other fifteen columns untouched.
     */
    @SuppressWarnings("cast")
    public static ProviderData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // An empty exclusion list, so every column takes part when a new object is created.
        final List<String> excludeFields = Collections.emptyList();
        com_zalviren_carbon_model_entity_ProviderDataRealmProxy obj = null;
        // Only the update path looks for an existing row; with update false the code goes straight
        // to creation.
        if (update) {
            Table table = realm.getTable(ProviderData.class);
            ProviderDataColumnInfo columnInfo = (ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class);
            long pkColumnKey = columnInfo.idColKey;
            long colKey = Table.NO_MATCH;
            // A JSON null id skips the lookup, so colKey stays NO_MATCH and the code falls through
            // to creation.
            if (!json.isNull("id")) {
                colKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A match means the row exists; the proxy is bound to it through the thread-local
            // context.
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false and no fields are excluded, so the proxy wraps
                    // the existing row without default writes.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(ProviderData.class), false, Collections.emptyList());
                    obj = new com_zalviren_carbon_model_entity_ProviderDataRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread-local context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched; the id key must be present, or the
            // import stops before any row is created.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_zalviren_carbon_model_entity_ProviderDataRealmProxy) realm.createObjectInternal(ProviderData.class, null, true, excludeFields);
                } else {
                    // createObjectInternal creates the row keyed by this id, with default values
                    // accepted through the true argument.
                    obj = (com_zalviren_carbon_model_entity_ProviderDataRealmProxy) realm.createObjectInternal(ProviderData.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Without an id no row can be created, since id is the primary key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Each field from here on follows the same three cases: key absent, skip; JSON null, store
        // null; otherwise store the value. obj is fully constructed by now, so each setter writes
        // to the row at once.
        if (json.has("streamProviderType")) {
            if (json.isNull("streamProviderType")) {
                obj.realmSet$streamProviderType(null);
            } else {
                obj.realmSet$streamProviderType((String) json.getString("streamProviderType"));
            }
        }
        // getBoolean throws JSONException when the value cannot be read as a boolean, which ends
        // the import partway. Columns set before that point stay written in the transaction.
        if (json.has("isRecording")) {
            if (json.isNull("isRecording")) {
                obj.realmSet$isRecording(null);
            } else {
                obj.realmSet$isRecording((boolean) json.getBoolean("isRecording"));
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
        // Returns the managed proxy, bound either to the reused row or to the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged ProviderData, then stores it with
     * copyToRealmOrUpdate, so a matching id updates the existing row instead of failing. Unlike
     * the JSONObject path, keys absent from the stream are not left alone in the row: they take
     * whatever values the unmanaged instance holds.
     */
    @SuppressWarnings("cast")
    public static ProviderData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Nothing is stored while parsing; the row is written only by the final
        // copyToRealmOrUpdate, so a parse error leaves the table unchanged.
        ProviderData obj = new ProviderData();
        boolean foundPrimaryKey = false;
        // The reader must be positioned at the start of an object, or beginObject throws;
        // endObject below consumes the matching close.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is consumed with skipValue before the exception is thrown, leaving the
                // reader past that token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read; if the stream repeats the id key,
                // the later value overwrites the earlier one.
                foundPrimaryKey = true;
            } else if (name.equals("streamProviderType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$streamProviderType(null);
                } else {
                    obj.realmSet$streamProviderType((String) reader.nextString());
                }
            } else if (name.equals("isRecording")) {
                // nextBoolean requires a JSON boolean token; a quoted "true" string throws instead
                // of being converted.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isRecording(null);
                } else {
                    obj.realmSet$isRecording((boolean) reader.nextBoolean());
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
                // An unknown name is skipped together with its whole value, nested objects
                // included, so extra keys in the input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing id fails late but still before
        // anything is written.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Returns the managed object; the caller must be inside a write transaction.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by putting the Realm, row and column info into the
     * thread-local context that realm$injectObjectContext reads during construction.
     */
    static com_zalviren_carbon_model_entity_ProviderDataRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(ProviderData.class), false, Collections.emptyList());
        com_zalviren_carbon_model_entity_ProviderDataRealmProxy obj = new com_zalviren_carbon_model_entity_ProviderDataRealmProxy();
        // Clearing right after construction stops the next proxy built on this thread from binding
        // to the same row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ProviderData for object. A live proxy already in this Realm is returned as
     * is, and one from a live Realm on another thread is rejected. With update true and an
     * existing row for the same id, that row is overwritten through update; otherwise a new row is
     * created through copy. Example: update true, object id 9 and row 9 present leads to update;
     * update false leads to copy even when row 9 exists.
     */
    public static ProviderData copyOrUpdate(Realm realm, ProviderDataColumnInfo columnInfo,
        ProviderData object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are treated purely as sources of values.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Thread ids must match, because a live proxy cannot be read from a thread other
                // than its Realm's.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source instances to their managed result within one copy operation, so an
        // instance reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProviderData) cachedRealmObject;
        }

        ProviderData realmObject = null;
        // canUpdate starts as the caller's flag and becomes false when no row has this id, which
        // turns the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ProviderData.class);
            // Searches the primary-key column for the object's id; rowIndex holds the found object
            // key or NO_MATCH.
            long rowIndex = table.findFirstLong(columnInfo.idColKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new com_zalviren_carbon_model_entity_ProviderDataRealmProxy();
                    // Cached before update runs, so the source instance already maps to its
                    // managed proxy during the update.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites every column of the found row; copy creates a new row and is passed
        // the update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all seventeen values of newObject and returns a proxy for it. The
     * builder gathers the values first and creates the row in one step, so the row appears with
     * all its columns set rather than one column at a time.
     */
    public static ProviderData copy(Realm realm, ProviderDataColumnInfo columnInfo,
        ProviderData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Returns the earlier result when this source instance has already been copied in the same
        // operation.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ProviderData) realmObject;
        }

        Table table = realm.getTable(ProviderData.class);
        // flags pass the caller's import options to the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.streamProviderTypeColKey, newObject.realmGet$streamProviderType());
        builder.addBoolean(columnInfo.isRecordingColKey, newObject.realmGet$isRecording());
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

        // Create the underlying object and cache it
        com_zalviren_carbon_model_entity_ProviderDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached after creation, so later references to the same source instance within this call
        // reuse this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one object by writing native table cells directly, without creating a proxy, and
     * returns the row's object key. A live proxy already in this Realm returns its own key with no
     * write. An id that already exists throws a duplicate-primary-key exception.
     */
    public static long insert(Realm realm, ProviderData object, Map<RealmModel, Long> cache) {
        // Frozen objects are excluded from this shortcut and are inserted by value.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ProviderData.class);
        // The native pointer is read once and reused for every cell write below.
        long tableNativePtr = table.getNativePtr();
        ProviderDataColumnInfo columnInfo = (ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // NO_MATCH means the id is free, so a new row is created with it as key.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // Any existing row with this id stops the insert; insertOrUpdate is the path that
            // overwrites instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source object against its row key in the caller's cache.
        cache.put(object, rowKey);
        String realmGet$streamProviderType = object.realmGet$streamProviderType();
        // Null values are not written, since the row was just created; the trailing false marks
        // each write as an ordinary value rather than a default.
        if (realmGet$streamProviderType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowKey, realmGet$streamProviderType, false);
        }
        Boolean realmGet$isRecording = object.realmGet$isRecording();
        // Boxed Booleans are unboxed only after the null check.
        if (realmGet$isRecording != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordingColKey, rowKey, realmGet$isRecording, false);
        }
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowKey, realmGet$url, false);
        }
        String realmGet$urlSecondary = object.realmGet$urlSecondary();
        if (realmGet$urlSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowKey, realmGet$urlSecondary, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowKey, realmGet$code, false);
        }
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowKey, realmGet$webPlatform, false);
        }
        Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
        if (realmGet$isCcEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowKey, realmGet$isCcEnabled, false);
        }
        String realmGet$ccProvider = object.realmGet$ccProvider();
        if (realmGet$ccProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowKey, realmGet$ccProvider, false);
        }
        String realmGet$ccData = object.realmGet$ccData();
        if (realmGet$ccData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowKey, realmGet$ccData, false);
        }
        Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
        if (realmGet$isTtsEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowKey, realmGet$isTtsEnabled, false);
        }
        String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
        if (realmGet$ccWidgetTextCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowKey, realmGet$ccWidgetTextCode, false);
        }
        String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
        if (realmGet$ccWidgetAudioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowKey, realmGet$ccWidgetAudioCode, false);
        }
        String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
        if (realmGet$ecdnProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowKey, realmGet$ecdnProvider, false);
        }
        Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
        if (realmGet$isEcdnEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowKey, realmGet$isEcdnEnabled, false);
        }
        String realmGet$playerUrl = object.realmGet$playerUrl();
        if (realmGet$playerUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowKey, realmGet$playerUrl, false);
        }
        String realmGet$topicUID = object.realmGet$topicUID();
        if (realmGet$topicUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowKey, realmGet$topicUID, false);
        }
        // Returns the key of the newly created row.
        return rowKey;
    }

    /**
     * Batch form of insert: the table, pointer and column info are fetched once for the whole
     * iterator. Objects already in the cache are skipped, so an instance that appears twice is
     * inserted once. A different instance whose id is already stored still throws and stops the
     * batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProviderData.class);
        long tableNativePtr = table.getNativePtr();
        ProviderDataColumnInfo columnInfo = (ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class);
        long pkColumnKey = columnInfo.idColKey;
        ProviderData object = null;
        while (objects.hasNext()) {
            object = (ProviderData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                    // A live proxy from this Realm is only recorded with its own key; no row is
                    // written for it.
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // Throwing here leaves rows inserted earlier in the loop in place within the
                    // caller's transaction.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowKey);
                String realmGet$streamProviderType = object.realmGet$streamProviderType();
                if (realmGet$streamProviderType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowKey, realmGet$streamProviderType, false);
                }
                Boolean realmGet$isRecording = object.realmGet$isRecording();
                if (realmGet$isRecording != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordingColKey, rowKey, realmGet$isRecording, false);
                }
                String realmGet$url = object.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowKey, realmGet$url, false);
                }
                String realmGet$urlSecondary = object.realmGet$urlSecondary();
                if (realmGet$urlSecondary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowKey, realmGet$urlSecondary, false);
                }
                String realmGet$code = object.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowKey, realmGet$code, false);
                }
                String realmGet$webPlatform = object.realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowKey, realmGet$webPlatform, false);
                }
                Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
                if (realmGet$isCcEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowKey, realmGet$isCcEnabled, false);
                }
                String realmGet$ccProvider = object.realmGet$ccProvider();
                if (realmGet$ccProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowKey, realmGet$ccProvider, false);
                }
                String realmGet$ccData = object.realmGet$ccData();
                if (realmGet$ccData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowKey, realmGet$ccData, false);
                }
                Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
                if (realmGet$isTtsEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowKey, realmGet$isTtsEnabled, false);
                }
                String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
                if (realmGet$ccWidgetTextCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowKey, realmGet$ccWidgetTextCode, false);
                }
                String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
                if (realmGet$ccWidgetAudioCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowKey, realmGet$ccWidgetAudioCode, false);
                }
                String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
                if (realmGet$ecdnProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowKey, realmGet$ecdnProvider, false);
                }
                Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
                if (realmGet$isEcdnEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowKey, realmGet$isEcdnEnabled, false);
                }
                String realmGet$playerUrl = object.realmGet$playerUrl();
                if (realmGet$playerUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowKey, realmGet$playerUrl, false);
                }
                String realmGet$topicUID = object.realmGet$topicUID();
                if (realmGet$topicUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowKey, realmGet$topicUID, false);
                }
            }
        }
    }

    /**
     * Upserts one object: it reuses the row with the same id or creates one, then writes all
     * sixteen non-key columns, nulls included. Example: an existing row 7 holding url "a", and an
     * object with url null, leaves row 7 with url null, where insert would have thrown on id 7.
     */
    public static long insertOrUpdate(Realm realm, ProviderData object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ProviderData.class);
        long tableNativePtr = table.getNativePtr();
        ProviderDataColumnInfo columnInfo = (ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // No duplicate check: a found row is simply reused.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowKey);
        String realmGet$streamProviderType = object.realmGet$streamProviderType();
        if (realmGet$streamProviderType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowKey, realmGet$streamProviderType, false);
        } else {
            // Unlike insert, nulls are written explicitly so that an old stored value is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.streamProviderTypeColKey, rowKey, false);
        }
        Boolean realmGet$isRecording = object.realmGet$isRecording();
        if (realmGet$isRecording != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordingColKey, rowKey, realmGet$isRecording, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isRecordingColKey, rowKey, false);
        }
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowKey, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowKey, false);
        }
        String realmGet$urlSecondary = object.realmGet$urlSecondary();
        if (realmGet$urlSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowKey, realmGet$urlSecondary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlSecondaryColKey, rowKey, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowKey, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowKey, false);
        }
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowKey, realmGet$webPlatform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowKey, false);
        }
        Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
        if (realmGet$isCcEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowKey, realmGet$isCcEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCcEnabledColKey, rowKey, false);
        }
        String realmGet$ccProvider = object.realmGet$ccProvider();
        if (realmGet$ccProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowKey, realmGet$ccProvider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccProviderColKey, rowKey, false);
        }
        String realmGet$ccData = object.realmGet$ccData();
        if (realmGet$ccData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowKey, realmGet$ccData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccDataColKey, rowKey, false);
        }
        Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
        if (realmGet$isTtsEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowKey, realmGet$isTtsEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTtsEnabledColKey, rowKey, false);
        }
        String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
        if (realmGet$ccWidgetTextCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowKey, realmGet$ccWidgetTextCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowKey, false);
        }
        String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
        if (realmGet$ccWidgetAudioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowKey, realmGet$ccWidgetAudioCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowKey, false);
        }
        String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
        if (realmGet$ecdnProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowKey, realmGet$ecdnProvider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ecdnProviderColKey, rowKey, false);
        }
        Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
        if (realmGet$isEcdnEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowKey, realmGet$isEcdnEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowKey, false);
        }
        String realmGet$playerUrl = object.realmGet$playerUrl();
        if (realmGet$playerUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowKey, realmGet$playerUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playerUrlColKey, rowKey, false);
        }
        String realmGet$topicUID = object.realmGet$topicUID();
        if (realmGet$topicUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowKey, realmGet$topicUID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topicUIDColKey, rowKey, false);
        }
        // Returns the key of the row that now holds the object's values, new or existing.
        return rowKey;
    }

    /**
     * Batch upsert that follows the same steps per object as the single form, with the table and
     * column info fetched once. Objects already in the cache, and live proxies of this Realm,
     * cause no writes.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProviderData.class);
        long tableNativePtr = table.getNativePtr();
        ProviderDataColumnInfo columnInfo = (ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class);
        long pkColumnKey = columnInfo.idColKey;
        ProviderData object = null;
        while (objects.hasNext()) {
            object = (ProviderData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                // An existing id reuses its row, so two distinct instances with the same id leave
                // the row with the later instance's values.
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowKey);
                String realmGet$streamProviderType = object.realmGet$streamProviderType();
                if (realmGet$streamProviderType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowKey, realmGet$streamProviderType, false);
                } else {
                    // Writing nulls keeps the stored row identical to the object, field by field.
                    Table.nativeSetNull(tableNativePtr, columnInfo.streamProviderTypeColKey, rowKey, false);
                }
                Boolean realmGet$isRecording = object.realmGet$isRecording();
                if (realmGet$isRecording != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordingColKey, rowKey, realmGet$isRecording, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isRecordingColKey, rowKey, false);
                }
                String realmGet$url = object.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowKey, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowKey, false);
                }
                String realmGet$urlSecondary = object.realmGet$urlSecondary();
                if (realmGet$urlSecondary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowKey, realmGet$urlSecondary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlSecondaryColKey, rowKey, false);
                }
                String realmGet$code = object.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowKey, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowKey, false);
                }
                String realmGet$webPlatform = object.realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowKey, realmGet$webPlatform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowKey, false);
                }
                Boolean realmGet$isCcEnabled = object.realmGet$isCcEnabled();
                if (realmGet$isCcEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowKey, realmGet$isCcEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isCcEnabledColKey, rowKey, false);
                }
                String realmGet$ccProvider = object.realmGet$ccProvider();
                if (realmGet$ccProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowKey, realmGet$ccProvider, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccProviderColKey, rowKey, false);
                }
                String realmGet$ccData = object.realmGet$ccData();
                if (realmGet$ccData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowKey, realmGet$ccData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccDataColKey, rowKey, false);
                }
                Boolean realmGet$isTtsEnabled = object.realmGet$isTtsEnabled();
                if (realmGet$isTtsEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowKey, realmGet$isTtsEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTtsEnabledColKey, rowKey, false);
                }
                String realmGet$ccWidgetTextCode = object.realmGet$ccWidgetTextCode();
                if (realmGet$ccWidgetTextCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowKey, realmGet$ccWidgetTextCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowKey, false);
                }
                String realmGet$ccWidgetAudioCode = object.realmGet$ccWidgetAudioCode();
                if (realmGet$ccWidgetAudioCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowKey, realmGet$ccWidgetAudioCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowKey, false);
                }
                String realmGet$ecdnProvider = object.realmGet$ecdnProvider();
                if (realmGet$ecdnProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowKey, realmGet$ecdnProvider, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ecdnProviderColKey, rowKey, false);
                }
                Boolean realmGet$isEcdnEnabled = object.realmGet$isEcdnEnabled();
                if (realmGet$isEcdnEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowKey, realmGet$isEcdnEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowKey, false);
                }
                String realmGet$playerUrl = object.realmGet$playerUrl();
                if (realmGet$playerUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowKey, realmGet$playerUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.playerUrlColKey, rowKey, false);
                }
                String realmGet$topicUID = object.realmGet$topicUID();
                if (realmGet$topicUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowKey, realmGet$topicUID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topicUIDColKey, rowKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed ProviderData, returning null for a null input or when
     * currentDepth exceeds maxDepth. The cache records each copy with the shallowest depth at
     * which it was reached. A repeat visit at the same or a deeper level returns the existing
     * copy, while a shallower visit refreshes its fields and lowers its minDepth. Example: reached
     * first at depth 2 and then at depth 1, the second call copies the fields again and sets
     * minDepth to 1.
     */
    public static ProviderData createDetachedCopy(ProviderData realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProviderData unmanagedObject;
        // First visit: the copy is created and cached with this depth before its fields are
        // filled.
        if (cachedObject == null) {
            // Copy the object
            unmanagedObject = new ProviderData();
            // Put the copy in the cache
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Use the cached object.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so the cached copy is returned
                // unchanged.
                return (ProviderData)cachedObject.object;
            }
            unmanagedObject = (ProviderData) cachedObject.object;
            // Lowering minDepth records that this copy is now reached closer to the root.
            cachedObject.minDepth = currentDepth;
        }
        // realmObject must be a managed proxy; the cast throws ClassCastException for an unmanaged
        // instance.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Copy all fields
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Values are read through the managed getters, so the copy reflects the row at the moment
        // of this call and does not change afterwards.
        unmanagedObject.realmSet$streamProviderType(realmObject.realmGet$streamProviderType());
        unmanagedObject.realmSet$isRecording(realmObject.realmGet$isRecording());
        unmanagedObject.realmSet$url(realmObject.realmGet$url());
        unmanagedObject.realmSet$urlSecondary(realmObject.realmGet$urlSecondary());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$webPlatform(realmObject.realmGet$webPlatform());
        unmanagedObject.realmSet$isCcEnabled(realmObject.realmGet$isCcEnabled());
        unmanagedObject.realmSet$ccProvider(realmObject.realmGet$ccProvider());
        unmanagedObject.realmSet$ccData(realmObject.realmGet$ccData());
        unmanagedObject.realmSet$isTtsEnabled(realmObject.realmGet$isTtsEnabled());
        unmanagedObject.realmSet$ccWidgetTextCode(realmObject.realmGet$ccWidgetTextCode());
        unmanagedObject.realmSet$ccWidgetAudioCode(realmObject.realmGet$ccWidgetAudioCode());
        unmanagedObject.realmSet$ecdnProvider(realmObject.realmGet$ecdnProvider());
        unmanagedObject.realmSet$isEcdnEnabled(realmObject.realmGet$isEcdnEnabled());
        unmanagedObject.realmSet$playerUrl(realmObject.realmGet$playerUrl());
        unmanagedObject.realmSet$topicUID(realmObject.realmGet$topicUID());
        // Returns the filled copy, whether new or refreshed.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row with newObject's values, nulls included, and
     * returns realmObject, the proxy already bound to that row. The id is written too, with the
     * same value that copyOrUpdate used for its lookup.
     */
    static ProviderData update(Realm realm, ProviderDataColumnInfo columnInfo,
            ProviderData realmObject, ProviderData newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        Table table = realm.getTable(ProviderData.class);
        // A fresh builder over the table, which gathers all values before the row is touched.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.streamProviderTypeColKey, newObject.realmGet$streamProviderType());
        builder.addBoolean(columnInfo.isRecordingColKey, newObject.realmGet$isRecording());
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

        // Applies the collected values to the existing row that carries this id, instead of
        // creating a new row.
        builder.updateExistingTopLevelObject();
        // The returned proxy is the one created in copyOrUpdate, which now reads the new values.
        return realmObject;
    }

    /**
     * Gives library code access to this proxy's Realm and row; it returns null before
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity-based hash over the Realm path, table name and object key, so it agrees with equals
     * and stays the same when field values change. Two proxies for one row get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combining, in which a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its two halves; for example key 5
        // contributes 5, and key 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row of the same table, in the same
     * file, at the same Realm version and with the same frozen state; field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an unmanaged ProviderData with the same values is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_zalviren_carbon_model_entity_ProviderDataRealmProxy aProviderData = (com_zalviren_carbon_model_entity_ProviderDataRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aProviderData.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Null-tolerant path comparison, in which two null paths count as equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen snapshot and a live proxy of the same row are unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different version ids make otherwise identical references unequal, for example two
        // frozen snapshots taken before and after a write.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProviderData.proxyState.getRow$realm().getTable().getName();
        // Uses the same null-tolerant rule as the path comparison.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key identifies the row within its table; the same key in another table was
        // already ruled out above.
        if (proxyState.getRow$realm().getObjectKey() != aProviderData.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
