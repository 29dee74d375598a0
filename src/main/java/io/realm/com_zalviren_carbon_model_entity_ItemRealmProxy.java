/*
 * Binds the Item model to a Realm database table: each instance wraps one row and turns every
 * realmGet$/realmSet$ accessor into a read or write of that row's column, using column keys
 * resolved once into ItemColumnInfo. The static methods move data into the table by several
 * routes: a JSONObject, a streaming JsonReader, copying an unmanaged object graph (copyOrUpdate,
 * copy, update), and insert/insertOrUpdate, which write through native table calls without
 * building proxies. createDetachedCopy is the one route out, rebuilding an unmanaged graph down to
 * a depth limit. Proxy construction reads a thread-local object context that callers fill just
 * before new and clear right after; the row, column keys, default-value flag and excluded fields
 * all come from it. Linked ItemExchange, Region, ContentData and ProviderData objects and the
 * PropertyGroup, Category and VideoRoom lists are handled by the matching proxy classes, with a
 * shared identity cache that stops cycles and duplicate copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.ContentData;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.ProviderData;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.VideoRoom;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one row of the Item table and overrides Item's accessors, so reads and
 * writes go to that row instead of Java fields. Instances are made by the static helpers below,
 * which fill BaseRealm.objectContext first and construct the proxy while that context is set.
 */
