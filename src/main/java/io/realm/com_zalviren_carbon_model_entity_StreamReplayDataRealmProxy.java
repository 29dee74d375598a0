/*
 * Lets a StreamReplayData object be stored in and read from a Realm table. Each
 * realmGet$/realmSet$ accessor reads or writes one of sixteen columns through the Row held in
 * proxyState, using column keys resolved once into StreamReplayDataColumnInfo. Every place in this
 * file that builds a proxy follows the same steps: fill the thread's BaseRealm.objectContext with
 * realm, row and column info, call the constructor so realm$injectObjectContext can pick them up,
 * then clear the context. The static methods move data into the database from a JSONObject, from
 * streamed JSON, from unmanaged objects through an OsObjectBuilder (copyOrUpdate, copy, update) or
 * through direct native table writes (insert, insertOrUpdate), and out again as detached copies.
 * id is the primary key, so each path that creates or overwrites rows looks the row up by id
 * first.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.StreamReplayData;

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
 * Managed subclass of StreamReplayData whose getters and setters use the row in proxyState instead
 * of the inherited fields. An instance is only usable if it was constructed while a populated
 * object context was set on the current thread, and only while its Realm stays valid.
 */
public class com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy extends StreamReplayData
    implements RealmObjectProxy, com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface {

    /**
     * Maps each of the sixteen persisted properties to the column key the open Realm file assigned
     * it. The accessors and static writers reach columns only through these keys, so a new
     * property needs a field here, a line in the schema constructor, and a line in
     * copy(ColumnInfo, ColumnInfo).
     */
    static final class StreamReplayDataColumnInfo extends ColumnInfo {

        /**
         * Key of the primary-key column; findFirstLong, nativeFindFirstInt and
         * createRowWithPrimaryKey all search or create rows through it.
         */
        long idColKey;
        /**
         * The remaining keys name optional columns, which is why their setters can store null and
         * their getters can return it.
         */
        long streamProviderTypeColKey;
        long urlColKey;
        long urlSecondaryColKey;
        long codeColKey;
        long webPlatformColKey;
        /**
         * isCcEnabled, isTtsEnabled and isEcdnEnabled are nullable Boolean columns; their getters
         * test isNull first so a missing value comes back as null rather than false.
         */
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
         * Resolves every key by name against the live schema. The 16 passed to super sizes the
         * base class for exactly the sixteen addColumnDetails calls below, so the number and the
         * calls must change together.
         */
        StreamReplayDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // Uses the same internal class name, "StreamReplayData", that
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StreamReplayData");
            // Both name arguments are the Java name and the name stored in the file, identical for
            // every property here; the returned key is what the accessors pass to Row and Table.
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
         * The base constructor records mutability from src, but it cannot see the sixteen keys
         * declared in this subclass, so copy(src, this) fills them in afterwards.
         */
        StreamReplayDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate StreamReplayDataColumnInfo with the requested mutability, so later
         * copy(src, dst) calls that overwrite this instance's keys do not reach the snapshot.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StreamReplayDataColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key in dst with the value from src. Both casts assume the arguments are
         * StreamReplayDataColumnInfo and throw ClassCastException otherwise; a key left out here
         * would keep its old value in dst.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StreamReplayDataColumnInfo src = (StreamReplayDataColumnInfo) rawSrc;
            final StreamReplayDataColumnInfo dst = (StreamReplayDataColumnInfo) rawDst;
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

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, so getExpectedObjectSchemaInfo returns the same
     * description on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to, taken from the object context in
     * realm$injectObjectContext; null until that method has run.
     */
    private StreamReplayDataColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing Row and the construction flags. Every accessor
     * dereferences it, so a proxy whose context was never injected fails on first use.
     */
    private ProxyState<StreamReplayData> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * when this runs; that is why each creation site in this file sets BaseRealm.objectContext
     * before calling new. Marking construction finished moves the setters from the default-value
     * path to the checked row-write path.
     */
    com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once state exists, so a second call cannot rebind this proxy to whatever
        // row the thread's context happens to hold later.
        if (proxyState != null) {
            return;
        }

        // The context is a per-thread slot that the creation sites fill just before calling the
        // constructor and clear right after, so what is read here is the realm, row, column info
        // and flags meant for this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (StreamReplayDataColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<StreamReplayData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction reach the row.
        // The creation sites that wrap an existing row pass false, so values assigned during
        // construction cannot overwrite what that row already holds.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list comes from the context as well; every creation site in this file passes
        // an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before each read, so a closed or invalid Realm is reported before the row
     * is touched. id is a required column, so getLong is read with no null check.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * During construction the call is ignored, so a default assigned to id while the proxy is
     * being built cannot touch the key. After construction the Realm is validated and the call
     * always throws, whatever the value.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // The primary key cannot be changed once the object exists.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The column is optional, so getString may return null and that null is passed through to the
     * caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$streamProviderType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streamProviderTypeColKey);
    }

    /**
     * The String and Boolean setters below all follow this shape. During construction the write is
     * dropped unless the context accepted default values; when accepted it goes straight to the
     * Table with the trailing true flag marking it as a default. After construction the Realm is
     * validated and the value is written through the Row, with null stored by setNull.
     */
    public void realmSet$streamProviderType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Table-level calls need the row's object key because they address a cell by
            // column key and object key rather than through the Row wrapper.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streamProviderTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.streamProviderTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        // Validity is checked only on the post-construction path; the construction path writes to
        // a row that the creating code has just set up.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streamProviderTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.streamProviderTypeColKey, value);
    }

    /**
     * Optional column; a null url reads back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Same two paths as realmSet$streamProviderType, writing urlColKey; a null argument clears the
     * column rather than being skipped.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    /**
     * Optional column read through urlSecondaryColKey; null is returned as is.
     */
    @SuppressWarnings("cast")
    public String realmGet$urlSecondary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlSecondaryColKey);
    }

    /**
     * Writes urlSecondaryColKey; during construction the write is kept only when
     * acceptDefaultValue is true.
     */
    public void realmSet$urlSecondary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlSecondaryColKey, row.getObjectKey(), true);
                return;
            }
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

    /**
     * Optional column read through codeColKey; null means nothing was stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeColKey);
    }

    /**
     * Writes codeColKey; a null argument clears the stored value through setNull.
     */
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Optional column read through webPlatformColKey.
     */
    @SuppressWarnings("cast")
    public String realmGet$webPlatform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webPlatformColKey);
    }

    /**
     * Writes webPlatformColKey; after construction an invalid Realm makes checkIfValid fail before
     * any write.
     */
    public void realmSet$webPlatform(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Three-state getter: null when the column holds null, otherwise the stored flag boxed. A
     * caller that unboxes the result must handle null first.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isCcEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isCcEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCcEnabledColKey);
    }

    /**
     * The null branch must run before setBoolean because setBoolean takes a primitive; passing a
     * null Boolean to it would unbox and throw NullPointerException.
     */
    public void realmSet$isCcEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCcEnabledColKey, row.getObjectKey(), true);
                return;
            }
            // Reached only with a non-null value, so the unboxing to boolean cannot fail here.
            row.getTable().setBoolean(columnInfo.isCcEnabledColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isCcEnabledColKey);
            return;
        }
        // Non-null values are written as plain booleans; the null case was cleared with setNull
        // just above.
        proxyState.getRow$realm().setBoolean(columnInfo.isCcEnabledColKey, value);
    }

    /**
     * Optional column read through ccProviderColKey.
     */
    @SuppressWarnings("cast")
    public String realmGet$ccProvider() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccProviderColKey);
    }

    /**
     * Writes ccProviderColKey; the default-value path uses the Table call and the normal path uses
     * the Row.
     */
    public void realmSet$ccProvider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Optional column read through ccDataColKey; stored text is returned unchanged, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$ccData() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccDataColKey);
    }

    /**
     * Writes ccDataColKey; null clears it on both paths.
     */
    public void realmSet$ccData(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Same three-state read as realmGet$isCcEnabled: the isNull test keeps a missing value from
     * reading as false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isTtsEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTtsEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTtsEnabledColKey);
    }

    /**
     * The null branch guards the primitive setBoolean calls against unboxing a null Boolean.
     */
    public void realmSet$isTtsEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Optional column read through ccWidgetTextCodeColKey.
     */
    @SuppressWarnings("cast")
    public String realmGet$ccWidgetTextCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccWidgetTextCodeColKey);
    }

    /**
     * Writes ccWidgetTextCodeColKey; during construction nothing is written unless default values
     * are accepted.
     */
    public void realmSet$ccWidgetTextCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Optional column read through ccWidgetAudioCodeColKey.
     */
    @SuppressWarnings("cast")
    public String realmGet$ccWidgetAudioCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ccWidgetAudioCodeColKey);
    }

    /**
     * Writes ccWidgetAudioCodeColKey following the shared setter pattern.
     */
    public void realmSet$ccWidgetAudioCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Optional column read through ecdnProviderColKey.
     */
    @SuppressWarnings("cast")
    public String realmGet$ecdnProvider() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ecdnProviderColKey);
    }

    /**
     * Writes ecdnProviderColKey; null clears the column instead of leaving the old value.
     */
    public void realmSet$ecdnProvider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Three-state read: null for an empty cell, otherwise the stored flag.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isEcdnEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isEcdnEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEcdnEnabledColKey);
    }

    /**
     * Null is tested first on both paths so the primitive setBoolean never receives a null.
     */
    public void realmSet$isEcdnEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Optional column read through playerUrlColKey.
     */
    @SuppressWarnings("cast")
    public String realmGet$playerUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.playerUrlColKey);
    }

    /**
     * Writes playerUrlColKey following the shared setter pattern.
     */
    public void realmSet$playerUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Optional column read through topicUIDColKey.
     */
    @SuppressWarnings("cast")
    public String realmGet$topicUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topicUIDColKey);
    }

    /**
     * Writes topicUIDColKey; like the other setters, null is stored as an explicit null.
     */
    public void realmSet$topicUID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Describes the schema this class expects: a non-embedded class with sixteen persisted
     * properties and no computed ones. Only id is flagged as primary key and required; every other
     * column is left optional, which is why the String and Boolean accessors accept and return
     * null. Names and types here must match the lookups in StreamReplayDataColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StreamReplayData", false, 16, 0);
        // The three flags are primary key, indexed and required; id is the only property with any
        // of them set.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "streamProviderType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "urlSecondary", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "webPlatform", RealmFieldType.STRING, false, false, false);
        // The three Boolean properties are declared BOOLEAN and optional, matching the boxed
        // Boolean accessors.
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
     * Returns the description built once in the static initialiser rather than building a new one
     * per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; the result belongs to that schema and its
     * keys are what the accessors use.
     */
    public static StreamReplayDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StreamReplayDataColumnInfo(schemaInfo);
    }

    /**
     * Same internal name the column info looks up, kept as a constant string so no reflection on
     * the class is needed.
     */
    public static String getSimpleClassName() {
        return "StreamReplayData";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "StreamReplayData";
    }

    /**
     * Imports one JSONObject into the Realm. With update true, a row whose id matches json's id is
     * wrapped and updated; otherwise a new row is created with that id. Only keys present in json
     * are applied, so absent keys leave existing values alone. A json with no id key throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static StreamReplayData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                                 boolean update)
        throws JSONException {
        // Empty exclude list: no field is left out when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        StreamReplayData obj = null;
        if (update) {
            Table table = realm.getTable(StreamReplayData.class);
            StreamReplayDataColumnInfo columnInfo = (StreamReplayDataColumnInfo) realm.getSchema().getColumnInfo(StreamReplayData.class);
            long pkColumnKey = columnInfo.idColKey;
            long colIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so with no id the lookup is
            // skipped, colIndex stays NO_MATCH and control falls through to the missing-key
            // exception below.
            if (!json.isNull("id")) {
                // Finds the first row whose id equals the JSON value; Table.NO_MATCH means no such
                // row exists yet.
                colIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (colIndex != Table.NO_MATCH) {
                // The found row is wrapped by filling the thread's context, constructing the proxy
                // and clearing the context in finally, so a throwing constructor cannot leave this
                // row bound for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false: nothing assigned during construction may overwrite
                    // the existing row's stored values.
                    objectContext.set(realm, table.getUncheckedRow(colIndex), realm.getSchema().getColumnInfo(StreamReplayData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row with this id exists; createObjectInternal adds a
        // new row keyed by the JSON id with default values accepted.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObjectInternal(StreamReplayData.class, null, true, excludeFields);
                } else {
                    obj = realm.createObjectInternal(StreamReplayData.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each known key below is applied only when present. An explicit null clears the column
        // and an absent key changes nothing. For {"id":7,"url":null} with update true and a stored
        // row 7, url becomes null and the other fourteen columns keep their values.
        final com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface objProxy = (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) obj;
        if (json.has("streamProviderType")) {
            if (json.isNull("streamProviderType")) {
                objProxy.realmSet$streamProviderType(null);
            } else {
                // The setter writes through the managed row at once, so each field is stored as
                // soon as it is read.
                objProxy.realmSet$streamProviderType((String) json.getString("streamProviderType"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("urlSecondary")) {
            if (json.isNull("urlSecondary")) {
                objProxy.realmSet$urlSecondary(null);
            } else {
                objProxy.realmSet$urlSecondary((String) json.getString("urlSecondary"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                objProxy.realmSet$code(null);
            } else {
                objProxy.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("webPlatform")) {
            if (json.isNull("webPlatform")) {
                objProxy.realmSet$webPlatform(null);
            } else {
                objProxy.realmSet$webPlatform((String) json.getString("webPlatform"));
            }
        }
        // getBoolean throws JSONException for a value it cannot read as a boolean, which stops the
        // import after the earlier fields have already been set on obj.
        if (json.has("isCcEnabled")) {
            if (json.isNull("isCcEnabled")) {
                objProxy.realmSet$isCcEnabled(null);
            } else {
                objProxy.realmSet$isCcEnabled((boolean) json.getBoolean("isCcEnabled"));
            }
        }
        // Remaining keys use the same present/null/value handling; a key that is present with a
        // value of the wrong type fails at the matching getter.
        if (json.has("ccProvider")) {
            if (json.isNull("ccProvider")) {
                objProxy.realmSet$ccProvider(null);
            } else {
                objProxy.realmSet$ccProvider((String) json.getString("ccProvider"));
            }
        }
        if (json.has("ccData")) {
            if (json.isNull("ccData")) {
                objProxy.realmSet$ccData(null);
            } else {
                objProxy.realmSet$ccData((String) json.getString("ccData"));
            }
        }
        // Same three cases for isTtsEnabled: absent key skipped, null stored as null, boolean
        // stored.
        if (json.has("isTtsEnabled")) {
            if (json.isNull("isTtsEnabled")) {
                objProxy.realmSet$isTtsEnabled(null);
            } else {
                objProxy.realmSet$isTtsEnabled((boolean) json.getBoolean("isTtsEnabled"));
            }
        }
        if (json.has("ccWidgetTextCode")) {
            if (json.isNull("ccWidgetTextCode")) {
                objProxy.realmSet$ccWidgetTextCode(null);
            } else {
                objProxy.realmSet$ccWidgetTextCode((String) json.getString("ccWidgetTextCode"));
            }
        }
        if (json.has("ccWidgetAudioCode")) {
            if (json.isNull("ccWidgetAudioCode")) {
                objProxy.realmSet$ccWidgetAudioCode(null);
            } else {
                objProxy.realmSet$ccWidgetAudioCode((String) json.getString("ccWidgetAudioCode"));
            }
        }
        if (json.has("ecdnProvider")) {
            if (json.isNull("ecdnProvider")) {
                objProxy.realmSet$ecdnProvider(null);
            } else {
                objProxy.realmSet$ecdnProvider((String) json.getString("ecdnProvider"));
            }
        }
        // Same three cases for isEcdnEnabled.
        if (json.has("isEcdnEnabled")) {
            if (json.isNull("isEcdnEnabled")) {
                objProxy.realmSet$isEcdnEnabled(null);
            } else {
                objProxy.realmSet$isEcdnEnabled((boolean) json.getBoolean("isEcdnEnabled"));
            }
        }
        if (json.has("playerUrl")) {
            if (json.isNull("playerUrl")) {
                objProxy.realmSet$playerUrl(null);
            } else {
                objProxy.realmSet$playerUrl((String) json.getString("playerUrl"));
            }
        }
        if (json.has("topicUID")) {
            if (json.isNull("topicUID")) {
                objProxy.realmSet$topicUID(null);
            } else {
                objProxy.realmSet$topicUID((String) json.getString("topicUID"));
            }
        }
        // Returns the managed object, either the wrapped existing row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged StreamReplayData, accepting fields
     * in any order and skipping unknown names, then stores it with copyToRealmOrUpdate. For
     * {"id":3,"extra":1,"url":"x"}, extra is skipped, url becomes "x" and the object is stored
     * under id 3.
     */
    @SuppressWarnings("cast")
    public static StreamReplayData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are collected in an unmanaged object first, so nothing is written to the database
        // until the whole object has been read and an id confirmed.
        StreamReplayData obj = new StreamReplayData();
        final com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface objProxy = (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket exactly one object.
        reader.beginObject();
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing so the reader has moved past the
                // value it reported on.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read; a null id has already thrown.
                hasPrimaryKey = true;
            } else if (name.equals("streamProviderType")) {
                // For optional fields a JSON null is consumed with skipValue and then stored as
                // null; a non-null value is read with the matching typed call, which fails if the
                // token type differs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$streamProviderType(null);
                } else {
                    objProxy.realmSet$streamProviderType((String) reader.nextString());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                } else {
                    objProxy.realmSet$url((String) reader.nextString());
                }
            } else if (name.equals("urlSecondary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$urlSecondary(null);
                } else {
                    objProxy.realmSet$urlSecondary((String) reader.nextString());
                }
            } else if (name.equals("code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                } else {
                    objProxy.realmSet$code((String) reader.nextString());
                }
            } else if (name.equals("webPlatform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$webPlatform(null);
                } else {
                    objProxy.realmSet$webPlatform((String) reader.nextString());
                }
            } else if (name.equals("isCcEnabled")) {
                // nextBoolean accepts only a JSON boolean token; a string such as "true" here
                // makes the reader throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isCcEnabled(null);
                } else {
                    objProxy.realmSet$isCcEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ccProvider")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ccProvider(null);
                } else {
                    objProxy.realmSet$ccProvider((String) reader.nextString());
                }
            } else if (name.equals("ccData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ccData(null);
                } else {
                    objProxy.realmSet$ccData((String) reader.nextString());
                }
            } else if (name.equals("isTtsEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isTtsEnabled(null);
                } else {
                    objProxy.realmSet$isTtsEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ccWidgetTextCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ccWidgetTextCode(null);
                } else {
                    objProxy.realmSet$ccWidgetTextCode((String) reader.nextString());
                }
            } else if (name.equals("ccWidgetAudioCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ccWidgetAudioCode(null);
                } else {
                    objProxy.realmSet$ccWidgetAudioCode((String) reader.nextString());
                }
            } else if (name.equals("ecdnProvider")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ecdnProvider(null);
                } else {
                    objProxy.realmSet$ecdnProvider((String) reader.nextString());
                }
            } else if (name.equals("isEcdnEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isEcdnEnabled(null);
                } else {
                    objProxy.realmSet$isEcdnEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("playerUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$playerUrl(null);
                } else {
                    objProxy.realmSet$playerUrl((String) reader.nextString());
                }
            } else if (name.equals("topicUID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topicUID(null);
                } else {
                    objProxy.realmSet$topicUID((String) reader.nextString());
                }
            } else {
                // Unknown names have their whole value skipped, nested objects and arrays
                // included, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        // Checked only after endObject, so a missing id is reported once the whole object has been
        // consumed.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Unlike the JSONObject variant, fields absent from the JSON are not skipped here: obj
        // carries a value for every field, and that value is what gets handed to
        // copyToRealmOrUpdate.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. acceptDefaultValue false keeps construction from
     * writing to the row, and clearing the context afterwards stops a later construction on this
     * thread from picking up the same row.
     */
    static com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StreamReplayData.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy obj = new com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed StreamReplayData for object. With update true and a stored row with the
     * same id, that row is overwritten through update; otherwise copy creates a new row. The cache
     * maps source objects to the managed results made during the caller's operation.
     */
    public static StreamReplayData copyOrUpdate(Realm realm, StreamReplayDataColumnInfo columnInfo, StreamReplayData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object from a Realm on another thread is rejected. One already in a Realm
        // at the same path is returned unchanged since it needs no copy. Frozen objects skip these
        // checks and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source seen earlier in the same operation returns its earlier result, so one source
        // instance never produces two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StreamReplayData) cachedRealmObject;
        }

        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy realmObject = null;
        // With update, the stored id decides the path: id 42 with a row 42 present goes to update;
        // with no such row canUpdate drops to false and copy creates the row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StreamReplayData.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false so the proxy wraps row 42 without construction
                    // writing defaults into it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy();
                    // Cached before update runs, so a second reference to object reached later in
                    // the same operation returns this proxy.
                    cache.put(object, realmObject);
                } finally {
                    // Cleared in finally so a constructor failure cannot leave this row in the
                    // thread's context.
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all sixteen values of newObject in one OsObjectBuilder pass and
     * returns a proxy for it. The import flags are handed to the builder unchanged. A source
     * already in cache returns its earlier result instead of creating a second row with the same
     * id.
     */
    public static StreamReplayData copy(Realm realm, StreamReplayDataColumnInfo columnInfo, StreamReplayData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StreamReplayData) cachedRealmObject;
        }

        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface realmObjectSource = (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) newObject;
        Table table = realm.getTable(StreamReplayData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is added like the other values; the builder receives it as an ordinary integer column
        // value.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.streamProviderTypeColKey, realmObjectSource.realmGet$streamProviderType());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.urlSecondaryColKey, realmObjectSource.realmGet$urlSecondary());
        builder.addString(columnInfo.codeColKey, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.webPlatformColKey, realmObjectSource.realmGet$webPlatform());
        // addBoolean receives the boxed value, so a null flag on newObject reaches the builder as
        // null.
        builder.addBoolean(columnInfo.isCcEnabledColKey, realmObjectSource.realmGet$isCcEnabled());
        builder.addString(columnInfo.ccProviderColKey, realmObjectSource.realmGet$ccProvider());
        builder.addString(columnInfo.ccDataColKey, realmObjectSource.realmGet$ccData());
        builder.addBoolean(columnInfo.isTtsEnabledColKey, realmObjectSource.realmGet$isTtsEnabled());
        builder.addString(columnInfo.ccWidgetTextCodeColKey, realmObjectSource.realmGet$ccWidgetTextCode());
        builder.addString(columnInfo.ccWidgetAudioCodeColKey, realmObjectSource.realmGet$ccWidgetAudioCode());
        builder.addString(columnInfo.ecdnProviderColKey, realmObjectSource.realmGet$ecdnProvider());
        builder.addBoolean(columnInfo.isEcdnEnabledColKey, realmObjectSource.realmGet$isEcdnEnabled());
        builder.addString(columnInfo.playerUrlColKey, realmObjectSource.realmGet$playerUrl());
        builder.addString(columnInfo.topicUIDColKey, realmObjectSource.realmGet$topicUID());

        // createNewObject writes the row; newProxyInstance then wraps it, so the returned value is
        // managed while newObject stays unmanaged.
        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached so later references to newObject in the same operation map to this row.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object's values straight into the table without creating a proxy and returns the
     * row's object key. A live managed object already in this Realm's file is not written again;
     * its existing key is returned.
     */
    public static long insert(Realm realm, StreamReplayData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StreamReplayData.class);
        // The native pointer is fetched once and reused by every native write below.
        long tableNativePtr = table.getNativePtr();
        StreamReplayDataColumnInfo columnInfo = (StreamReplayDataColumnInfo) realm.getSchema().getColumnInfo(StreamReplayData.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // Boxed id used both for the lookup and for the duplicate-key exception message.
        Object primaryKeyValue = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
        }
        // insert never overwrites: a stored id makes throwDuplicatePrimaryKeyException fire, so
        // inserting id 9 twice fails on the second call.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the columns are filled, so the key is in cache for the rest of the
        // operation.
        cache.put(object, rowIndex);
        // Only non-null values are written: the row was just created, so a skipped column keeps
        // the table's initial value. The trailing false marks these as ordinary writes rather than
        // defaults.
        String realmGet$streamProviderType = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$streamProviderType();
        if (realmGet$streamProviderType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowIndex, realmGet$streamProviderType, false);
        }
        String realmGet$url = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$urlSecondary = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$urlSecondary();
        if (realmGet$urlSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowIndex, realmGet$urlSecondary, false);
        }
        String realmGet$code = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        }
        String realmGet$webPlatform = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
        }
        // Unboxed only inside the null test, so a null flag is never passed to nativeSetBoolean.
        Boolean realmGet$isCcEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isCcEnabled();
        if (realmGet$isCcEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowIndex, realmGet$isCcEnabled, false);
        }
        String realmGet$ccProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccProvider();
        if (realmGet$ccProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowIndex, realmGet$ccProvider, false);
        }
        String realmGet$ccData = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccData();
        if (realmGet$ccData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowIndex, realmGet$ccData, false);
        }
        Boolean realmGet$isTtsEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isTtsEnabled();
        if (realmGet$isTtsEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowIndex, realmGet$isTtsEnabled, false);
        }
        String realmGet$ccWidgetTextCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetTextCode();
        if (realmGet$ccWidgetTextCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowIndex, realmGet$ccWidgetTextCode, false);
        }
        String realmGet$ccWidgetAudioCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetAudioCode();
        if (realmGet$ccWidgetAudioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowIndex, realmGet$ccWidgetAudioCode, false);
        }
        String realmGet$ecdnProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ecdnProvider();
        if (realmGet$ecdnProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowIndex, realmGet$ecdnProvider, false);
        }
        Boolean realmGet$isEcdnEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isEcdnEnabled();
        if (realmGet$isEcdnEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowIndex, realmGet$isEcdnEnabled, false);
        }
        String realmGet$playerUrl = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$playerUrl();
        if (realmGet$playerUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowIndex, realmGet$playerUrl, false);
        }
        String realmGet$topicUID = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$topicUID();
        if (realmGet$topicUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowIndex, realmGet$topicUID, false);
        }
        // The object key of the new row, the same value stored in cache.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects. Objects already in cache are skipped, so the same instance listed twice is written
     * once; a different instance with a stored id still hits the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StreamReplayData.class);
        long tableNativePtr = table.getNativePtr();
        StreamReplayDataColumnInfo columnInfo = (StreamReplayDataColumnInfo) realm.getSchema().getColumnInfo(StreamReplayData.class);
        long pkColumnKey = columnInfo.idColKey;
        StreamReplayData object = null;
        while (objects.hasNext()) {
            object = (StreamReplayData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live managed object from this file is recorded under its existing key
                        // and not rewritten.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        // Moves to the next object without touching the table.
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
                } else {
                    // Same rule as the single insert: an id already stored aborts the batch at
                    // this object, after the earlier objects have been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached right after the row exists so a repeat of this instance later in the
                // iterator is skipped.
                cache.put(object, rowIndex);
                String realmGet$streamProviderType = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$streamProviderType();
                if (realmGet$streamProviderType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowIndex, realmGet$streamProviderType, false);
                }
                String realmGet$url = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                }
                String realmGet$urlSecondary = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$urlSecondary();
                if (realmGet$urlSecondary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowIndex, realmGet$urlSecondary, false);
                }
                String realmGet$code = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                }
                String realmGet$webPlatform = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
                }
                Boolean realmGet$isCcEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isCcEnabled();
                if (realmGet$isCcEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowIndex, realmGet$isCcEnabled, false);
                }
                String realmGet$ccProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccProvider();
                if (realmGet$ccProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowIndex, realmGet$ccProvider, false);
                }
                String realmGet$ccData = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccData();
                if (realmGet$ccData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowIndex, realmGet$ccData, false);
                }
                Boolean realmGet$isTtsEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isTtsEnabled();
                if (realmGet$isTtsEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowIndex, realmGet$isTtsEnabled, false);
                }
                String realmGet$ccWidgetTextCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetTextCode();
                if (realmGet$ccWidgetTextCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowIndex, realmGet$ccWidgetTextCode, false);
                }
                String realmGet$ccWidgetAudioCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetAudioCode();
                if (realmGet$ccWidgetAudioCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowIndex, realmGet$ccWidgetAudioCode, false);
                }
                String realmGet$ecdnProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ecdnProvider();
                if (realmGet$ecdnProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowIndex, realmGet$ecdnProvider, false);
                }
                Boolean realmGet$isEcdnEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isEcdnEnabled();
                if (realmGet$isEcdnEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowIndex, realmGet$isEcdnEnabled, false);
                }
                String realmGet$playerUrl = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$playerUrl();
                if (realmGet$playerUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowIndex, realmGet$playerUrl, false);
                }
                String realmGet$topicUID = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$topicUID();
                if (realmGet$topicUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowIndex, realmGet$topicUID, false);
                }
            }
        }
    }

    /**
     * Like insert, but a stored row with the same id is reused instead of raising, and every
     * non-key column is written, nulls included. A stored row 4 with url "a" and an object with id
     * 4 and url null ends with url null, where insert would have thrown.
     */
    public static long insertOrUpdate(Realm realm, StreamReplayData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A live managed object from this file already is its row, so its key is returned with
            // no writes.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StreamReplayData.class);
        long tableNativePtr = table.getNativePtr();
        StreamReplayDataColumnInfo columnInfo = (StreamReplayDataColumnInfo) realm.getSchema().getColumnInfo(StreamReplayData.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row is overwritten in place below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
        }
        // Cached before the columns are written, matching insert.
        cache.put(object, rowIndex);
        String realmGet$streamProviderType = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$streamProviderType();
        if (realmGet$streamProviderType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowIndex, realmGet$streamProviderType, false);
        } else {
            // The explicit nativeSetNull lets a null on object clear a value from an earlier
            // write; without it a reused row would keep its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.streamProviderTypeColKey, rowIndex, false);
        }
        String realmGet$url = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$urlSecondary = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$urlSecondary();
        if (realmGet$urlSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowIndex, realmGet$urlSecondary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlSecondaryColKey, rowIndex, false);
        }
        String realmGet$code = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
        }
        String realmGet$webPlatform = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, false);
        }
        Boolean realmGet$isCcEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isCcEnabled();
        if (realmGet$isCcEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowIndex, realmGet$isCcEnabled, false);
        } else {
            // Boolean columns get the same explicit null so a reused row loses its old flag.
            Table.nativeSetNull(tableNativePtr, columnInfo.isCcEnabledColKey, rowIndex, false);
        }
        String realmGet$ccProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccProvider();
        if (realmGet$ccProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowIndex, realmGet$ccProvider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccProviderColKey, rowIndex, false);
        }
        String realmGet$ccData = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccData();
        if (realmGet$ccData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowIndex, realmGet$ccData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccDataColKey, rowIndex, false);
        }
        Boolean realmGet$isTtsEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isTtsEnabled();
        if (realmGet$isTtsEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowIndex, realmGet$isTtsEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTtsEnabledColKey, rowIndex, false);
        }
        String realmGet$ccWidgetTextCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetTextCode();
        if (realmGet$ccWidgetTextCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowIndex, realmGet$ccWidgetTextCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowIndex, false);
        }
        String realmGet$ccWidgetAudioCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetAudioCode();
        if (realmGet$ccWidgetAudioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowIndex, realmGet$ccWidgetAudioCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowIndex, false);
        }
        String realmGet$ecdnProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ecdnProvider();
        if (realmGet$ecdnProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowIndex, realmGet$ecdnProvider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ecdnProviderColKey, rowIndex, false);
        }
        Boolean realmGet$isEcdnEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isEcdnEnabled();
        if (realmGet$isEcdnEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowIndex, realmGet$isEcdnEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowIndex, false);
        }
        String realmGet$playerUrl = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$playerUrl();
        if (realmGet$playerUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowIndex, realmGet$playerUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playerUrlColKey, rowIndex, false);
        }
        String realmGet$topicUID = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$topicUID();
        if (realmGet$topicUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowIndex, realmGet$topicUID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topicUIDColKey, rowIndex, false);
        }
        // Key of the row that was created or overwritten.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table, pointer and column info looked up once. Objects
     * already in cache are skipped; a different instance whose id matches an earlier one in the
     * batch overwrites that row, so the last one written wins.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StreamReplayData.class);
        long tableNativePtr = table.getNativePtr();
        StreamReplayDataColumnInfo columnInfo = (StreamReplayDataColumnInfo) realm.getSchema().getColumnInfo(StreamReplayData.class);
        long pkColumnKey = columnInfo.idColKey;
        StreamReplayData object = null;
        while (objects.hasNext()) {
            object = (StreamReplayData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Live managed objects from this file are recorded under their own key and
                        // left untouched.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
                }
                // A stored id reuses its row; only an unseen id creates a new one.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$streamProviderType = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$streamProviderType();
                if (realmGet$streamProviderType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamProviderTypeColKey, rowIndex, realmGet$streamProviderType, false);
                } else {
                    // Nulls are written explicitly, as in the single insertOrUpdate, so every
                    // non-key column of a reused row reflects this object.
                    Table.nativeSetNull(tableNativePtr, columnInfo.streamProviderTypeColKey, rowIndex, false);
                }
                String realmGet$url = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
                }
                String realmGet$urlSecondary = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$urlSecondary();
                if (realmGet$urlSecondary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlSecondaryColKey, rowIndex, realmGet$urlSecondary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlSecondaryColKey, rowIndex, false);
                }
                String realmGet$code = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
                }
                String realmGet$webPlatform = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, false);
                }
                Boolean realmGet$isCcEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isCcEnabled();
                if (realmGet$isCcEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCcEnabledColKey, rowIndex, realmGet$isCcEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isCcEnabledColKey, rowIndex, false);
                }
                String realmGet$ccProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccProvider();
                if (realmGet$ccProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccProviderColKey, rowIndex, realmGet$ccProvider, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccProviderColKey, rowIndex, false);
                }
                String realmGet$ccData = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccData();
                if (realmGet$ccData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccDataColKey, rowIndex, realmGet$ccData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccDataColKey, rowIndex, false);
                }
                Boolean realmGet$isTtsEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isTtsEnabled();
                if (realmGet$isTtsEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTtsEnabledColKey, rowIndex, realmGet$isTtsEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTtsEnabledColKey, rowIndex, false);
                }
                String realmGet$ccWidgetTextCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetTextCode();
                if (realmGet$ccWidgetTextCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowIndex, realmGet$ccWidgetTextCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetTextCodeColKey, rowIndex, false);
                }
                String realmGet$ccWidgetAudioCode = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ccWidgetAudioCode();
                if (realmGet$ccWidgetAudioCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowIndex, realmGet$ccWidgetAudioCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccWidgetAudioCodeColKey, rowIndex, false);
                }
                String realmGet$ecdnProvider = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$ecdnProvider();
                if (realmGet$ecdnProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ecdnProviderColKey, rowIndex, realmGet$ecdnProvider, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ecdnProviderColKey, rowIndex, false);
                }
                Boolean realmGet$isEcdnEnabled = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$isEcdnEnabled();
                if (realmGet$isEcdnEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowIndex, realmGet$isEcdnEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isEcdnEnabledColKey, rowIndex, false);
                }
                String realmGet$playerUrl = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$playerUrl();
                if (realmGet$playerUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playerUrlColKey, rowIndex, realmGet$playerUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.playerUrlColKey, rowIndex, false);
                }
                String realmGet$topicUID = ((com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) object).realmGet$topicUID();
                if (realmGet$topicUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topicUIDColKey, rowIndex, realmGet$topicUID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topicUIDColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged StreamReplayData holding the current values of realmObject. Returns
     * null for a null source or when currentDepth exceeds maxDepth: with maxDepth 0 a call at
     * depth 0 copies and a call at depth 1 returns null. The cache keeps one unmanaged copy per
     * managed object together with the shallowest depth it was requested at.
     */
    public static StreamReplayData createDetachedCopy(StreamReplayData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StreamReplayData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StreamReplayData();
            // A fresh copy is cached with the depth it was first requested at, before its fields
            // are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A request at the same or a deeper level reuses the copy as is: cached at depth 1
                // and asked again at depth 2, it returns at once.
                return (StreamReplayData)cachedObject.object;
            }
            // Only a shallower request gets here: cached at depth 2 and asked at depth 0, the same
            // instance is refilled below and minDepth drops to 0.
            unmanagedObject = (StreamReplayData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface unmanagedCopy = (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) unmanagedObject;
        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface realmSource = (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) realmObject;
        // Each getter reads through the managed row, so the copy holds the values as of this call
        // and does not follow later changes. The setters called here are the unmanaged object's
        // own, not this class's, so the id setter's refusal to change a stored key does not apply.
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

        // The caller gets the cached instance, so repeated requests for the same row share one
        // unmanaged object.
        return unmanagedObject;
    }

    /**
     * Rewrites every column of the stored row that shares newObject's id with newObject's values,
     * nulls included, in one OsObjectBuilder pass. The returned object is the already-managed
     * realmObject, not newObject, so callers end up holding the proxy.
     */
    static StreamReplayData update(Realm realm, StreamReplayDataColumnInfo columnInfo, StreamReplayData realmObject, StreamReplayData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface realmObjectSource = (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxyInterface) newObject;
        Table table = realm.getTable(StreamReplayData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is added first like in copy; the builder receives the full set of sixteen values
        // before the update is applied.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.streamProviderTypeColKey, realmObjectSource.realmGet$streamProviderType());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.urlSecondaryColKey, realmObjectSource.realmGet$urlSecondary());
        builder.addString(columnInfo.codeColKey, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.webPlatformColKey, realmObjectSource.realmGet$webPlatform());
        builder.addBoolean(columnInfo.isCcEnabledColKey, realmObjectSource.realmGet$isCcEnabled());
        builder.addString(columnInfo.ccProviderColKey, realmObjectSource.realmGet$ccProvider());
        builder.addString(columnInfo.ccDataColKey, realmObjectSource.realmGet$ccData());
        builder.addBoolean(columnInfo.isTtsEnabledColKey, realmObjectSource.realmGet$isTtsEnabled());
        builder.addString(columnInfo.ccWidgetTextCodeColKey, realmObjectSource.realmGet$ccWidgetTextCode());
        builder.addString(columnInfo.ccWidgetAudioCodeColKey, realmObjectSource.realmGet$ccWidgetAudioCode());
        builder.addString(columnInfo.ecdnProviderColKey, realmObjectSource.realmGet$ecdnProvider());
        builder.addBoolean(columnInfo.isEcdnEnabledColKey, realmObjectSource.realmGet$isEcdnEnabled());
        builder.addString(columnInfo.playerUrlColKey, realmObjectSource.realmGet$playerUrl());
        builder.addString(columnInfo.topicUIDColKey, realmObjectSource.realmGet$topicUID());
        // Applies the collected values to the table as an update of an existing top-level object
        // rather than as a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lets the static helpers in this file read another object's realm and row, as copyOrUpdate,
     * insert and insertOrUpdate do.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity comes from the database location, not the field values: file path, table name and
     * object key, so two separately created proxies for the same row hash alike. The key is folded
     * to 32 bits by XOR of its halves; for key 5 the fold is 5, and the result is
     * 31*(31*(31*17+pathHash)+tableHash)+5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name counts as 0 so the hash never dereferences null.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for proxies of the same class that point to the same object key in the same table
     * of the same file, with matching frozen state and snapshot version; field values are never
     * compared. A frozen and a live proxy of the same row are therefore not equal, nor are two
     * proxies whose Realms sit at different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so an unmanaged StreamReplayData never
        // equals a proxy even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy aStreamReplayData = (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aStreamReplayData.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared null-safely: two null paths match, and one null path never matches a
        // non-null one.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check makes proxies read from different snapshots of the same file unequal
        // even when they name the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStreamReplayData.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys decide the final match once file, state, version and table agree.
        if (proxyState.getRow$realm().getObjectKey() != aStreamReplayData.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