public class com_zalviren_carbon_model_entity_ItemRealmProxy extends Item
    implements RealmObjectProxy {

    @SuppressWarnings("all")
    public static final class ClassNameHelper {
        /**
         * Internal class name for the Item schema entry. getSimpleClassName returns it, and the
         * schema builder and ItemColumnInfo look the class up under the same literal, so all three
         * must agree.
         */
        public static final String INTERNAL_CLASS_NAME = "Item";
    }

    /**
     * Caches the column key of each persisted Item property, so accessors can address columns by
     * key without a name lookup on every call. One instance is built from the live schema, and
     * copies with the requested mutability are made through the ColumnInfo copy hooks.
     */
    static final class ItemColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field holds the key of the column with the same name. The accessors, both
         * JSON importers, copy, update and the native insert paths all read these fields, so a
         * wrong value here sends every write for that property to the wrong place.
         */
        long idColKey;
        long componentIdColKey;
        long nameColKey;
        long infoColKey;
        long pictureUrlColKey;
        long pictureAltTextColKey;
        long pictureIsDecorativeColKey;
        long urlColKey;
        long orderValueColKey;
        long overviewColKey;
        long outcomeColKey;
        long webPlatformColKey;
        long itemExchangeColKey;
        long propertyGroupsColKey;
        long categoriesColKey;
        long regionColKey;
        long itemIdsColKey;
        long sessionIdsColKey;
        long forwardDataColKey;
        long averageRatingColKey;
        long ratingCountColKey;
        long isContactEmailExistColKey;
        long contactEmailButtonTitleColKey;
        long meetingLinkColKey;
        long meetingLinkButtonTitleColKey;
        long boothSizeColKey;
        long coverUrlColKey;
        long isChatEnabledColKey;
        long contentTypeColKey;
        long contentDataColKey;
        long videoRoomsColKey;
        long streamProviderDataColKey;
        long meetingWebPlatformColKey;

        /**
         * Resolves the 33 column keys from the schema entry for the Item class. The count passed
         * to super matches the 33 properties declared in createExpectedObjectSchemaInfo. A new
         * persisted property needs five changes made together: a field here, an addColumnDetails
         * line, a line in copy(ColumnInfo, ColumnInfo), a builder call, and both counts raised.
         */
        ItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(33);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Item");
            // addColumnDetails looks each column up by name, so these lines need not follow the
            // order used by the schema builder (region, for example, is declared there between
            // categories and itemIds). The Java field name and the stored column name are the same
            // string for every property.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.componentIdColKey = addColumnDetails("componentId", "componentId", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.infoColKey = addColumnDetails("info", "info", objectSchemaInfo);
            this.pictureUrlColKey = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.pictureAltTextColKey = addColumnDetails("pictureAltText", "pictureAltText", objectSchemaInfo);
            this.pictureIsDecorativeColKey = addColumnDetails("pictureIsDecorative", "pictureIsDecorative", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.orderValueColKey = addColumnDetails("orderValue", "orderValue", objectSchemaInfo);
            this.overviewColKey = addColumnDetails("overview", "overview", objectSchemaInfo);
            this.outcomeColKey = addColumnDetails("outcome", "outcome", objectSchemaInfo);
            this.webPlatformColKey = addColumnDetails("webPlatform", "webPlatform", objectSchemaInfo);
            this.itemExchangeColKey = addColumnDetails("itemExchange", "itemExchange", objectSchemaInfo);
            this.propertyGroupsColKey = addColumnDetails("propertyGroups", "propertyGroups", objectSchemaInfo);
            this.categoriesColKey = addColumnDetails("categories", "categories", objectSchemaInfo);
            this.regionColKey = addColumnDetails("region", "region", objectSchemaInfo);
            this.itemIdsColKey = addColumnDetails("itemIds", "itemIds", objectSchemaInfo);
            this.sessionIdsColKey = addColumnDetails("sessionIds", "sessionIds", objectSchemaInfo);
            this.forwardDataColKey = addColumnDetails("forwardData", "forwardData", objectSchemaInfo);
            this.averageRatingColKey = addColumnDetails("averageRating", "averageRating", objectSchemaInfo);
            this.ratingCountColKey = addColumnDetails("ratingCount", "ratingCount", objectSchemaInfo);
            this.isContactEmailExistColKey = addColumnDetails("isContactEmailExist", "isContactEmailExist", objectSchemaInfo);
            this.contactEmailButtonTitleColKey = addColumnDetails("contactEmailButtonTitle", "contactEmailButtonTitle", objectSchemaInfo);
            this.meetingLinkColKey = addColumnDetails("meetingLink", "meetingLink", objectSchemaInfo);
            this.meetingLinkButtonTitleColKey = addColumnDetails("meetingLinkButtonTitle", "meetingLinkButtonTitle", objectSchemaInfo);
            this.boothSizeColKey = addColumnDetails("boothSize", "boothSize", objectSchemaInfo);
            this.coverUrlColKey = addColumnDetails("coverUrl", "coverUrl", objectSchemaInfo);
            this.isChatEnabledColKey = addColumnDetails("isChatEnabled", "isChatEnabled", objectSchemaInfo);
            this.contentTypeColKey = addColumnDetails("contentType", "contentType", objectSchemaInfo);
            this.contentDataColKey = addColumnDetails("contentData", "contentData", objectSchemaInfo);
            this.videoRoomsColKey = addColumnDetails("videoRooms", "videoRooms", objectSchemaInfo);
            this.streamProviderDataColKey = addColumnDetails("streamProviderData", "streamProviderData", objectSchemaInfo);
            this.meetingWebPlatformColKey = addColumnDetails("meetingWebPlatform", "meetingWebPlatform", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class records the mutability, and the
         * copy hook below transfers every column key from src.
         */
        ItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ItemColumnInfo src = (ItemColumnInfo) rawSrc;
            final ItemColumnInfo dst = (ItemColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.componentIdColKey = src.componentIdColKey;
            dst.nameColKey = src.nameColKey;
            dst.infoColKey = src.infoColKey;
            dst.pictureUrlColKey = src.pictureUrlColKey;
            dst.pictureAltTextColKey = src.pictureAltTextColKey;
            dst.pictureIsDecorativeColKey = src.pictureIsDecorativeColKey;
            dst.urlColKey = src.urlColKey;
            dst.orderValueColKey = src.orderValueColKey;
            dst.overviewColKey = src.overviewColKey;
            dst.outcomeColKey = src.outcomeColKey;
            dst.webPlatformColKey = src.webPlatformColKey;
            dst.itemExchangeColKey = src.itemExchangeColKey;
            dst.propertyGroupsColKey = src.propertyGroupsColKey;
            dst.categoriesColKey = src.categoriesColKey;
            dst.regionColKey = src.regionColKey;
            dst.itemIdsColKey = src.itemIdsColKey;
            dst.sessionIdsColKey = src.sessionIdsColKey;
            dst.forwardDataColKey = src.forwardDataColKey;
            dst.averageRatingColKey = src.averageRatingColKey;
            dst.ratingCountColKey = src.ratingCountColKey;
            dst.isContactEmailExistColKey = src.isContactEmailExistColKey;
            dst.contactEmailButtonTitleColKey = src.contactEmailButtonTitleColKey;
            dst.meetingLinkColKey = src.meetingLinkColKey;
            dst.meetingLinkButtonTitleColKey = src.meetingLinkButtonTitleColKey;
            dst.boothSizeColKey = src.boothSizeColKey;
            dst.coverUrlColKey = src.coverUrlColKey;
            dst.isChatEnabledColKey = src.isChatEnabledColKey;
            dst.contentTypeColKey = src.contentTypeColKey;
            dst.contentDataColKey = src.contentDataColKey;
            dst.videoRoomsColKey = src.videoRoomsColKey;
            dst.streamProviderDataColKey = src.streamProviderDataColKey;
            dst.meetingWebPlatformColKey = src.meetingWebPlatformColKey;
        }
    }

    /**
     * Shared first argument of every schema-builder call below, passed for the class and for each
     * property.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and handed out unchanged by
     * getExpectedObjectSchemaInfo. Static initializers run in source order, so this runs after
     * NO_ALIAS, which createExpectedObjectSchemaInfo reads, has been set.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this row's table, taken from the thread-local context in
     * realm$injectObjectContext; every accessor reads its key from here.
     */
    private ItemColumnInfo columnInfo;
    /**
     * Holds the row, the Realm instance, the default-value flag and the excluded field names. It
     * stays null until realm$injectObjectContext runs, and the accessors dereference it without a
     * null check.
     */
    private ProxyState<Item> proxyState;
    /**
     * Lazily created wrapper around the itemIds integer list, reused by every later
     * realmGet$itemIds call on this proxy. sessionIdsRealmList on the next line works the same way
     * for sessionIds.
     */
    private RealmList<Long> itemIdsRealmList;
    private RealmList<Long> sessionIdsRealmList;
    /**
     * Lazily created wrappers around the row's link lists, one per list property. Each is made on
     * the first getter call and then returned as is, so all callers share one RealmList per proxy
     * and per list.
     */
    private RealmList<PropertyGroup> propertyGroupsRealmList;
    private RealmList<Category> categoriesRealmList;
    private RealmList<VideoRoom> videoRoomsRealmList;

    /**
     * proxyState has no initializer, so realm$injectObjectContext must have set it before this
     * body runs; otherwise this line throws NullPointerException. Marking construction finished
     * switches every setter from its construction branch to a normal write on the row.
     */
    com_zalviren_carbon_model_entity_ItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // BaseRealm.objectContext is per thread, so the construction and this read must happen on
        // the thread that set the context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Item>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides what the setters do while the proxy is still under construction.
        // newProxyInstance, copyOrUpdate and the JSON update path set false;
        // createOrUpdateUsingJsonObject passes true to createObjectInternal on its create path.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names in this list are left alone by the link and list setters during
        // construction. The JSON importer fills it with the relation keys that its input will set
        // explicitly.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key cannot change once the row exists. During construction the call is silently
     * ignored, because the id was fixed when the row was created, either by createObjectInternal
     * or by the builder's id column. Any later call throws RealmException, but only after the
     * validity check, so a closed Realm reports that error first.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$componentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.componentIdColKey);
    }

    /**
     * Setter pattern shared by the primitive fields. While the proxy is under construction, the
     * call is dropped if the context did not accept default values. Otherwise the value is written
     * through the table with a trailing true that marks it as a default. After construction the
     * value goes straight to the row.
     */
    public void realmSet$componentId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writing through the table with the row's object key lets the call carry the trailing
            // default flag, which the plain row write at the end of this method does not pass.
            row.getTable().setLong(columnInfo.componentIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal write after construction; no default flag is involved and the value is stored as
        // given.
        proxyState.getRow$realm().setLong(columnInfo.componentIdColKey, value);
    }

    /**
     * name is declared optional in the schema, so getString may return null for a row that never
     * received a name.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Nullable-string setter. null becomes setNull in both the construction branch and the normal
     * branch. The other string setters (info, pictureUrl, pictureAltText, url, overview, outcome,
     * webPlatform and the rest) have this exact shape with their own column key.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null default still clears the column, and it is flagged as a
            // default write just like the string case below it.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs before the null branch, so a null write to a closed Realm fails
        // the same way as a string write.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * info is an optional string column; null means no value is stored.
     */
    public String realmGet$info() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.infoColKey);
    }

    /**
     * Same shape as realmSet$name, writing to infoColKey. The JSON object and stream importers
     * call it with null when their input holds a JSON null for info.
     */
    public void realmSet$info(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.infoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.infoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.infoColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.infoColKey, value);
    }

    /**
     * Scalar values are not cached in the proxy, unlike the list wrappers, so each call reads
     * pictureUrl from the row.
     */
    public String realmGet$pictureUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureUrlColKey);
    }

    /**
     * Same null-aware pattern as realmSet$name on pictureUrlColKey. insert skips this column when
     * the value is null, while insertOrUpdate writes the null explicitly.
     */
    public void realmSet$pictureUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pictureUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pictureUrlColKey, value);
    }

    /**
     * Optional string read from pictureAltTextColKey each time it is called.
     */
    public String realmGet$pictureAltText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureAltTextColKey);
    }

    /**
     * Same as realmSet$name on pictureAltTextColKey; both importers route a JSON null here as a
     * null argument.
     */
    public void realmSet$pictureAltText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureAltTextColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pictureAltTextColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureAltTextColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pictureAltTextColKey, value);
    }

    /**
     * pictureIsDecorative is the only nullable boolean column (isRequired false in the schema).
     * isNull is checked first because getBoolean returns a primitive and cannot express an unset
     * value.
     */
    public Boolean realmGet$pictureIsDecorative() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.pictureIsDecorativeColKey)) {
            return null;
        }
        // The primitive result is autoboxed on return, so a stored value comes back as
        // Boolean.TRUE or Boolean.FALSE.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pictureIsDecorativeColKey);
    }

    /**
     * Setter for a Boolean wrapper. The null test comes before value is used, so the auto-unboxing
     * in setBoolean never sees null; null becomes setNull in both branches.
     */
    public void realmSet$pictureIsDecorative(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureIsDecorativeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.pictureIsDecorativeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureIsDecorativeColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.pictureIsDecorativeColKey, value);
    }

    /**
     * Optional url string, read fresh from the row on every call.
     */
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Same shape as realmSet$name on urlColKey. copy and update pass url through the builder
     * instead of calling this setter.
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
     * orderValue is stored in a 64-bit integer column and narrowed to int here. A stored value
     * outside the int range comes back with only its low 32 bits; for example, 4294967297 reads as
     * 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$orderValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderValueColKey);
    }

    /**
     * The int widens to long on the way in, so any value written through this setter reads back
     * unchanged through realmGet$orderValue.
     */
    public void realmSet$orderValue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderValueColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderValueColKey, value);
    }

    /**
     * Optional overview string. The importers call the setter only when the key is present, so an
     * import without overview leaves this value as it was.
     */
    public String realmGet$overview() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.overviewColKey);
    }

    /**
     * Same null-aware pattern as realmSet$name on overviewColKey.
     */
    public void realmSet$overview(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.overviewColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.overviewColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.overviewColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.overviewColKey, value);
    }

    /**
     * Reads the optional outcome string column.
     */
    public String realmGet$outcome() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.outcomeColKey);
    }

    /**
     * Same pattern on outcomeColKey; insert writes it only when non-null, while insertOrUpdate
     * also writes null.
     */
    public void realmSet$outcome(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.outcomeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.outcomeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.outcomeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.outcomeColKey, value);
    }

    /**
     * Reads the optional webPlatform string column.
     */
    public String realmGet$webPlatform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webPlatformColKey);
    }

    /**
     * Same null-aware pattern as realmSet$name on webPlatformColKey.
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
     * Follows the itemExchange link column. isNullLink is checked first, so an unset link returns
     * null instead of asking the Realm for an object. The target is fetched by object key on every
     * call and is not cached in a field, unlike the list wrappers.
     */
    public ItemExchange realmGet$itemExchange() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.itemExchangeColKey)) {
            return null;
        }
        // realm.get, with acceptDefaultValue false and no excluded fields, builds a proxy for the
        // ItemExchange row that the link key points to.
        return (ItemExchange) proxyState.getRealm$realm().get(ItemExchange.class, proxyState.getRow$realm().getLink(columnInfo.itemExchangeColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. The Realm is cast before any branch, so the cast is evaluated on every call;
     * the construction branch uses it to copy an unmanaged default into the database.
     */
    public void realmSet$itemExchange(ItemExchange value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in excludeFields is skipped during construction. The JSON importer
            // lists itemExchange when its input has that key, so no default object is copied in
            // only to be replaced a moment later.
            if (!proxyState.getExcludeFields$realm().contains("itemExchange")) {
                // An unmanaged default object is first copied into the Realm with
                // copyToRealmOrUpdate, and the managed copy is linked in its place.
                if (value != null && !(RealmObject.isManaged(value))) {
                    value = realm.copyToRealmOrUpdate(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.itemExchangeColKey);
                    return;
                }
                // checkValidObject rejects anything that is not a valid managed object of this
                // Realm before its row key is read.
                proxyState.checkValidObject(value);
                // The link is written through the table with the default flag set, like the scalar
                // defaults.
                row.getTable().setLink(columnInfo.itemExchangeColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction there is no automatic copy. An unmanaged value reaches
        // checkValidObject and is rejected there, so callers must pass a managed object; null
        // clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.itemExchangeColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.itemExchangeColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public RealmList<Long> realmGet$itemIds() {
        proxyState.getRealm$realm().checkIfValid();
        if (itemIdsRealmList != null) {
            return itemIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.itemIdsColKey, RealmFieldType.INTEGER_LIST);
            itemIdsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return itemIdsRealmList;
        }
    }

    /**
     * Replaces the whole itemIds list. Unlike the link setters, the construction checks have no
     * final return: an accepted default that is not excluded falls through to the same write as a
     * normal call.
     */
    public void realmSet$itemIds(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("itemIds")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.itemIdsColKey, RealmFieldType.INTEGER_LIST);
        // removeAll runs before the null test, so null leaves an empty list, and new values never
        // merge with old ones. For example, stored [1, 2, 3] set to [7] ends as [7].
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Long item : value) {
            // Elements may be null because the value list is declared with isRequired false. A
            // null element is stored as a null entry, not skipped, so list positions are kept.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addLong((long) item);
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Long> realmGet$sessionIds() {
        proxyState.getRealm$realm().checkIfValid();
        if (sessionIdsRealmList != null) {
            return sessionIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.sessionIdsColKey, RealmFieldType.INTEGER_LIST);
            sessionIdsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return sessionIdsRealmList;
        }
    }

    /**
     * Same replace-all behavior as realmSet$itemIds, on sessionIdsColKey. A construction default
     * falls through to the write unless it is declined or excluded, and null leaves an empty list.
     */
    public void realmSet$sessionIds(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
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
        for (Long item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addLong((long) item);
            }
        }
    }

    /**
     * Link list over the propertyGroups column, typed by PropertyGroup.class so its elements come
     * back as PropertyGroup objects.
     */
    public RealmList<PropertyGroup> realmGet$propertyGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (propertyGroupsRealmList != null) {
            return propertyGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.propertyGroupsColKey);
            propertyGroupsRealmList = new RealmList<PropertyGroup>(PropertyGroup.class, osList, proxyState.getRealm$realm());
            return propertyGroupsRealmList;
        }
    }

    /**
     * Replaces the linked PropertyGroup objects. During construction an unmanaged list is first
     * rebuilt with managed elements; execution then falls through to the same write a normal call
     * uses.
     */
    public void realmSet$propertyGroups(RealmList<PropertyGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("propertyGroups")) {
                return;
            }
            // unmanaged elements are copied into the Realm first
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<PropertyGroup> original = value;
                // The converted elements go into a new RealmList, so the caller's list is not
                // modified. Null and already-managed elements are added unchanged; each unmanaged
                // one is replaced by the result of copyToRealmOrUpdate.
                value = new RealmList<PropertyGroup>();
                for (PropertyGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.propertyGroupsColKey);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            // Example of the equal-size path: stored [A, B, C] set to [C, A, B] becomes three
            // setRow calls and no removals.
            for (int i = 0; i < objects; i++) {
                PropertyGroup linkedObject = value.get(i);
                // Each element must be a valid managed object of this Realm. Outside construction
                // nothing converts unmanaged elements, so such an element makes checkValidObject
                // throw partway through, after the earlier slots have already been overwritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Reached when the sizes differ or value is null. The list is emptied first, so null
            // leaves it empty; otherwise the new elements are appended in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PropertyGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Link list over the categories column, created on the first call and held in
     * categoriesRealmList.
     */
    public RealmList<Category> realmGet$categories() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoriesRealmList != null) {
            return categoriesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesColKey);
            categoriesRealmList = new RealmList<Category>(Category.class, osList, proxyState.getRealm$realm());
            return categoriesRealmList;
        }
    }

    /**
     * Same conversion and write steps as realmSet$propertyGroups, for Category elements on
     * categoriesColKey. categories is skipped during construction when the JSON importer's input
     * has that key.
     */
    public void realmSet$categories(RealmList<Category> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("categories")) {
                return;
            }
            // unmanaged elements are copied into the Realm first
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<Category> original = value;
                value = new RealmList<Category>();
                for (Category item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesColKey);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            // Equal sizes overwrite each position in place. With sizes 2 and 3, the stored list is
            // instead cleared and all three new elements are appended.
            for (int i = 0; i < objects; i++) {
                Category linkedObject = value.get(i);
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
                Category linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Required boolean column, so a plain boolean is returned and there is no null case; both
     * importers throw rather than store a null here.
     */
    public boolean realmGet$forwardData() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.forwardDataColKey);
    }

    /**
     * Primitive setter, so no null branch is needed. During construction a default is either
     * written with the default flag or dropped, as in realmSet$componentId.
     */
    public void realmSet$forwardData(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.forwardDataColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.forwardDataColKey, value);
    }

    /**
     * Required float column. JSON values arrive as doubles and are narrowed on import, so a value
     * such as 4.1 is stored as the nearest float, not the exact double.
     */
    public float realmGet$averageRating() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.averageRatingColKey);
    }

    /**
     * Same primitive pattern on averageRatingColKey.
     */
    public void realmSet$averageRating(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.averageRatingColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.averageRatingColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$ratingCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.ratingCountColKey);
    }

    /**
     * Same primitive pattern on ratingCountColKey.
     */
    public void realmSet$ratingCount(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ratingCountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ratingCountColKey, value);
    }

    /**
     * Required boolean read without a null check.
     */
    public boolean realmGet$isContactEmailExist() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isContactEmailExistColKey);
    }

    /**
     * Same as realmSet$forwardData, on isContactEmailExistColKey.
     */
    public void realmSet$isContactEmailExist(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isContactEmailExistColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isContactEmailExistColKey, value);
    }

    /**
     * Optional string read from contactEmailButtonTitleColKey.
     */
    public String realmGet$contactEmailButtonTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactEmailButtonTitleColKey);
    }

    /**
     * Same null-aware pattern as realmSet$name on contactEmailButtonTitleColKey.
     */
    public void realmSet$contactEmailButtonTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contactEmailButtonTitleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contactEmailButtonTitleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contactEmailButtonTitleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contactEmailButtonTitleColKey, value);
    }

    /**
     * Optional meetingLink string, read from the row on each call.
     */
    public String realmGet$meetingLink() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.meetingLinkColKey);
    }

    /**
     * Same null-aware pattern on meetingLinkColKey.
     */
    public void realmSet$meetingLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.meetingLinkColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.meetingLinkColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meetingLinkColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.meetingLinkColKey, value);
    }

    /**
     * Optional string read from meetingLinkButtonTitleColKey.
     */
    public String realmGet$meetingLinkButtonTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.meetingLinkButtonTitleColKey);
    }

    /**
     * Same null-aware pattern on meetingLinkButtonTitleColKey.
     */
    public void realmSet$meetingLinkButtonTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.meetingLinkButtonTitleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.meetingLinkButtonTitleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meetingLinkButtonTitleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.meetingLinkButtonTitleColKey, value);
    }

    /**
     * boothSize is stored as an optional string, not a number; no parsing happens here.
     */
    public String realmGet$boothSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.boothSizeColKey);
    }

    /**
     * Same null-aware pattern on boothSizeColKey.
     */
    public void realmSet$boothSize(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.boothSizeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.boothSizeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.boothSizeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.boothSizeColKey, value);
    }

    /**
     * Optional coverUrl string.
     */
    public String realmGet$coverUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coverUrlColKey);
    }

    /**
     * Same null-aware pattern on coverUrlColKey.
     */
    public void realmSet$coverUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.coverUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.coverUrlColKey, value);
    }

    /**
     * Required boolean with no null case.
     */
    public boolean realmGet$isChatEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isChatEnabledColKey);
    }

    /**
     * Same primitive pattern on isChatEnabledColKey.
     */
    public void realmSet$isChatEnabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isChatEnabledColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isChatEnabledColKey, value);
    }

    /**
     * Optional contentType string, returned exactly as stored.
     */
    public String realmGet$contentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentTypeColKey);
    }

    /**
     * Same null-aware pattern on contentTypeColKey.
     */
    public void realmSet$contentType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentTypeColKey, value);
    }

    /**
     * Same null-link check and lookup as realmGet$itemExchange, for the ContentData target.
     */
    public ContentData realmGet$contentData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.contentDataColKey)) {
            return null;
        }
        return (ContentData) proxyState.getRealm$realm().get(ContentData.class, proxyState.getRow$realm().getLink(columnInfo.contentDataColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$itemExchange on contentDataColKey, with contentData as the exclusion
     * name.
     */
    public void realmSet$contentData(ContentData value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The string compared here is the same literal the JSON importer adds to excludeFields
            // for contentData, so the two must stay in step.
            if (!proxyState.getExcludeFields$realm().contains("contentData")) {
                if (value != null && !(RealmObject.isManaged(value))) {
                    value = realm.copyToRealmOrUpdate(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.contentDataColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.contentDataColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contentDataColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.contentDataColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Link list over the videoRooms column, created on first use and held in videoRoomsRealmList.
     */
    public RealmList<VideoRoom> realmGet$videoRooms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (videoRoomsRealmList != null) {
            return videoRoomsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.videoRoomsColKey);
            videoRoomsRealmList = new RealmList<VideoRoom>(VideoRoom.class, osList, proxyState.getRealm$realm());
            return videoRoomsRealmList;
        }
    }

    /**
     * Same conversion and write steps as realmSet$propertyGroups, for VideoRoom elements on
     * videoRoomsColKey.
     */
    public void realmSet$videoRooms(RealmList<VideoRoom> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("videoRooms")) {
                return;
            }
            // unmanaged elements are copied into the Realm first
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<VideoRoom> original = value;
                value = new RealmList<VideoRoom>();
                for (VideoRoom item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.videoRoomsColKey);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            // Equal sizes overwrite each slot with setRow; a VideoRoom that appears twice in value
            // is simply linked from two positions.
            for (int i = 0; i < objects; i++) {
                VideoRoom linkedObject = value.get(i);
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
                VideoRoom linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same null-link check and lookup as realmGet$itemExchange, for the ProviderData target of
     * streamProviderData.
     */
    public ProviderData realmGet$streamProviderData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.streamProviderDataColKey)) {
            return null;
        }
        return (ProviderData) proxyState.getRealm$realm().get(ProviderData.class, proxyState.getRow$realm().getLink(columnInfo.streamProviderDataColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$itemExchange on streamProviderDataColKey. Unmanaged defaults are
     * copied in during construction only; afterwards a managed ProviderData is required.
     */
    public void realmSet$streamProviderData(ProviderData value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("streamProviderData")) {
                if (value != null && !(RealmObject.isManaged(value))) {
                    value = realm.copyToRealmOrUpdate(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.streamProviderDataColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.streamProviderDataColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.streamProviderDataColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.streamProviderDataColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Optional meetingWebPlatform string.
     */
    public String realmGet$meetingWebPlatform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.meetingWebPlatformColKey);
    }

    /**
     * Same null-aware pattern on meetingWebPlatformColKey.
     */
    public void realmSet$meetingWebPlatform(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.meetingWebPlatformColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.meetingWebPlatformColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meetingWebPlatformColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.meetingWebPlatformColKey, value);
    }

    /**
     * Same null-link check and lookup as realmGet$itemExchange, for the Region target.
     */
    @SuppressWarnings("cast")
    public Region realmGet$region() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.regionColKey)) {
            return null;
        }
        return (Region) proxyState.getRealm$realm().get(Region.class, proxyState.getRow$realm().getLink(columnInfo.regionColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$itemExchange on regionColKey, with region as the exclusion name.
     */
    public void realmSet$region(Region value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("region")) {
                if (value != null && !(RealmObject.isManaged(value))) {
                    value = realm.copyToRealmOrUpdate(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.regionColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.regionColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.regionColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.regionColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Describes the Item class as the database should hold it: its name and 33 persisted
     * properties, each with a storage type, primary-key, index and required flags, and, for links,
     * the target class name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments: no alias, internal name Item, not embedded, and room for 33 persisted and 0
        // computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Item", false, 33, 0);
        // The three booleans are primary key, indexed and required. id is the primary key and
        // cannot be null, which is why the stream importer rejects a null id.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // componentId is indexed and required but is not a key, so many rows may share a value.
        builder.addPersistedProperty(NO_ALIAS, "componentId", RealmFieldType.INTEGER, false, true, true);
        // Strings are declared with isRequired false, which is what lets the setters and
        // insertOrUpdate store null in them.
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "info", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pictureAltText", RealmFieldType.STRING, false, false, false);
        // Nullable boolean, matching the Boolean type used by its accessors.
        builder.addPersistedProperty(NO_ALIAS, "pictureIsDecorative", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, false, false, false);
        // Required integer column; the importers throw on a JSON null for it rather than store
        // one.
        builder.addPersistedProperty(NO_ALIAS, "orderValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "overview", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "outcome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "webPlatform", RealmFieldType.STRING, false, false, false);
        // Single link to an ItemExchange row, named by that class's internal name. Link columns
        // take no required flag, so setting one to null is allowed.
        builder.addPersistedLinkProperty(NO_ALIAS, "itemExchange", RealmFieldType.OBJECT, "ItemExchange");
        // LIST links hold ordered references to PropertyGroup rows; the Category and VideoRoom
        // lists below are declared the same way.
        builder.addPersistedLinkProperty(NO_ALIAS, "propertyGroups", RealmFieldType.LIST, "PropertyGroup");
        builder.addPersistedLinkProperty(NO_ALIAS, "categories", RealmFieldType.LIST, "Category");
        builder.addPersistedLinkProperty(NO_ALIAS, "region", RealmFieldType.OBJECT, "Region");
        // Value list of integers; the final false (isRequired) allows null elements. sessionIds on
        // the next line uses the same declaration.
        builder.addPersistedValueListProperty(NO_ALIAS, "itemIds", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty(NO_ALIAS, "sessionIds", RealmFieldType.INTEGER_LIST, false);
        // forwardData, averageRating, ratingCount, isContactEmailExist and isChatEnabled are all
        // required, matching their primitive Java types.
        builder.addPersistedProperty(NO_ALIAS, "forwardData", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "averageRating", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "ratingCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isContactEmailExist", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "contactEmailButtonTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "meetingLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "meetingLinkButtonTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "boothSize", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "coverUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isChatEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "contentType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "contentData", RealmFieldType.OBJECT, "ContentData");
        builder.addPersistedLinkProperty(NO_ALIAS, "videoRooms", RealmFieldType.LIST, "VideoRoom");
        builder.addPersistedLinkProperty(NO_ALIAS, "streamProviderData", RealmFieldType.OBJECT, "ProviderData");
        builder.addPersistedProperty(NO_ALIAS, "meetingWebPlatform", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static ItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ItemColumnInfo(schemaInfo);
    }

    /**
     * Name under which Item is registered, the same string as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Applies a JSONObject to an Item row and returns its proxy. With update true an existing row
     * with the same id is reused; otherwise, or when no row matches, a new row is created with the
     * JSON id. Only keys present in the JSON are written, so absent keys keep the row's current or
     * default values. Nested objects and list elements go through the matching proxy classes with
     * the same update flag. Like any Realm write, this must run inside a write transaction.
     */
    public static Item createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The initial capacity of 9 equals the number of link and list keys that can be added
        // below: itemExchange, propertyGroups, categories, region, itemIds, sessionIds,
        // contentData, videoRooms and streamProviderData.
        final List<String> excludeFields = new ArrayList<String>(9);
        com_zalviren_carbon_model_entity_ItemRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Item.class);
            long pkColumnKey = ((ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so in
            // either case the lookup is skipped and the create path decides.
            if (!json.isNull("id")) {
                // findFirstLong returns Table.NO_MATCH when no row has this id, which leaves obj
                // null and sends control to the create path.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy is bound to the found row through the thread-local context with
                // acceptDefaultValue false, so nothing from construction overwrites stored values.
                // The finally block clears the context even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Item.class), false, Collections.<String> emptyList());
                    obj = new com_zalviren_carbon_model_entity_ItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Create path, also reached when update is true but no row matched.
        if (obj == null) {
            // Each link or list key present in the JSON is excluded from construction defaults,
            // because the code further down sets it from the JSON. Scalar fields are not listed,
            // so they may receive defaults that the JSON values then overwrite where present.
            if (json.has("itemExchange")) {
                excludeFields.add("itemExchange");
            }
            if (json.has("propertyGroups")) {
                excludeFields.add("propertyGroups");
            }
            if (json.has("categories")) {
                excludeFields.add("categories");
            }
            if (json.has("region")) {
                excludeFields.add("region");
            }
            if (json.has("itemIds")) {
                excludeFields.add("itemIds");
            }
            if (json.has("sessionIds")) {
                excludeFields.add("sessionIds");
            }
            if (json.has("contentData")) {
                excludeFields.add("contentData");
            }
            if (json.has("videoRooms")) {
                excludeFields.add("videoRooms");
            }
            if (json.has("streamProviderData")) {
                excludeFields.add("streamProviderData");
            }
            // A missing id key is an error, while an explicit JSON null passes null as the primary
            // key. For example, {"name":"x"} throws here, and {"id":null} reaches
            // createObjectInternal with null.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_zalviren_carbon_model_entity_ItemRealmProxy) realm.createObjectInternal(Item.class, null, true, excludeFields);
                } else {
                    // createObjectInternal creates the row with this id and accepts construction
                    // defaults (the true argument) for every field not in excludeFields.
                    obj = (com_zalviren_carbon_model_entity_ItemRealmProxy) realm.createObjectInternal(Item.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on each known key is applied only if it is present. Required fields
        // (componentId, orderValue, forwardData, averageRating, ratingCount, isContactEmailExist,
        // isChatEnabled) throw IllegalArgumentException on a JSON null; optional ones are set to
        // null.
        if (json.has("componentId")) {
            if (json.isNull("componentId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'componentId' to null.");
            } else {
                // A value that getLong cannot convert throws JSONException, which this method
                // declares.
                obj.realmSet$componentId((long) json.getLong("componentId"));
            }
        }
        // Optional string keys: a JSON null stores null, and any other value is read with
        // getString.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("info")) {
            if (json.isNull("info")) {
                obj.realmSet$info(null);
            } else {
                obj.realmSet$info((String) json.getString("info"));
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
                // A value that getBoolean cannot read as a boolean throws JSONException.
                obj.realmSet$pictureIsDecorative((boolean) json.getBoolean("pictureIsDecorative"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                obj.realmSet$url(null);
            } else {
                obj.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("orderValue")) {
            if (json.isNull("orderValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderValue' to null.");
            } else {
                // getInt narrows larger numbers to int; for example, 3000000000 comes out as
                // -1294967296.
                obj.realmSet$orderValue((int) json.getInt("orderValue"));
            }
        }
        if (json.has("overview")) {
            if (json.isNull("overview")) {
                obj.realmSet$overview(null);
            } else {
                obj.realmSet$overview((String) json.getString("overview"));
            }
        }
        if (json.has("outcome")) {
            if (json.isNull("outcome")) {
                obj.realmSet$outcome(null);
            } else {
                obj.realmSet$outcome((String) json.getString("outcome"));
            }
        }
        if (json.has("webPlatform")) {
            if (json.isNull("webPlatform")) {
                obj.realmSet$webPlatform(null);
            } else {
                obj.realmSet$webPlatform((String) json.getString("webPlatform"));
            }
        }
        if (json.has("itemExchange")) {
            if (json.isNull("itemExchange")) {
                obj.realmSet$itemExchange(null);
            } else {
                // The nested object is created or updated through its own proxy first and then
                // linked. The row is already built, so realmSet$itemExchange takes its normal path
                // and needs the managed result returned here.
                ItemExchange itemExchangeObj = com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("itemExchange"), update);
                obj.realmSet$itemExchange(itemExchangeObj);
            }
        }
        if (json.has("propertyGroups")) {
            if (json.isNull("propertyGroups")) {
                // A JSON null clears the whole list through the setter.
                obj.realmSet$propertyGroups(null);
            } else {
                // A present array replaces the list: it is cleared first, then one element is
                // appended per array entry, so [] leaves the list empty. realmGet$propertyGroups
                // is called on each pass but returns the same cached wrapper.
                obj.realmGet$propertyGroups().clear();
                JSONArray array = json.getJSONArray("propertyGroups");
                // Each array entry must be a JSON object; getJSONObject throws JSONException
                // otherwise.
                for (int i = 0; i < array.length(); i++) {
                    PropertyGroup item = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$propertyGroups().add(item);
                }
            }
        }
        if (json.has("categories")) {
            if (json.isNull("categories")) {
                obj.realmSet$categories(null);
            } else {
                // Same clear-then-append steps as propertyGroups, with each entry built by the
                // Category proxy.
                obj.realmGet$categories().clear();
                JSONArray array = json.getJSONArray("categories");
                for (int i = 0; i < array.length(); i++) {
                    Category item = com_zalviren_carbon_model_entity_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$categories().add(item);
                }
            }
        }
        if (json.has("region")) {
            if (json.isNull("region")) {
                obj.realmSet$region(null);
            } else {
                // Same as itemExchange: the nested Region is created or updated first, then
                // linked.
                Region regionObj = com_zalviren_carbon_model_entity_RegionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("region"), update);
                obj.realmSet$region(regionObj);
            }
        }
        // Both integer lists are handed to ProxyUtils with the JSON key and the update flag, with
        // no has() check here, so any handling of a missing key is left to that helper.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$itemIds(), json, "itemIds", update);
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$sessionIds(), json, "sessionIds", update);
        if (json.has("forwardData")) {
            if (json.isNull("forwardData")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'forwardData' to null.");
            } else {
                obj.realmSet$forwardData((boolean) json.getBoolean("forwardData"));
            }
        }
        if (json.has("averageRating")) {
            if (json.isNull("averageRating")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'averageRating' to null.");
            } else {
                // getDouble is narrowed to float, so a JSON value such as 4.35 is stored as the
                // nearest float, not the exact double.
                obj.realmSet$averageRating((float) json.getDouble("averageRating"));
            }
        }
        if (json.has("ratingCount")) {
            if (json.isNull("ratingCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ratingCount' to null.");
            } else {
                obj.realmSet$ratingCount((long) json.getLong("ratingCount"));
            }
        }
        if (json.has("isContactEmailExist")) {
            if (json.isNull("isContactEmailExist")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isContactEmailExist' to null.");
            } else {
                obj.realmSet$isContactEmailExist((boolean) json.getBoolean("isContactEmailExist"));
            }
        }
        if (json.has("contactEmailButtonTitle")) {
            if (json.isNull("contactEmailButtonTitle")) {
                obj.realmSet$contactEmailButtonTitle(null);
            } else {
                obj.realmSet$contactEmailButtonTitle((String) json.getString("contactEmailButtonTitle"));
            }
        }
        if (json.has("meetingLink")) {
            if (json.isNull("meetingLink")) {
                obj.realmSet$meetingLink(null);
            } else {
                obj.realmSet$meetingLink((String) json.getString("meetingLink"));
            }
        }
        if (json.has("meetingLinkButtonTitle")) {
            if (json.isNull("meetingLinkButtonTitle")) {
                obj.realmSet$meetingLinkButtonTitle(null);
            } else {
                obj.realmSet$meetingLinkButtonTitle((String) json.getString("meetingLinkButtonTitle"));
            }
        }
        if (json.has("boothSize")) {
            if (json.isNull("boothSize")) {
                obj.realmSet$boothSize(null);
            } else {
                obj.realmSet$boothSize((String) json.getString("boothSize"));
            }
        }
        if (json.has("coverUrl")) {
            if (json.isNull("coverUrl")) {
                obj.realmSet$coverUrl(null);
            } else {
                obj.realmSet$coverUrl((String) json.getString("coverUrl"));
            }
        }
        if (json.has("isChatEnabled")) {
            if (json.isNull("isChatEnabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChatEnabled' to null.");
            } else {
                obj.realmSet$isChatEnabled((boolean) json.getBoolean("isChatEnabled"));
            }
        }
        if (json.has("contentType")) {
            if (json.isNull("contentType")) {
                obj.realmSet$contentType(null);
            } else {
                obj.realmSet$contentType((String) json.getString("contentType"));
            }
        }
        if (json.has("contentData")) {
            if (json.isNull("contentData")) {
                obj.realmSet$contentData(null);
            } else {
                // ContentData is built by its own proxy from the nested JSON object, then linked.
                ContentData contentDataObj = com_zalviren_carbon_model_entity_ContentDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("contentData"), update);
                obj.realmSet$contentData(contentDataObj);
            }
        }
        if (json.has("videoRooms")) {
            if (json.isNull("videoRooms")) {
                obj.realmSet$videoRooms(null);
            } else {
                // Same clear-then-append steps as propertyGroups, with each entry built by the
                // VideoRoom proxy.
                obj.realmGet$videoRooms().clear();
                JSONArray array = json.getJSONArray("videoRooms");
                for (int i = 0; i < array.length(); i++) {
                    VideoRoom item = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$videoRooms().add(item);
                }
            }
        }
        if (json.has("streamProviderData")) {
            if (json.isNull("streamProviderData")) {
                obj.realmSet$streamProviderData(null);
            } else {
                // Nested ProviderData created or updated by its proxy, then linked as
                // streamProviderData.
                ProviderData streamProviderDataObj = com_zalviren_carbon_model_entity_ProviderDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("streamProviderData"), update);
                obj.realmSet$streamProviderData(streamProviderDataObj);
            }
        }
        if (json.has("meetingWebPlatform")) {
            if (json.isNull("meetingWebPlatform")) {
                obj.realmSet$meetingWebPlatform(null);
            } else {
                obj.realmSet$meetingWebPlatform((String) json.getString("meetingWebPlatform"));
            }
        }
        // obj is non-null here: either the update lookup bound it, or the create path assigned it
        // or threw.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged Item, then copies it into the
     * Realm with copyToRealmOrUpdate. Unlike createOrUpdateUsingJsonObject, keys are handled in
     * the order they appear, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static Item createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain Item, not a proxy. Values are collected in memory and reach the database only at
        // the final copy.
        Item obj = new Item();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        // One iteration per key. Each branch consumes exactly its own value, so the next nextName
        // sees the following key.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id throws after skipValue has consumed the null token; every required
                // field below uses the same pattern.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((long) reader.nextLong());
                }
                // Recorded so the check after the loop can reject an object without an id key. A
                // second id key later in the same object would overwrite the value set here.
                jsonHasPrimaryKey = true;
            } else if (name.equals("componentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'componentId' to null.");
                } else {
                    obj.realmSet$componentId((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("info")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$info(null);
                } else {
                    obj.realmSet$info((String) reader.nextString());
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
                    obj.realmSet$pictureIsDecorative((boolean) reader.nextBoolean());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$url(null);
                } else {
                    obj.realmSet$url((String) reader.nextString());
                }
            } else if (name.equals("orderValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderValue' to null.");
                } else {
                    // nextInt throws NumberFormatException for a number outside the int range,
                    // whereas the JSONObject route narrows it instead.
                    obj.realmSet$orderValue((int) reader.nextInt());
                }
            } else if (name.equals("overview")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$overview(null);
                } else {
                    obj.realmSet$overview((String) reader.nextString());
                }
            } else if (name.equals("outcome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$outcome(null);
                } else {
                    obj.realmSet$outcome((String) reader.nextString());
                }
            } else if (name.equals("webPlatform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$webPlatform(null);
                } else {
                    obj.realmSet$webPlatform((String) reader.nextString());
                }
            } else if (name.equals("itemExchange")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$itemExchange(null);
                } else {
                    // The nested object is read from the same reader by the target class's own
                    // stream importer, which leaves the reader after that object.
                    ItemExchange itemExchangeObj = com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$itemExchange(itemExchangeObj);
                }
            } else if (name.equals("propertyGroups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$propertyGroups(null);
                } else {
                    // A new empty list is set first, so the getter below returns it. beginArray
                    // and endArray bracket the entries, each read by the PropertyGroup stream
                    // importer.
                    obj.realmSet$propertyGroups(new RealmList<PropertyGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PropertyGroup item = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$propertyGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("categories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$categories(null);
                } else {
                    obj.realmSet$categories(new RealmList<Category>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Category item = com_zalviren_carbon_model_entity_CategoryRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$categories().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("region")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$region(null);
                } else {
                    Region regionObj = com_zalviren_carbon_model_entity_RegionRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$region(regionObj);
                }
            } else if (name.equals("itemIds")) {
                // ProxyUtils reads the value at the reader's position into a new Long list. There
                // is no null check in this branch; that case is left to the helper.
                obj.realmSet$itemIds(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
            } else if (name.equals("sessionIds")) {
                obj.realmSet$sessionIds(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
            } else if (name.equals("forwardData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'forwardData' to null.");
                } else {
                    obj.realmSet$forwardData((boolean) reader.nextBoolean());
                }
            } else if (name.equals("averageRating")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'averageRating' to null.");
                } else {
                    // nextDouble is narrowed to float, as in the object importer.
                    obj.realmSet$averageRating((float) reader.nextDouble());
                }
            } else if (name.equals("ratingCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ratingCount' to null.");
                } else {
                    obj.realmSet$ratingCount((long) reader.nextLong());
                }
            } else if (name.equals("isContactEmailExist")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isContactEmailExist' to null.");
                } else {
                    obj.realmSet$isContactEmailExist((boolean) reader.nextBoolean());
                }
            } else if (name.equals("contactEmailButtonTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$contactEmailButtonTitle(null);
                } else {
                    obj.realmSet$contactEmailButtonTitle((String) reader.nextString());
                }
            } else if (name.equals("meetingLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$meetingLink(null);
                } else {
                    obj.realmSet$meetingLink((String) reader.nextString());
                }
            } else if (name.equals("meetingLinkButtonTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$meetingLinkButtonTitle(null);
                } else {
                    obj.realmSet$meetingLinkButtonTitle((String) reader.nextString());
                }
            } else if (name.equals("boothSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$boothSize(null);
                } else {
                    obj.realmSet$boothSize((String) reader.nextString());
                }
            } else if (name.equals("coverUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$coverUrl(null);
                } else {
                    obj.realmSet$coverUrl((String) reader.nextString());
                }
            } else if (name.equals("isChatEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChatEnabled' to null.");
                } else {
                    obj.realmSet$isChatEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("contentType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$contentType(null);
                } else {
                    obj.realmSet$contentType((String) reader.nextString());
                }
            } else if (name.equals("contentData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$contentData(null);
                } else {
                    ContentData contentDataObj = com_zalviren_carbon_model_entity_ContentDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$contentData(contentDataObj);
                }
            } else if (name.equals("videoRooms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$videoRooms(null);
                } else {
                    obj.realmSet$videoRooms(new RealmList<VideoRoom>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        VideoRoom item = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$videoRooms().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("streamProviderData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$streamProviderData(null);
                } else {
                    ProviderData streamProviderDataObj = com_zalviren_carbon_model_entity_ProviderDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$streamProviderData(streamProviderDataObj);
                }
            } else if (name.equals("meetingWebPlatform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$meetingWebPlatform(null);
                } else {
                    obj.realmSet$meetingWebPlatform((String) reader.nextString());
                }
            } else {
                // Keys with no matching property are skipped whole, nested values included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the whole object has been consumed, so a missing id throws
        // with the reader already past this object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Writes the collected values into the Realm, updating the row with the same id or
        // creating one. Nested objects read above are carried along by the same call.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled, the constructor
     * reads it through realm$injectObjectContext, and the context is cleared again.
     */
    static com_zalviren_carbon_model_entity_ItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // default values are not accepted for the wrapped row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the Realm's schema for Item, and the empty list means no field is
        // excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Item.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_ItemRealmProxy obj = new com_zalviren_carbon_model_entity_ItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Item for object. A non-frozen proxy already in a Realm with the same path
     * is returned unchanged. Otherwise, when update is true and a row with the same id exists,
     * that row is overwritten through update; if not, copy creates a new row. The cache maps each
     * source object to its managed counterpart, so a graph that reaches one object twice, or
     * loops, produces one row.
     */
    public static Item copyOrUpdate(Realm realm, ItemColumnInfo columnInfo, Item object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are handled like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is rejected before any of its data is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path: the object already lives here, so nothing is
                // copied. A managed object from a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this call tree returns its managed counterpart,
        // which stops recursion through cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        }

        com_zalviren_carbon_model_entity_ItemRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Item.class);
            long pkColumnKey = columnInfo.idColKey;
            // Looks up the row whose primary key equals the source's id. No match turns the update
            // into a plain copy.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_zalviren_carbon_model_entity_ItemRealmProxy();
                    // The new proxy is cached before update runs, so a nested object that links
                    // back to this Item resolves to this proxy instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The context is cleared in finally, so a failure during construction does not
                    // leave stale row data for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new Item row from newObject and returns its proxy. Scalar fields and integer lists
     * are written in one builder step; links and link lists are then set through the proxy
     * setters, recursing into copyOrUpdate for targets not yet in the cache.
     */
    public static Item copy(Realm realm, ItemColumnInfo columnInfo, Item newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        }

        Table table = realm.getTable(Item.class);
        // The import flags go to the builder and are also passed on to every nested copyOrUpdate
        // below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // fields that are not object references go through the builder
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.componentIdColKey, newObject.realmGet$componentId());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.infoColKey, newObject.realmGet$info());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        builder.addString(columnInfo.urlColKey, newObject.realmGet$url());
        builder.addInteger(columnInfo.orderValueColKey, newObject.realmGet$orderValue());
        builder.addString(columnInfo.overviewColKey, newObject.realmGet$overview());
        builder.addString(columnInfo.outcomeColKey, newObject.realmGet$outcome());
        builder.addString(columnInfo.webPlatformColKey, newObject.realmGet$webPlatform());
        // The integer lists also go through the builder, so they are stored together with the
        // row's creation.
        builder.addLongList(columnInfo.itemIdsColKey, newObject.realmGet$itemIds());
        builder.addLongList(columnInfo.sessionIdsColKey, newObject.realmGet$sessionIds());
        builder.addBoolean(columnInfo.forwardDataColKey, newObject.realmGet$forwardData());
        builder.addFloat(columnInfo.averageRatingColKey, newObject.realmGet$averageRating());
        builder.addInteger(columnInfo.ratingCountColKey, newObject.realmGet$ratingCount());
        builder.addBoolean(columnInfo.isContactEmailExistColKey, newObject.realmGet$isContactEmailExist());
        builder.addString(columnInfo.contactEmailButtonTitleColKey, newObject.realmGet$contactEmailButtonTitle());
        builder.addString(columnInfo.meetingLinkColKey, newObject.realmGet$meetingLink());
        builder.addString(columnInfo.meetingLinkButtonTitleColKey, newObject.realmGet$meetingLinkButtonTitle());
        builder.addString(columnInfo.boothSizeColKey, newObject.realmGet$boothSize());
        builder.addString(columnInfo.coverUrlColKey, newObject.realmGet$coverUrl());
        builder.addBoolean(columnInfo.isChatEnabledColKey, newObject.realmGet$isChatEnabled());
        builder.addString(columnInfo.contentTypeColKey, newObject.realmGet$contentType());
        builder.addString(columnInfo.meetingWebPlatformColKey, newObject.realmGet$meetingWebPlatform());

        // createNewObject inserts the row, and newProxyInstance then wraps it with
        // acceptDefaultValue false.
        com_zalviren_carbon_model_entity_ItemRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Caching before any link is set lets a linked object that refers back to newObject find
        // this proxy instead of creating a second row.
        cache.put(newObject, realmObject);

        ItemExchange itemExchangeObj = newObject.realmGet$itemExchange();
        // null clears the link, and a cached target is reused. Otherwise the target is copied or
        // updated with the same update flag, and its managed result is linked.
        if (itemExchangeObj == null) {
            realmObject.realmSet$itemExchange(null);
        } else {
            ItemExchange cacheitemExchange = (ItemExchange) cache.get(itemExchangeObj);
            if (cacheitemExchange != null) {
                realmObject.realmSet$itemExchange(cacheitemExchange);
            } else {
                realmObject.realmSet$itemExchange(com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.ItemExchangeColumnInfo) realm.getSchema().getColumnInfo(ItemExchange.class), itemExchangeObj, update, cache, flags));
            }
        }

        RealmList<PropertyGroup> propertyGroupsList = newObject.realmGet$propertyGroups();
        // A null source list is skipped, leaving the new row's list empty; a present list is
        // cleared and refilled element by element.
        if (propertyGroupsList != null) {
            RealmList<PropertyGroup> propertyGroupsRealmList = realmObject.realmGet$propertyGroups();
            propertyGroupsRealmList.clear();
            for (int i = 0; i < propertyGroupsList.size(); i++) {
                PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                PropertyGroup cachepropertyGroups = (PropertyGroup) cache.get(propertyGroupsItem);
                if (cachepropertyGroups != null) {
                    propertyGroupsRealmList.add(cachepropertyGroups);
                } else {
                    // Each element is copied or updated on its own. An element that appears twice
                    // in the list resolves to the same managed object through the cache.
                    propertyGroupsRealmList.add(com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.PropertyGroupColumnInfo) realm.getSchema().getColumnInfo(PropertyGroup.class), propertyGroupsItem, update, cache, flags));
                }
            }
        }

        RealmList<Category> categoriesList = newObject.realmGet$categories();
        if (categoriesList != null) {
            RealmList<Category> categoriesRealmList = realmObject.realmGet$categories();
            categoriesRealmList.clear();
            for (int i = 0; i < categoriesList.size(); i++) {
                Category categoriesItem = categoriesList.get(i);
                Category cachecategories = (Category) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesRealmList.add(cachecategories);
                } else {
                    categoriesRealmList.add(com_zalviren_carbon_model_entity_CategoryRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class), categoriesItem, update, cache, flags));
                }
            }
        }

        Region regionObj = newObject.realmGet$region();
        if (regionObj == null) {
            realmObject.realmSet$region(null);
        } else {
            Region cacheregion = (Region) cache.get(regionObj);
            if (cacheregion != null) {
                realmObject.realmSet$region(cacheregion);
            } else {
                realmObject.realmSet$region(com_zalviren_carbon_model_entity_RegionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_RegionRealmProxy.RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class), regionObj, update, cache, flags));
            }
        }

        ContentData contentDataObj = newObject.realmGet$contentData();
        if (contentDataObj == null) {
            realmObject.realmSet$contentData(null);
        } else {
            ContentData cachecontentData = (ContentData) cache.get(contentDataObj);
            if (cachecontentData != null) {
                realmObject.realmSet$contentData(cachecontentData);
            } else {
                realmObject.realmSet$contentData(com_zalviren_carbon_model_entity_ContentDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ContentDataRealmProxy.ContentDataColumnInfo) realm.getSchema().getColumnInfo(ContentData.class), contentDataObj, update, cache, flags));
            }
        }

        RealmList<VideoRoom> videoRoomsList = newObject.realmGet$videoRooms();
        if (videoRoomsList != null) {
            RealmList<VideoRoom> videoRoomsRealmList = realmObject.realmGet$videoRooms();
            videoRoomsRealmList.clear();
            for (int i = 0; i < videoRoomsList.size(); i++) {
                VideoRoom videoRoomsItem = videoRoomsList.get(i);
                VideoRoom cachevideoRooms = (VideoRoom) cache.get(videoRoomsItem);
                if (cachevideoRooms != null) {
                    videoRoomsRealmList.add(cachevideoRooms);
                } else {
                    videoRoomsRealmList.add(com_zalviren_carbon_model_entity_VideoRoomRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VideoRoomRealmProxy.VideoRoomColumnInfo) realm.getSchema().getColumnInfo(VideoRoom.class), videoRoomsItem, update, cache, flags));
                }
            }
        }

        ProviderData streamProviderDataObj = newObject.realmGet$streamProviderData();
        if (streamProviderDataObj == null) {
            realmObject.realmSet$streamProviderData(null);
        } else {
            ProviderData cachestreamProviderData = (ProviderData) cache.get(streamProviderDataObj);
            if (cachestreamProviderData != null) {
                realmObject.realmSet$streamProviderData(cachestreamProviderData);
            } else {
                realmObject.realmSet$streamProviderData(com_zalviren_carbon_model_entity_ProviderDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ProviderDataRealmProxy.ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class), streamProviderDataObj, update, cache, flags));
            }
        }

        // Returns the proxy cached above; the links added since then are already visible through
        // it.
        return realmObject;
    }

    /**
     * Inserts object as a new row without building proxies and returns the row's object key. Null
     * strings and null links are skipped, because a new row has nothing to clear. If a row with
     * the same id already exists, Table.throwDuplicatePrimaryKeyException throws, so existing data
     * is not overwritten.
     */
    public static long insert(Realm realm, Item object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy of the same Realm file is already stored, so its row key is returned and
            // nothing is written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Item.class);
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnKey = columnInfo.idColKey;
        // realmGet$id returns a primitive long, which is boxed here for the duplicate-key message
        // below.
        Long primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // nativeFindFirstInt searches the primary-key column; Table.NO_MATCH means the id is
            // free.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its id already set. rowIndex then holds
            // the row's object key, which is what gets cached and returned.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before any link is followed, so a nested object that points back at this Item
        // reuses this row key.
        cache.put(object, rowIndex);
        // Required primitive fields are written without a check; the final false is the
        // default-value flag, which is off for these writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowIndex, object.realmGet$componentId(), false);
        String realmGet$name = object.realmGet$name();
        // A null optional string is not written at all, so the new row's column stays null.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$info = object.realmGet$info();
        if (realmGet$info != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoColKey, rowIndex, realmGet$info, false);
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
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
        String realmGet$overview = object.realmGet$overview();
        if (realmGet$overview != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.overviewColKey, rowIndex, realmGet$overview, false);
        }
        String realmGet$outcome = object.realmGet$outcome();
        if (realmGet$outcome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.outcomeColKey, rowIndex, realmGet$outcome, false);
        }
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
        }

        // The linked object's row key comes from the cache if it was inserted earlier in this call
        // tree; otherwise the target class's insert is called to create it.
        ItemExchange itemExchangeObj = object.realmGet$itemExchange();
        if (itemExchangeObj != null) {
            Long cacheitemExchange = cache.get(itemExchangeObj);
            if (cacheitemExchange == null) {
                cacheitemExchange = com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, itemExchangeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.itemExchangeColKey, rowIndex, cacheitemExchange, false);
        }

        RealmList<PropertyGroup> propertyGroupsList = object.realmGet$propertyGroups();
        if (propertyGroupsList != null) {
            // An OsList over the new row's column. Rows are appended in source order, and an
            // element already in the cache is linked again rather than inserted twice.
            OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.propertyGroupsColKey);
            for (PropertyGroup propertyGroupsItem : propertyGroupsList) {
                Long cacheItemIndexpropertyGroups = cache.get(propertyGroupsItem);
                if (cacheItemIndexpropertyGroups == null) {
                    cacheItemIndexpropertyGroups = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, propertyGroupsItem, cache);
                }
                propertyGroupsOsList.addRow(cacheItemIndexpropertyGroups);
            }
        }

        RealmList<Category> categoriesList = object.realmGet$categories();
        if (categoriesList != null) {
            OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesColKey);
            for (Category categoriesItem : categoriesList) {
                Long cacheItemIndexcategories = cache.get(categoriesItem);
                if (cacheItemIndexcategories == null) {
                    cacheItemIndexcategories = com_zalviren_carbon_model_entity_CategoryRealmProxy.insert(realm, categoriesItem, cache);
                }
                categoriesOsList.addRow(cacheItemIndexcategories);
            }
        }

        Region regionObj = object.realmGet$region();
        if (regionObj != null) {
            Long cacheregion = cache.get(regionObj);
            if (cacheregion == null) {
                cacheregion = com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, regionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.regionColKey, rowIndex, cacheregion, false);
        }

        // Integer-list entries are appended as they are, null entries included.
        RealmList<Long> itemIdsList = object.realmGet$itemIds();
        if (itemIdsList != null) {
            OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
            for (Long itemIdsItem : itemIdsList) {
                if (itemIdsItem == null) {
                    itemIdsOsList.addNull();
                } else {
                    itemIdsOsList.addLong((long) itemIdsItem);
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
                    sessionIdsOsList.addLong((long) sessionIdsItem);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingColKey, rowIndex, object.realmGet$averageRating(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountColKey, rowIndex, object.realmGet$ratingCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactEmailExistColKey, rowIndex, object.realmGet$isContactEmailExist(), false);
        String realmGet$contactEmailButtonTitle = object.realmGet$contactEmailButtonTitle();
        if (realmGet$contactEmailButtonTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactEmailButtonTitleColKey, rowIndex, realmGet$contactEmailButtonTitle, false);
        }
        String realmGet$meetingLink = object.realmGet$meetingLink();
        if (realmGet$meetingLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkColKey, rowIndex, realmGet$meetingLink, false);
        }
        String realmGet$meetingLinkButtonTitle = object.realmGet$meetingLinkButtonTitle();
        if (realmGet$meetingLinkButtonTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkButtonTitleColKey, rowIndex, realmGet$meetingLinkButtonTitle, false);
        }
        String realmGet$boothSize = object.realmGet$boothSize();
        if (realmGet$boothSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boothSizeColKey, rowIndex, realmGet$boothSize, false);
        }
        String realmGet$coverUrl = object.realmGet$coverUrl();
        if (realmGet$coverUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverUrlColKey, rowIndex, realmGet$coverUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatEnabledColKey, rowIndex, object.realmGet$isChatEnabled(), false);
        String realmGet$contentType = object.realmGet$contentType();
        if (realmGet$contentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, realmGet$contentType, false);
        }

        // Same cache-or-insert step as itemExchange, for the ContentData link.
        ContentData contentDataObj = object.realmGet$contentData();
        if (contentDataObj != null) {
            Long cachecontentData = cache.get(contentDataObj);
            if (cachecontentData == null) {
                cachecontentData = com_zalviren_carbon_model_entity_ContentDataRealmProxy.insert(realm, contentDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contentDataColKey, rowIndex, cachecontentData, false);
        }

        RealmList<VideoRoom> videoRoomsList = object.realmGet$videoRooms();
        if (videoRoomsList != null) {
            OsList videoRoomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videoRoomsColKey);
            for (VideoRoom videoRoomsItem : videoRoomsList) {
                Long cacheItemIndexvideoRooms = cache.get(videoRoomsItem);
                if (cacheItemIndexvideoRooms == null) {
                    cacheItemIndexvideoRooms = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insert(realm, videoRoomsItem, cache);
                }
                videoRoomsOsList.addRow(cacheItemIndexvideoRooms);
            }
        }

        ProviderData streamProviderDataObj = object.realmGet$streamProviderData();
        if (streamProviderDataObj != null) {
            Long cachestreamProviderData = cache.get(streamProviderDataObj);
            if (cachestreamProviderData == null) {
                cachestreamProviderData = com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insert(realm, streamProviderDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.streamProviderDataColKey, rowIndex, cachestreamProviderData, false);
        }
        String realmGet$meetingWebPlatform = object.realmGet$meetingWebPlatform();
        if (realmGet$meetingWebPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingWebPlatformColKey, rowIndex, realmGet$meetingWebPlatform, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insert for an iterator of Items. The table and column info are looked up
     * once, and each object then goes through the same row-writing steps as the single-object
     * insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Item.class);
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnKey = columnInfo.idColKey;
        Item object = null;
        while (objects.hasNext()) {
            object = (Item) objects.next();
            // Objects already in the cache are skipped, for example ones inserted as a link target
            // of an earlier Item in the same batch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy of this Realm file is recorded with its existing row key and is
                        // not written.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Long primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // A duplicate id throws here, in the middle of the batch, after the Items
                    // before it have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowIndex, object.realmGet$componentId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$info = object.realmGet$info();
                if (realmGet$info != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoColKey, rowIndex, realmGet$info, false);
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
                String realmGet$url = object.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
                String realmGet$overview = object.realmGet$overview();
                if (realmGet$overview != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.overviewColKey, rowIndex, realmGet$overview, false);
                }
                String realmGet$outcome = object.realmGet$outcome();
                if (realmGet$outcome != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.outcomeColKey, rowIndex, realmGet$outcome, false);
                }
                String realmGet$webPlatform = object.realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
                }

                ItemExchange itemExchangeObj = object.realmGet$itemExchange();
                if (itemExchangeObj != null) {
                    Long cacheitemExchange = cache.get(itemExchangeObj);
                    if (cacheitemExchange == null) {
                        cacheitemExchange = com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, itemExchangeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.itemExchangeColKey, rowIndex, cacheitemExchange, false);
                }

                RealmList<PropertyGroup> propertyGroupsList = object.realmGet$propertyGroups();
                if (propertyGroupsList != null) {
                    OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.propertyGroupsColKey);
                    for (PropertyGroup propertyGroupsItem : propertyGroupsList) {
                        Long cacheItemIndexpropertyGroups = cache.get(propertyGroupsItem);
                        if (cacheItemIndexpropertyGroups == null) {
                            cacheItemIndexpropertyGroups = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, propertyGroupsItem, cache);
                        }
                        propertyGroupsOsList.addRow(cacheItemIndexpropertyGroups);
                    }
                }

                RealmList<Category> categoriesList = object.realmGet$categories();
                if (categoriesList != null) {
                    OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesColKey);
                    for (Category categoriesItem : categoriesList) {
                        Long cacheItemIndexcategories = cache.get(categoriesItem);
                        if (cacheItemIndexcategories == null) {
                            cacheItemIndexcategories = com_zalviren_carbon_model_entity_CategoryRealmProxy.insert(realm, categoriesItem, cache);
                        }
                        categoriesOsList.addRow(cacheItemIndexcategories);
                    }
                }

                Region regionObj = object.realmGet$region();
                if (regionObj != null) {
                    Long cacheregion = cache.get(regionObj);
                    if (cacheregion == null) {
                        cacheregion = com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, regionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.regionColKey, rowIndex, cacheregion, false);
                }

                RealmList<Long> itemIdsList = object.realmGet$itemIds();
                if (itemIdsList != null) {
                    OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
                    for (Long itemIdsItem : itemIdsList) {
                        if (itemIdsItem == null) {
                            itemIdsOsList.addNull();
                        } else {
                            itemIdsOsList.addLong((long) itemIdsItem);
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
                            sessionIdsOsList.addLong((long) sessionIdsItem);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingColKey, rowIndex, object.realmGet$averageRating(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountColKey, rowIndex, object.realmGet$ratingCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactEmailExistColKey, rowIndex, object.realmGet$isContactEmailExist(), false);
                String realmGet$contactEmailButtonTitle = object.realmGet$contactEmailButtonTitle();
                if (realmGet$contactEmailButtonTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactEmailButtonTitleColKey, rowIndex, realmGet$contactEmailButtonTitle, false);
                }
                String realmGet$meetingLink = object.realmGet$meetingLink();
                if (realmGet$meetingLink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkColKey, rowIndex, realmGet$meetingLink, false);
                }
                String realmGet$meetingLinkButtonTitle = object.realmGet$meetingLinkButtonTitle();
                if (realmGet$meetingLinkButtonTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkButtonTitleColKey, rowIndex, realmGet$meetingLinkButtonTitle, false);
                }
                String realmGet$boothSize = object.realmGet$boothSize();
                if (realmGet$boothSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.boothSizeColKey, rowIndex, realmGet$boothSize, false);
                }
                String realmGet$coverUrl = object.realmGet$coverUrl();
                if (realmGet$coverUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coverUrlColKey, rowIndex, realmGet$coverUrl, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatEnabledColKey, rowIndex, object.realmGet$isChatEnabled(), false);
                String realmGet$contentType = object.realmGet$contentType();
                if (realmGet$contentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, realmGet$contentType, false);
                }

                ContentData contentDataObj = object.realmGet$contentData();
                if (contentDataObj != null) {
                    Long cachecontentData = cache.get(contentDataObj);
                    if (cachecontentData == null) {
                        cachecontentData = com_zalviren_carbon_model_entity_ContentDataRealmProxy.insert(realm, contentDataObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contentDataColKey, rowIndex, cachecontentData, false);
                }

                RealmList<VideoRoom> videoRoomsList = object.realmGet$videoRooms();
                if (videoRoomsList != null) {
                    OsList videoRoomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videoRoomsColKey);
                    for (VideoRoom videoRoomsItem : videoRoomsList) {
                        Long cacheItemIndexvideoRooms = cache.get(videoRoomsItem);
                        if (cacheItemIndexvideoRooms == null) {
                            cacheItemIndexvideoRooms = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insert(realm, videoRoomsItem, cache);
                        }
                        videoRoomsOsList.addRow(cacheItemIndexvideoRooms);
                    }
                }

                ProviderData streamProviderDataObj = object.realmGet$streamProviderData();
                if (streamProviderDataObj != null) {
                    Long cachestreamProviderData = cache.get(streamProviderDataObj);
                    if (cachestreamProviderData == null) {
                        cachestreamProviderData = com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insert(realm, streamProviderDataObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.streamProviderDataColKey, rowIndex, cachestreamProviderData, false);
                }
                String realmGet$meetingWebPlatform = object.realmGet$meetingWebPlatform();
                if (realmGet$meetingWebPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meetingWebPlatformColKey, rowIndex, realmGet$meetingWebPlatform, false);
                }
            }
        }
    }

    /**
     * Writes object into the row that has its id, creating the row only if none exists, and
     * returns the row key. Because a reused row may hold old data, every nullable field and link
     * is written even when null, and the lists are replaced.
     */
    public static long insertOrUpdate(Realm realm, Item object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Item.class);
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // There is no duplicate check here: an existing row with this id is reused and
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowIndex, object.realmGet$componentId(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // Writes an explicit null, unlike insert, so an old value in a reused row does not
            // survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$info = object.realmGet$info();
        if (realmGet$info != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoColKey, rowIndex, realmGet$info, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoColKey, rowIndex, false);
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
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
        String realmGet$overview = object.realmGet$overview();
        if (realmGet$overview != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.overviewColKey, rowIndex, realmGet$overview, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.overviewColKey, rowIndex, false);
        }
        String realmGet$outcome = object.realmGet$outcome();
        if (realmGet$outcome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.outcomeColKey, rowIndex, realmGet$outcome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.outcomeColKey, rowIndex, false);
        }
        String realmGet$webPlatform = object.realmGet$webPlatform();
        if (realmGet$webPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, false);
        }

        ItemExchange itemExchangeObj = object.realmGet$itemExchange();
        if (itemExchangeObj != null) {
            Long cacheitemExchange = cache.get(itemExchangeObj);
            if (cacheitemExchange == null) {
                cacheitemExchange = com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, itemExchangeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.itemExchangeColKey, rowIndex, cacheitemExchange, false);
        } else {
            // A null link is cleared, so a reused row does not keep pointing at its old target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.itemExchangeColKey, rowIndex);
        }

        // The stored link list is compared by size with the source. Equal sizes overwrite it slot
        // by slot with setRow; otherwise it is emptied and refilled, and a null source list leaves
        // it empty.
        OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.propertyGroupsColKey);
        RealmList<PropertyGroup> propertyGroupsList = object.realmGet$propertyGroups();
        if (propertyGroupsList != null && propertyGroupsList.size() == propertyGroupsOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = propertyGroupsList.size();
            for (int i = 0; i < objects; i++) {
                PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                Long cacheItemIndexpropertyGroups = cache.get(propertyGroupsItem);
                if (cacheItemIndexpropertyGroups == null) {
                    cacheItemIndexpropertyGroups = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                }
                propertyGroupsOsList.setRow(i, cacheItemIndexpropertyGroups);
            }
        } else {
            propertyGroupsOsList.removeAll();
            if (propertyGroupsList != null) {
                for (PropertyGroup propertyGroupsItem : propertyGroupsList) {
                    Long cacheItemIndexpropertyGroups = cache.get(propertyGroupsItem);
                    if (cacheItemIndexpropertyGroups == null) {
                        cacheItemIndexpropertyGroups = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                    }
                    propertyGroupsOsList.addRow(cacheItemIndexpropertyGroups);
                }
            }
        }

        OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesColKey);
        RealmList<Category> categoriesList = object.realmGet$categories();
        if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = categoriesList.size();
            for (int i = 0; i < objects; i++) {
                Category categoriesItem = categoriesList.get(i);
                Long cacheItemIndexcategories = cache.get(categoriesItem);
                if (cacheItemIndexcategories == null) {
                    cacheItemIndexcategories = com_zalviren_carbon_model_entity_CategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                }
                categoriesOsList.setRow(i, cacheItemIndexcategories);
            }
        } else {
            categoriesOsList.removeAll();
            if (categoriesList != null) {
                for (Category categoriesItem : categoriesList) {
                    Long cacheItemIndexcategories = cache.get(categoriesItem);
                    if (cacheItemIndexcategories == null) {
                        cacheItemIndexcategories = com_zalviren_carbon_model_entity_CategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                    }
                    categoriesOsList.addRow(cacheItemIndexcategories);
                }
            }
        }

        Region regionObj = object.realmGet$region();
        if (regionObj != null) {
            Long cacheregion = cache.get(regionObj);
            if (cacheregion == null) {
                cacheregion = com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, regionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.regionColKey, rowIndex, cacheregion, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.regionColKey, rowIndex);
        }

        OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
        // The integer lists are emptied before refilling in every case, so a null source list
        // clears them.
        itemIdsOsList.removeAll();
        RealmList<Long> itemIdsList = object.realmGet$itemIds();
        if (itemIdsList != null) {
            for (Long itemIdsItem : itemIdsList) {
                if (itemIdsItem == null) {
                    itemIdsOsList.addNull();
                } else {
                    itemIdsOsList.addLong((long) itemIdsItem);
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
                    sessionIdsOsList.addLong((long) sessionIdsItem);
                }
            }
        }
        // Required primitives are overwritten in the reused row the same way as in a new one.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingColKey, rowIndex, object.realmGet$averageRating(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountColKey, rowIndex, object.realmGet$ratingCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactEmailExistColKey, rowIndex, object.realmGet$isContactEmailExist(), false);
        String realmGet$contactEmailButtonTitle = object.realmGet$contactEmailButtonTitle();
        if (realmGet$contactEmailButtonTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactEmailButtonTitleColKey, rowIndex, realmGet$contactEmailButtonTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactEmailButtonTitleColKey, rowIndex, false);
        }
        String realmGet$meetingLink = object.realmGet$meetingLink();
        if (realmGet$meetingLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkColKey, rowIndex, realmGet$meetingLink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meetingLinkColKey, rowIndex, false);
        }
        String realmGet$meetingLinkButtonTitle = object.realmGet$meetingLinkButtonTitle();
        if (realmGet$meetingLinkButtonTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkButtonTitleColKey, rowIndex, realmGet$meetingLinkButtonTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meetingLinkButtonTitleColKey, rowIndex, false);
        }
        String realmGet$boothSize = object.realmGet$boothSize();
        if (realmGet$boothSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boothSizeColKey, rowIndex, realmGet$boothSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.boothSizeColKey, rowIndex, false);
        }
        String realmGet$coverUrl = object.realmGet$coverUrl();
        if (realmGet$coverUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverUrlColKey, rowIndex, realmGet$coverUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverUrlColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatEnabledColKey, rowIndex, object.realmGet$isChatEnabled(), false);
        String realmGet$contentType = object.realmGet$contentType();
        if (realmGet$contentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, realmGet$contentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, false);
        }

        ContentData contentDataObj = object.realmGet$contentData();
        if (contentDataObj != null) {
            Long cachecontentData = cache.get(contentDataObj);
            if (cachecontentData == null) {
                cachecontentData = com_zalviren_carbon_model_entity_ContentDataRealmProxy.insertOrUpdate(realm, contentDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contentDataColKey, rowIndex, cachecontentData, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contentDataColKey, rowIndex);
        }

        OsList videoRoomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videoRoomsColKey);
        RealmList<VideoRoom> videoRoomsList = object.realmGet$videoRooms();
        if (videoRoomsList != null && videoRoomsList.size() == videoRoomsOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = videoRoomsList.size();
            for (int i = 0; i < objects; i++) {
                VideoRoom videoRoomsItem = videoRoomsList.get(i);
                Long cacheItemIndexvideoRooms = cache.get(videoRoomsItem);
                if (cacheItemIndexvideoRooms == null) {
                    cacheItemIndexvideoRooms = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insertOrUpdate(realm, videoRoomsItem, cache);
                }
                videoRoomsOsList.setRow(i, cacheItemIndexvideoRooms);
            }
        } else {
            videoRoomsOsList.removeAll();
            if (videoRoomsList != null) {
                for (VideoRoom videoRoomsItem : videoRoomsList) {
                    Long cacheItemIndexvideoRooms = cache.get(videoRoomsItem);
                    if (cacheItemIndexvideoRooms == null) {
                        cacheItemIndexvideoRooms = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insertOrUpdate(realm, videoRoomsItem, cache);
                    }
                    videoRoomsOsList.addRow(cacheItemIndexvideoRooms);
                }
            }
        }

        ProviderData streamProviderDataObj = object.realmGet$streamProviderData();
        if (streamProviderDataObj != null) {
            Long cachestreamProviderData = cache.get(streamProviderDataObj);
            if (cachestreamProviderData == null) {
                cachestreamProviderData = com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insertOrUpdate(realm, streamProviderDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.streamProviderDataColKey, rowIndex, cachestreamProviderData, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.streamProviderDataColKey, rowIndex);
        }
        String realmGet$meetingWebPlatform = object.realmGet$meetingWebPlatform();
        if (realmGet$meetingWebPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingWebPlatformColKey, rowIndex, realmGet$meetingWebPlatform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meetingWebPlatformColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate over an iterator. Each object goes through the same steps as the
     * single-object version, with the table and column info looked up once and objects already in
     * the cache skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Item.class);
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnKey = columnInfo.idColKey;
        Item object = null;
        while (objects.hasNext()) {
            object = (Item) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Only a missing id creates a row; an id already in the table is reused, so
                    // two Items with one id in the same batch end with the later one's values.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowIndex, object.realmGet$componentId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$info = object.realmGet$info();
                if (realmGet$info != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoColKey, rowIndex, realmGet$info, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.infoColKey, rowIndex, false);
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
                String realmGet$url = object.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderValueColKey, rowIndex, object.realmGet$orderValue(), false);
                String realmGet$overview = object.realmGet$overview();
                if (realmGet$overview != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.overviewColKey, rowIndex, realmGet$overview, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.overviewColKey, rowIndex, false);
                }
                String realmGet$outcome = object.realmGet$outcome();
                if (realmGet$outcome != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.outcomeColKey, rowIndex, realmGet$outcome, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.outcomeColKey, rowIndex, false);
                }
                String realmGet$webPlatform = object.realmGet$webPlatform();
                if (realmGet$webPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, realmGet$webPlatform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webPlatformColKey, rowIndex, false);
                }

                ItemExchange itemExchangeObj = object.realmGet$itemExchange();
                if (itemExchangeObj != null) {
                    Long cacheitemExchange = cache.get(itemExchangeObj);
                    if (cacheitemExchange == null) {
                        cacheitemExchange = com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, itemExchangeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.itemExchangeColKey, rowIndex, cacheitemExchange, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.itemExchangeColKey, rowIndex);
                }

                OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.propertyGroupsColKey);
                RealmList<PropertyGroup> propertyGroupsList = object.realmGet$propertyGroups();
                if (propertyGroupsList != null && propertyGroupsList.size() == propertyGroupsOsList.size()) {
                    // For lists of equal lengths, each element is set directly
                    int objectsCount = propertyGroupsList.size();
                    // The count is named objectsCount because the iterator parameter already uses
                    // the name objects.
                    for (int i = 0; i < objectsCount; i++) {
                        PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                        Long cacheItemIndexpropertyGroups = cache.get(propertyGroupsItem);
                        if (cacheItemIndexpropertyGroups == null) {
                            cacheItemIndexpropertyGroups = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                        }
                        propertyGroupsOsList.setRow(i, cacheItemIndexpropertyGroups);
                    }
                } else {
                    propertyGroupsOsList.removeAll();
                    if (propertyGroupsList != null) {
                        for (PropertyGroup propertyGroupsItem : propertyGroupsList) {
                            Long cacheItemIndexpropertyGroups = cache.get(propertyGroupsItem);
                            if (cacheItemIndexpropertyGroups == null) {
                                cacheItemIndexpropertyGroups = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                            }
                            propertyGroupsOsList.addRow(cacheItemIndexpropertyGroups);
                        }
                    }
                }

                OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesColKey);
                RealmList<Category> categoriesList = object.realmGet$categories();
                if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
                    // For lists of equal lengths, each element is set directly
                    int objectsCount = categoriesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Category categoriesItem = categoriesList.get(i);
                        Long cacheItemIndexcategories = cache.get(categoriesItem);
                        if (cacheItemIndexcategories == null) {
                            cacheItemIndexcategories = com_zalviren_carbon_model_entity_CategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                        }
                        categoriesOsList.setRow(i, cacheItemIndexcategories);
                    }
                } else {
                    categoriesOsList.removeAll();
                    if (categoriesList != null) {
                        for (Category categoriesItem : categoriesList) {
                            Long cacheItemIndexcategories = cache.get(categoriesItem);
                            if (cacheItemIndexcategories == null) {
                                cacheItemIndexcategories = com_zalviren_carbon_model_entity_CategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                            }
                            categoriesOsList.addRow(cacheItemIndexcategories);
                        }
                    }
                }

                Region regionObj = object.realmGet$region();
                if (regionObj != null) {
                    Long cacheregion = cache.get(regionObj);
                    if (cacheregion == null) {
                        cacheregion = com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, regionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.regionColKey, rowIndex, cacheregion, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.regionColKey, rowIndex);
                }

                OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemIdsColKey);
                itemIdsOsList.removeAll();
                RealmList<Long> itemIdsList = object.realmGet$itemIds();
                if (itemIdsList != null) {
                    for (Long itemIdsItem : itemIdsList) {
                        if (itemIdsItem == null) {
                            itemIdsOsList.addNull();
                        } else {
                            itemIdsOsList.addLong((long) itemIdsItem);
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
                            sessionIdsOsList.addLong((long) sessionIdsItem);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardDataColKey, rowIndex, object.realmGet$forwardData(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingColKey, rowIndex, object.realmGet$averageRating(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountColKey, rowIndex, object.realmGet$ratingCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactEmailExistColKey, rowIndex, object.realmGet$isContactEmailExist(), false);
                String realmGet$contactEmailButtonTitle = object.realmGet$contactEmailButtonTitle();
                if (realmGet$contactEmailButtonTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactEmailButtonTitleColKey, rowIndex, realmGet$contactEmailButtonTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactEmailButtonTitleColKey, rowIndex, false);
                }
                String realmGet$meetingLink = object.realmGet$meetingLink();
                if (realmGet$meetingLink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkColKey, rowIndex, realmGet$meetingLink, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meetingLinkColKey, rowIndex, false);
                }
                String realmGet$meetingLinkButtonTitle = object.realmGet$meetingLinkButtonTitle();
                if (realmGet$meetingLinkButtonTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meetingLinkButtonTitleColKey, rowIndex, realmGet$meetingLinkButtonTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meetingLinkButtonTitleColKey, rowIndex, false);
                }
                String realmGet$boothSize = object.realmGet$boothSize();
                if (realmGet$boothSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.boothSizeColKey, rowIndex, realmGet$boothSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.boothSizeColKey, rowIndex, false);
                }
                String realmGet$coverUrl = object.realmGet$coverUrl();
                if (realmGet$coverUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coverUrlColKey, rowIndex, realmGet$coverUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coverUrlColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatEnabledColKey, rowIndex, object.realmGet$isChatEnabled(), false);
                String realmGet$contentType = object.realmGet$contentType();
                if (realmGet$contentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, realmGet$contentType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, false);
                }

                ContentData contentDataObj = object.realmGet$contentData();
                if (contentDataObj != null) {
                    Long cachecontentData = cache.get(contentDataObj);
                    if (cachecontentData == null) {
                        cachecontentData = com_zalviren_carbon_model_entity_ContentDataRealmProxy.insertOrUpdate(realm, contentDataObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contentDataColKey, rowIndex, cachecontentData, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.contentDataColKey, rowIndex);
                }

                OsList videoRoomsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videoRoomsColKey);
                RealmList<VideoRoom> videoRoomsList = object.realmGet$videoRooms();
                if (videoRoomsList != null && videoRoomsList.size() == videoRoomsOsList.size()) {
                    // For lists of equal lengths, each element is set directly
                    int objectsCount = videoRoomsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        VideoRoom videoRoomsItem = videoRoomsList.get(i);
                        Long cacheItemIndexvideoRooms = cache.get(videoRoomsItem);
                        if (cacheItemIndexvideoRooms == null) {
                            cacheItemIndexvideoRooms = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insertOrUpdate(realm, videoRoomsItem, cache);
                        }
                        videoRoomsOsList.setRow(i, cacheItemIndexvideoRooms);
                    }
                } else {
                    videoRoomsOsList.removeAll();
                    if (videoRoomsList != null) {
                        for (VideoRoom videoRoomsItem : videoRoomsList) {
                            Long cacheItemIndexvideoRooms = cache.get(videoRoomsItem);
                            if (cacheItemIndexvideoRooms == null) {
                                cacheItemIndexvideoRooms = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insertOrUpdate(realm, videoRoomsItem, cache);
                            }
                            videoRoomsOsList.addRow(cacheItemIndexvideoRooms);
                        }
                    }
                }

                ProviderData streamProviderDataObj = object.realmGet$streamProviderData();
                if (streamProviderDataObj != null) {
                    Long cachestreamProviderData = cache.get(streamProviderDataObj);
                    if (cachestreamProviderData == null) {
                        cachestreamProviderData = com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insertOrUpdate(realm, streamProviderDataObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.streamProviderDataColKey, rowIndex, cachestreamProviderData, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.streamProviderDataColKey, rowIndex);
                }
                String realmGet$meetingWebPlatform = object.realmGet$meetingWebPlatform();
                if (realmGet$meetingWebPlatform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meetingWebPlatformColKey, rowIndex, realmGet$meetingWebPlatform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meetingWebPlatformColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Item, following links down to maxDepth levels below
     * the root. The cache maps each managed object to its copy and to the shallowest depth at
     * which it was reached, so shared or looping references map to one unmanaged object.
     */
    public static Item createDetachedCopy(Item realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth past the limit or a null source gives null; this is how single links beyond
        // maxDepth come out null. For example, with maxDepth 0 the root's itemExchange call runs
        // at depth 1 and returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Item unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Item();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at this depth or deeper before, so the existing copy already holds at
                // least as much of the graph and is reused.
                return (Item) cachedObject.object;
            }
            unmanagedObject = (Item) cachedObject.object;
            // Seen before only at a deeper level: the existing copy is refilled from this
            // shallower depth so that more of its links get copied, and the lower depth is
            // recorded.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalar fields are copied at every depth.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$componentId(realmObject.realmGet$componentId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$info(realmObject.realmGet$info());
        unmanagedObject.realmSet$pictureUrl(realmObject.realmGet$pictureUrl());
        unmanagedObject.realmSet$pictureAltText(realmObject.realmGet$pictureAltText());
        unmanagedObject.realmSet$pictureIsDecorative(realmObject.realmGet$pictureIsDecorative());
        unmanagedObject.realmSet$url(realmObject.realmGet$url());
        unmanagedObject.realmSet$orderValue(realmObject.realmGet$orderValue());
        unmanagedObject.realmSet$overview(realmObject.realmGet$overview());
        unmanagedObject.realmSet$outcome(realmObject.realmGet$outcome());
        unmanagedObject.realmSet$webPlatform(realmObject.realmGet$webPlatform());

        // Deep copy of itemExchange
        unmanagedObject.realmSet$itemExchange(com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createDetachedCopy(realmObject.realmGet$itemExchange(), currentDepth + 1, maxDepth, cache));

        // Deep copy of propertyGroups
        if (currentDepth == maxDepth) {
            // At the depth limit a link list is set to null rather than copied, because its
            // elements would lie beyond maxDepth; below the limit each element is copied at
            // currentDepth + 1.
            unmanagedObject.realmSet$propertyGroups(null);
        } else {
            RealmList<PropertyGroup> managedpropertyGroupsList = realmObject.realmGet$propertyGroups();
            RealmList<PropertyGroup> unmanagedpropertyGroupsList = new RealmList<PropertyGroup>();
            // The new list is attached before it is filled, so the copy already holds it while its
            // elements are being copied.
            unmanagedObject.realmSet$propertyGroups(unmanagedpropertyGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedpropertyGroupsList.size();
            for (int i = 0; i < size; i++) {
                PropertyGroup item = com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createDetachedCopy(managedpropertyGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpropertyGroupsList.add(item);
            }
        }

        // Deep copy of categories
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$categories(null);
        } else {
            RealmList<Category> managedcategoriesList = realmObject.realmGet$categories();
            RealmList<Category> unmanagedcategoriesList = new RealmList<Category>();
            unmanagedObject.realmSet$categories(unmanagedcategoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoriesList.size();
            for (int i = 0; i < size; i++) {
                Category item = com_zalviren_carbon_model_entity_CategoryRealmProxy.createDetachedCopy(managedcategoriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoriesList.add(item);
            }
        }

        // Deep copy of region
        unmanagedObject.realmSet$region(com_zalviren_carbon_model_entity_RegionRealmProxy.createDetachedCopy(realmObject.realmGet$region(), currentDepth + 1, maxDepth, cache));
        // The integer lists are copied at every depth into new RealmLists, because they hold
        // values rather than links.
        unmanagedObject.realmSet$itemIds(new RealmList<Long>());
        unmanagedObject.realmGet$itemIds().addAll(realmObject.realmGet$itemIds());
        unmanagedObject.realmSet$sessionIds(new RealmList<Long>());
        unmanagedObject.realmGet$sessionIds().addAll(realmObject.realmGet$sessionIds());
        unmanagedObject.realmSet$forwardData(realmObject.realmGet$forwardData());
        unmanagedObject.realmSet$averageRating(realmObject.realmGet$averageRating());
        unmanagedObject.realmSet$ratingCount(realmObject.realmGet$ratingCount());
        unmanagedObject.realmSet$isContactEmailExist(realmObject.realmGet$isContactEmailExist());
        unmanagedObject.realmSet$contactEmailButtonTitle(realmObject.realmGet$contactEmailButtonTitle());
        unmanagedObject.realmSet$meetingLink(realmObject.realmGet$meetingLink());
        unmanagedObject.realmSet$meetingLinkButtonTitle(realmObject.realmGet$meetingLinkButtonTitle());
        unmanagedObject.realmSet$boothSize(realmObject.realmGet$boothSize());
        unmanagedObject.realmSet$coverUrl(realmObject.realmGet$coverUrl());
        unmanagedObject.realmSet$isChatEnabled(realmObject.realmGet$isChatEnabled());
        unmanagedObject.realmSet$contentType(realmObject.realmGet$contentType());

        // Deep copy of contentData
        unmanagedObject.realmSet$contentData(com_zalviren_carbon_model_entity_ContentDataRealmProxy.createDetachedCopy(realmObject.realmGet$contentData(), currentDepth + 1, maxDepth, cache));

        // Deep copy of videoRooms
        if (currentDepth == maxDepth) {
            // Same depth rule as propertyGroups, applied to videoRooms.
            unmanagedObject.realmSet$videoRooms(null);
        } else {
            RealmList<VideoRoom> managedvideoRoomsList = realmObject.realmGet$videoRooms();
            RealmList<VideoRoom> unmanagedvideoRoomsList = new RealmList<VideoRoom>();
            unmanagedObject.realmSet$videoRooms(unmanagedvideoRoomsList);
            int nextDepth = currentDepth + 1;
            int size = managedvideoRoomsList.size();
            for (int i = 0; i < size; i++) {
                VideoRoom item = com_zalviren_carbon_model_entity_VideoRoomRealmProxy.createDetachedCopy(managedvideoRoomsList.get(i), nextDepth, maxDepth, cache);
                unmanagedvideoRoomsList.add(item);
            }
        }

        // Deep copy of streamProviderData
        unmanagedObject.realmSet$streamProviderData(com_zalviren_carbon_model_entity_ProviderDataRealmProxy.createDetachedCopy(realmObject.realmGet$streamProviderData(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$meetingWebPlatform(realmObject.realmGet$meetingWebPlatform());
        return unmanagedObject;
    }

    /**
     * Overwrites the row bound to realmObject with all values of newObject and returns
     * realmObject. Every value, links and link lists included, is collected in one builder and
     * written by updateExistingTopLevelObject. Nested objects are copied or updated with update
     * true.
     */
    static Item update(Realm realm, ItemColumnInfo columnInfo, Item realmObject, Item newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Item.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written again; it equals the key that copyOrUpdate used to find this row.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.componentIdColKey, newObject.realmGet$componentId());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.infoColKey, newObject.realmGet$info());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        builder.addString(columnInfo.urlColKey, newObject.realmGet$url());
        builder.addInteger(columnInfo.orderValueColKey, newObject.realmGet$orderValue());
        builder.addString(columnInfo.overviewColKey, newObject.realmGet$overview());
        builder.addString(columnInfo.outcomeColKey, newObject.realmGet$outcome());
        builder.addString(columnInfo.webPlatformColKey, newObject.realmGet$webPlatform());

        ItemExchange itemExchangeObj = newObject.realmGet$itemExchange();
        if (itemExchangeObj == null) {
            // addNull clears the link in the stored row when the source has none.
            builder.addNull(columnInfo.itemExchangeColKey);
        } else {
            ItemExchange cacheitemExchange = (ItemExchange) cache.get(itemExchangeObj);
            if (cacheitemExchange != null) {
                builder.addObject(columnInfo.itemExchangeColKey, cacheitemExchange);
            } else {
                builder.addObject(columnInfo.itemExchangeColKey, com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.ItemExchangeColumnInfo) realm.getSchema().getColumnInfo(ItemExchange.class), itemExchangeObj, true, cache, flags));
            }
        }

        RealmList<PropertyGroup> propertyGroupsList = newObject.realmGet$propertyGroups();
        if (propertyGroupsList != null) {
            RealmList<PropertyGroup> propertyGroupsManagedCopy = new RealmList<PropertyGroup>();
            for (int i = 0; i < propertyGroupsList.size(); i++) {
                PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                PropertyGroup cachepropertyGroups = (PropertyGroup) cache.get(propertyGroupsItem);
                if (cachepropertyGroups != null) {
                    propertyGroupsManagedCopy.add(cachepropertyGroups);
                } else {
                    // Nested elements go through copyOrUpdate with update true, so each
                    // PropertyGroup is also taken through its own proxy's update route.
                    propertyGroupsManagedCopy.add(com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.PropertyGroupColumnInfo) realm.getSchema().getColumnInfo(PropertyGroup.class), propertyGroupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.propertyGroupsColKey, propertyGroupsManagedCopy);
        } else {
            // A null source list is stored as an empty list, which replaces whatever the row held.
            builder.addObjectList(columnInfo.propertyGroupsColKey, new RealmList<PropertyGroup>());
        }

        RealmList<Category> categoriesList = newObject.realmGet$categories();
        if (categoriesList != null) {
            RealmList<Category> categoriesManagedCopy = new RealmList<Category>();
            for (int i = 0; i < categoriesList.size(); i++) {
                Category categoriesItem = categoriesList.get(i);
                Category cachecategories = (Category) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesManagedCopy.add(cachecategories);
                } else {
                    categoriesManagedCopy.add(com_zalviren_carbon_model_entity_CategoryRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class), categoriesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.categoriesColKey, categoriesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.categoriesColKey, new RealmList<Category>());
        }

        Region regionObj = newObject.realmGet$region();
        if (regionObj == null) {
            builder.addNull(columnInfo.regionColKey);
        } else {
            Region cacheregion = (Region) cache.get(regionObj);
            if (cacheregion != null) {
                builder.addObject(columnInfo.regionColKey, cacheregion);
            } else {
                builder.addObject(columnInfo.regionColKey, com_zalviren_carbon_model_entity_RegionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_RegionRealmProxy.RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class), regionObj, true, cache, flags));
            }
        }
        builder.addLongList(columnInfo.itemIdsColKey, newObject.realmGet$itemIds());
        builder.addLongList(columnInfo.sessionIdsColKey, newObject.realmGet$sessionIds());
        builder.addBoolean(columnInfo.forwardDataColKey, newObject.realmGet$forwardData());
        builder.addFloat(columnInfo.averageRatingColKey, newObject.realmGet$averageRating());
        builder.addInteger(columnInfo.ratingCountColKey, newObject.realmGet$ratingCount());
        builder.addBoolean(columnInfo.isContactEmailExistColKey, newObject.realmGet$isContactEmailExist());
        builder.addString(columnInfo.contactEmailButtonTitleColKey, newObject.realmGet$contactEmailButtonTitle());
        builder.addString(columnInfo.meetingLinkColKey, newObject.realmGet$meetingLink());
        builder.addString(columnInfo.meetingLinkButtonTitleColKey, newObject.realmGet$meetingLinkButtonTitle());
        builder.addString(columnInfo.boothSizeColKey, newObject.realmGet$boothSize());
        builder.addString(columnInfo.coverUrlColKey, newObject.realmGet$coverUrl());
        builder.addBoolean(columnInfo.isChatEnabledColKey, newObject.realmGet$isChatEnabled());
        builder.addString(columnInfo.contentTypeColKey, newObject.realmGet$contentType());

        ContentData contentDataObj = newObject.realmGet$contentData();
        if (contentDataObj == null) {
            builder.addNull(columnInfo.contentDataColKey);
        } else {
            ContentData cachecontentData = (ContentData) cache.get(contentDataObj);
            if (cachecontentData != null) {
                builder.addObject(columnInfo.contentDataColKey, cachecontentData);
            } else {
                builder.addObject(columnInfo.contentDataColKey, com_zalviren_carbon_model_entity_ContentDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ContentDataRealmProxy.ContentDataColumnInfo) realm.getSchema().getColumnInfo(ContentData.class), contentDataObj, true, cache, flags));
            }
        }

        RealmList<VideoRoom> videoRoomsList = newObject.realmGet$videoRooms();
        if (videoRoomsList != null) {
            RealmList<VideoRoom> videoRoomsManagedCopy = new RealmList<VideoRoom>();
            for (int i = 0; i < videoRoomsList.size(); i++) {
                VideoRoom videoRoomsItem = videoRoomsList.get(i);
                VideoRoom cachevideoRooms = (VideoRoom) cache.get(videoRoomsItem);
                if (cachevideoRooms != null) {
                    videoRoomsManagedCopy.add(cachevideoRooms);
                } else {
                    videoRoomsManagedCopy.add(com_zalviren_carbon_model_entity_VideoRoomRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VideoRoomRealmProxy.VideoRoomColumnInfo) realm.getSchema().getColumnInfo(VideoRoom.class), videoRoomsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.videoRoomsColKey, videoRoomsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.videoRoomsColKey, new RealmList<VideoRoom>());
        }

        ProviderData streamProviderDataObj = newObject.realmGet$streamProviderData();
        if (streamProviderDataObj == null) {
            builder.addNull(columnInfo.streamProviderDataColKey);
        } else {
            ProviderData cachestreamProviderData = (ProviderData) cache.get(streamProviderDataObj);
            if (cachestreamProviderData != null) {
                builder.addObject(columnInfo.streamProviderDataColKey, cachestreamProviderData);
            } else {
                builder.addObject(columnInfo.streamProviderDataColKey, com_zalviren_carbon_model_entity_ProviderDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ProviderDataRealmProxy.ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class), streamProviderDataObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.meetingWebPlatformColKey, newObject.realmGet$meetingWebPlatform());

        // Writes the collected values into the existing row with this id. The Item row itself is
        // not changed before this call, although nested objects were already written by the
        // copyOrUpdate calls above.
        builder.updateExistingTopLevelObject();
        // Returns the same proxy that copyOrUpdate bound and cached, now showing the updated row.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
