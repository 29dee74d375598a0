/*
 * Maps the Event model onto a Realm table. Each accessor reads or writes one column of the row
 * this proxy wraps. The static methods copy, insert, update, parse JSON into, or detach Event
 * objects, and they reach the linked EventLocation, Group, EventApp, Preference and VCSUserInfo
 * objects by calling the same-named static methods on those types' proxies. EventColumnInfo
 * resolves column keys from the open schema, and every accessor and static writer finds columns
 * through it. A proxy takes its realm, row, column info, default-value mode and excluded fields
 * from the per-thread BaseRealm.objectContext, so that context must be filled before a proxy is
 * constructed and cleared afterwards. The static writers share an identity cache from source
 * object to written row or proxy, and they fill it before following links, so cycles and repeated
 * references resolve to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventApp;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Preference;
import com.zalviren.carbon.model.entity.VCSUserInfo;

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
 * Extends Event so a managed row can be used wherever an Event is expected. Every
 * realmGet$/realmSet$ accessor is overridden to work on the wrapped row instead of plain Java
 * fields. Implementing RealmObjectProxy exposes the ProxyState, which the static methods read to
 * learn which realm an object lives in and what its object key is.
 */
public class com_zalviren_carbon_model_entity_EventRealmProxy extends Event implements RealmObjectProxy {

    /**
     * Holds the table column key for each of the 16 persisted Event properties. The keys are
     * resolved against the schema of the realm being opened rather than fixed in code, so
     * accessors and writers must read them from an instance of this class. They must not be kept
     * as constants.
     */
    static final class EventColumnInfo extends ColumnInfo {
        /**
         * One key per property, named after the property. A key left at its initial 0 would point
         * accessors at whatever column has key 0, so every field must be assigned in both
         * constructors.
         */
        long idColKey;
        long nameColKey;
        long pictureUrlColKey;
        long pictureAltTextColKey;
        long pictureIsDecorativeColKey;
        long eventLocationsColKey;
        long groupsColKey;
        long eventTypeColKey;
        long gatheringTypeColKey;
        long eventAppColKey;
        long isSuccessfullyLoadedColKey;
        long isInsideColKey;
        long referEnabledV3ColKey;
        long passTypeV3ColKey;
        long preferencesV3ColKey;
        long vcsUserInfoRealmListColKey;

        /**
         * Looks up the Event object schema and registers each property through addColumnDetails,
         * which returns the column key stored in the matching field. Here the Java field name and
         * the internal column name are the same string. super(16) sizes the base maps for exactly
         * the sixteen properties registered below. Adding a property therefore means changing that
         * count, this constructor, copy, and createExpectedObjectSchemaInfo together.
         */
        EventColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // The schema entry is found by the internal class name Event. That name must equal the
            // one given to the schema builder and returned by getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Event");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.pictureUrlColKey = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.pictureAltTextColKey = addColumnDetails("pictureAltText", "pictureAltText", objectSchemaInfo);
            this.pictureIsDecorativeColKey = addColumnDetails("pictureIsDecorative", "pictureIsDecorative", objectSchemaInfo);
            this.eventLocationsColKey = addColumnDetails("eventLocations", "eventLocations", objectSchemaInfo);
            this.groupsColKey = addColumnDetails("groups", "groups", objectSchemaInfo);
            this.eventTypeColKey = addColumnDetails("eventType", "eventType", objectSchemaInfo);
            this.gatheringTypeColKey = addColumnDetails("gatheringType", "gatheringType", objectSchemaInfo);
            this.eventAppColKey = addColumnDetails("eventApp", "eventApp", objectSchemaInfo);
            this.isSuccessfullyLoadedColKey = addColumnDetails("isSuccessfullyLoaded", "isSuccessfullyLoaded", objectSchemaInfo);
            this.isInsideColKey = addColumnDetails("isInside", "isInside", objectSchemaInfo);
            this.referEnabledV3ColKey = addColumnDetails("referEnabledV3", "referEnabledV3", objectSchemaInfo);
            this.passTypeV3ColKey = addColumnDetails("passTypeV3", "passTypeV3", objectSchemaInfo);
            this.preferencesV3ColKey = addColumnDetails("preferencesV3", "preferencesV3", objectSchemaInfo);
            this.vcsUserInfoRealmListColKey = addColumnDetails("vcsUserInfoRealmList", "vcsUserInfoRealmList", objectSchemaInfo);
        }

        /**
         * Creates a copy of another column info, either mutable or frozen as the flag says. The
         * base constructor copies its own bookkeeping, and copy(src, this) then fills the sixteen
         * key fields, which would otherwise stay at 0.
         */
        EventColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this info without knowing the subclass, by going through
         * the copying constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EventColumnInfo(this, mutable);
        }

        /**
         * Transfers every key field one at a time. Both casts assume the two arguments are
         * EventColumnInfo instances. A field missing from this list would be 0 in the copy and
         * send reads and writes to the wrong column, so the list must match the fields declared
         * above.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EventColumnInfo src = (EventColumnInfo) rawSrc;
            final EventColumnInfo dst = (EventColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.nameColKey = src.nameColKey;
            dst.pictureUrlColKey = src.pictureUrlColKey;
            dst.pictureAltTextColKey = src.pictureAltTextColKey;
            dst.pictureIsDecorativeColKey = src.pictureIsDecorativeColKey;
            dst.eventLocationsColKey = src.eventLocationsColKey;
            dst.groupsColKey = src.groupsColKey;
            dst.eventTypeColKey = src.eventTypeColKey;
            dst.gatheringTypeColKey = src.gatheringTypeColKey;
            dst.eventAppColKey = src.eventAppColKey;
            dst.isSuccessfullyLoadedColKey = src.isSuccessfullyLoadedColKey;
            dst.isInsideColKey = src.isInsideColKey;
            dst.referEnabledV3ColKey = src.referEnabledV3ColKey;
            dst.passTypeV3ColKey = src.passTypeV3ColKey;
            dst.preferencesV3ColKey = src.preferencesV3ColKey;
            dst.vcsUserInfoRealmListColKey = src.vcsUserInfoRealmListColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and returned as-is by getExpectedObjectSchemaInfo, so
     * the expected schema is not rebuilt on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the realm this instance belongs to, taken from the object context. The field
     * is null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private EventColumnInfo columnInfo;
    /**
     * Holds this instance's realm, row, default-value flag and excluded fields. The constructor
     * body and every accessor call into it, so it must be set first, and realm$injectObjectContext
     * is what sets it.
     */
    private ProxyState<Event> proxyState;
    /**
     * Cached list wrappers, one per list property. Each is created on the first call to its getter
     * from the row's OsList and returned by every later call, so callers share one RealmList
     * object per property. Each stays null until its getter is first used.
     */
    private RealmList<EventLocation> eventLocationsRealmList;
    private RealmList<Group> groupsRealmList;
    private RealmList<Preference> preferencesV3RealmList;
    private RealmList<VCSUserInfo> vcsUserInfoRealmListRealmList;

    /**
     * Marks construction as finished, which moves every setter from its default-value branch to
     * its ordinary write branch. proxyState must already be non-null when this body runs. The
     * places in this class that construct proxies arrange that by filling BaseRealm.objectContext
     * before calling new.
     */
    com_zalviren_carbon_model_entity_EventRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context into a new ProxyState. It returns at once when
     * proxyState is already set, so a second call cannot swap the realm or row of a proxy in use.
     * The column info is cast to EventColumnInfo, so the context must hold Event's column info, as
     * every caller in this class provides.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Event>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded-field list set here decide what each setter does
        // while construction is still under way.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter calls checkIfValid on the realm before touching the row, so the realm's
     * validity rules apply to each read. id is declared required in the schema, so the value is
     * read as a plain long with no null check.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key can be supplied only while the row is being created. During construction the
     * call returns without writing, because the creating code in this class gives the row its id
     * when the row is made. After construction, the validity check runs and then every call throws
     * RealmException.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * name is a nullable string column, so a null cell comes back as a null String.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * There are two write paths. During construction, the value is written only when the context
     * accepts default values, and it goes through the Table setter with its last argument true,
     * marking it as a default write. After construction, the realm is validated and the Row setter
     * writes normally. In both paths a null value becomes a null cell, which the schema allows
     * because name is not required.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here drops a value that arrives during construction when defaults are not
            // accepted, so the row keeps the value it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is used only for its table and object key. The Table call addresses the cell
            // by column key and object key directly.
            Row row = proxyState.getRow$realm();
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
     * Reads the nullable pictureUrl column. For example, after realmSet$pictureUrl(null) this
     * getter returns null rather than an empty string.
     */
    @SuppressWarnings("cast")
    public String realmGet$pictureUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureUrlColKey);
    }

    /**
     * Same two-path rule as realmSet$name, applied to the pictureUrl column. A construction-time
     * value is kept only when the context accepts defaults, and a post-construction value requires
     * a valid realm.
     */
    public void realmSet$pictureUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pictureUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pictureUrlColKey, value);
        }
    }

    /**
     * Reads the nullable pictureAltText string column, returning null for a null cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$pictureAltText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureAltTextColKey);
    }

    /**
     * Writes pictureAltText with the same construction and post-construction split as the other
     * string setters. Null is stored as a null cell rather than rejected.
     */
    public void realmSet$pictureAltText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureAltTextColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pictureAltTextColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureAltTextColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pictureAltTextColKey, value);
        }
    }

    /**
     * pictureIsDecorative is a nullable boolean column, so isNull is checked first and a null cell
     * becomes a null Boolean. This keeps all three states, null, true and false, distinct for
     * callers.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$pictureIsDecorative() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.pictureIsDecorativeColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pictureIsDecorativeColKey);
    }

    /**
     * value is unboxed only in the non-null branches, so passing null reaches setNull instead of
     * failing on unboxing. Construction-time writes still depend on the default-value flag.
     */
    public void realmSet$pictureIsDecorative(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureIsDecorativeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.pictureIsDecorativeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureIsDecorativeColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.pictureIsDecorativeColKey, value);
        }
    }

    /**
     * Returns a live list bound to the row's EventLocation link list: adding to or removing from
     * it changes the stored links. The wrapper is built once and reused, so the same RealmList
     * comes back on later calls.
     */
    @SuppressWarnings("cast")
    public RealmList<EventLocation> realmGet$eventLocations() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eventLocationsRealmList != null) {
            return eventLocationsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventLocationsColKey);
            eventLocationsRealmList = new RealmList<EventLocation>(EventLocation.class, osList, proxyState.getRealm$realm());
            return eventLocationsRealmList;
        }
    }

    /**
     * Replaces the row's EventLocation links with the elements of value. During construction, the
     * call is dropped when defaults are not accepted or when eventLocations is in the excluded
     * fields. Otherwise an unmanaged list is rebuilt so each of its elements is managed before its
     * object key is read. Unlike the scalar setters, the construction branch does not return after
     * that step; it falls through to the shared write below.
     */
    public void realmSet$eventLocations(RealmList<EventLocation> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eventLocations")) {
                return;
            }
            // Null elements and managed elements are kept as they are. Only unmanaged elements go
            // through copyToRealmOrUpdate, and the managed object it returns takes their place in
            // the rebuilt list.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<EventLocation> original = value;
                value = new RealmList<EventLocation>();
                for (EventLocation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Shared write for both phases. The realm is validated before the row's link list is
        // opened.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventLocationsColKey);
        // Decides whether to overwrite or rebuild the list. For example, with 3 stored links and a
        // 3-element value, each position is overwritten with setRow. With 3 stored links and a
        // 2-element value, the list is emptied and 2 rows are appended. A null value empties the
        // list and returns, so an empty list is how null is stored for a list column.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventLocation linkedObject = value.get(i);
                // Each element passes checkValidObject before its proxy state is read. The cast to
                // RealmObjectProxy assumes a managed element. The copy step ensures that during
                // construction, but after construction the caller must pass managed objects.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing before appending means the resulting order is exactly the order of value,
            // with no leftover links from the stored list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventLocation linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Live, cached view of the row's Group links. Changes through the returned list are stored in
     * the realm.
     */
    @SuppressWarnings("cast")
    public RealmList<Group> realmGet$groups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (groupsRealmList != null) {
            return groupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsColKey);
            groupsRealmList = new RealmList<Group>(Group.class, osList, proxyState.getRealm$realm());
            return groupsRealmList;
        }
    }

    /**
     * Applies the same replacement rules as realmSet$eventLocations to the groups column. The
     * excluded-field name checked here must stay equal to the schema property name groups, or an
     * exclusion passed in the object context would no longer stop construction-time writes.
     */
    public void realmSet$groups(RealmList<Group> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("groups")) {
                return;
            }
            // An already managed list skips the rebuild and is written by object key as it stands.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<Group> original = value;
                value = new RealmList<Group>();
                for (Group item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsColKey);
        // An empty value against an empty stored list takes the overwrite branch with zero
        // iterations and leaves the column unchanged.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Group linkedObject = value.get(i);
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
                Group linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the nullable eventType string column; a null cell gives null.
     */
    @SuppressWarnings("cast")
    public String realmGet$eventType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eventTypeColKey);
    }

    /**
     * Writes eventType following the same rules as realmSet$name: a construction-time value is
     * marked as a default, and a later value is written after the validity check.
     */
    public void realmSet$eventType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eventTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.eventTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eventTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.eventTypeColKey, value);
        }
    }

    /**
     * Reads the nullable gatheringType string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$gatheringType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gatheringTypeColKey);
    }

    /**
     * Writes gatheringType. Null is accepted in both phases because the schema marks the column as
     * not required.
     */
    public void realmSet$gatheringType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gatheringTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.gatheringTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gatheringTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gatheringTypeColKey, value);
        }
    }

    /**
     * A null link returns null without looking up the EventApp table. Otherwise the linked object
     * key is resolved through the realm into an EventApp object, with defaults off and no excluded
     * fields. Unlike the list getters, nothing is cached here, so each call asks the realm again.
     */
    @SuppressWarnings("cast")
    public EventApp realmGet$eventApp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eventAppColKey)) {
            return null;
        }
        return (EventApp) proxyState.getRealm$realm().get(EventApp.class, proxyState.getRow$realm().getLink(columnInfo.eventAppColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction, the link is written only if defaults are accepted and eventApp is not
     * excluded. An unmanaged value is first stored with copyToRealmOrUpdate, and the link is then
     * written with the default flag. After construction, null clears the link and a non-null value
     * goes to checkValidObject, because its object key is read directly from its proxy state.
     */
    public void realmSet$eventApp(EventApp value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("eventApp")) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                // Only unmanaged values are copied in, so a managed EventApp is linked as it is,
                // without a second row being made.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealmOrUpdate((EventApp) value);
                }
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.eventAppColKey);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.eventAppColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
        } else {
            // Post-construction path: clear or set the link on the live row.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.eventAppColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.eventAppColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * isSuccessfullyLoaded is a required boolean column, so the primitive is returned with no null
     * check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isSuccessfullyLoaded() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSuccessfullyLoadedColKey);
    }

    /**
     * A primitive cannot be null, so both phases write the value directly. The construction phase
     * still obeys the default-value flag and marks its write as a default.
     */
    public void realmSet$isSuccessfullyLoaded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSuccessfullyLoadedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSuccessfullyLoadedColKey, value);
    }

    /**
     * Reads the required isInside boolean column directly.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isInside() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isInsideColKey);
    }

    /**
     * Same two-phase write as realmSet$isSuccessfullyLoaded, for the isInside column. No null
     * branch is needed for a primitive.
     */
    public void realmSet$isInside(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isInsideColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isInsideColKey, value);
    }

    /**
     * referEnabledV3 is a nullable boolean column, so a null cell returns null rather than false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$referEnabledV3() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.referEnabledV3ColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.referEnabledV3ColKey);
    }

    /**
     * Writes referEnabledV3, using setNull for null and setBoolean otherwise, so unboxing happens
     * only on non-null values.
     */
    public void realmSet$referEnabledV3(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referEnabledV3ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.referEnabledV3ColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referEnabledV3ColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.referEnabledV3ColKey, value);
        }
    }

    /**
     * Reads the nullable passTypeV3 string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$passTypeV3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.passTypeV3ColKey);
    }

    /**
     * Writes passTypeV3 with the same default-value handling during construction and validity
     * check afterwards as the other string setters.
     */
    public void realmSet$passTypeV3(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.passTypeV3ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.passTypeV3ColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.passTypeV3ColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.passTypeV3ColKey, value);
        }
    }

    /**
     * Live, cached view of the row's Preference links. The first call creates the wrapper and
     * later calls return it.
     */
    @SuppressWarnings("cast")
    public RealmList<Preference> realmGet$preferencesV3() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (preferencesV3RealmList != null) {
            return preferencesV3RealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.preferencesV3ColKey);
            preferencesV3RealmList = new RealmList<Preference>(Preference.class, osList, proxyState.getRealm$realm());
            return preferencesV3RealmList;
        }
    }

    /**
     * Replaces the Preference links using the same construction-time copy, same-size overwrite and
     * clear-and-append rules as realmSet$eventLocations. The excluded-field name checked is
     * preferencesV3.
     */
    public void realmSet$preferencesV3(RealmList<Preference> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("preferencesV3")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<Preference> original = value;
                value = new RealmList<Preference>();
                for (Preference item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.preferencesV3ColKey);
        // For example, a stored list of 2 and a value of 4 empties the list and appends 4 links in
        // the order of value.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Preference linkedObject = value.get(i);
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
                Preference linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Live, cached view of the row's VCSUserInfo links, stored in vcsUserInfoRealmListRealmList
     * after the first call.
     */
    @SuppressWarnings("cast")
    public RealmList<VCSUserInfo> realmGet$vcsUserInfoRealmList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (vcsUserInfoRealmListRealmList != null) {
            return vcsUserInfoRealmListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.vcsUserInfoRealmListColKey);
            vcsUserInfoRealmListRealmList = new RealmList<VCSUserInfo>(VCSUserInfo.class, osList, proxyState.getRealm$realm());
            return vcsUserInfoRealmListRealmList;
        }
    }

    /**
     * Replaces the VCSUserInfo links with the same rules as the other list setters. The
     * excluded-field name checked is vcsUserInfoRealmList, matching the schema property.
     */
    public void realmSet$vcsUserInfoRealmList(RealmList<VCSUserInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("vcsUserInfoRealmList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<VCSUserInfo> original = value;
                value = new RealmList<VCSUserInfo>();
                for (VCSUserInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.vcsUserInfoRealmListColKey);
        // A null value falls into the else branch, empties the stored list and stops before the
        // append loop.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                VCSUserInfo linkedObject = value.get(i);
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
                VCSUserInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Exposes this instance's state to the static methods, which read its realm path and row
     * object key to recognise objects that already live in the target realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the Event table this proxy expects: 16 persisted properties, no computed ones, and
     * id as the primary key. Only id, isSuccessfullyLoaded and isInside are marked required,
     * matching the three accessors that use primitives. The other scalar properties are nullable,
     * and each link property names its target class by internal name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Event", false, 16, 0);
        // arguments: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureAltText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureIsDecorative", RealmFieldType.BOOLEAN, false, false, false);
        // LIST properties hold ordered references to rows of the named class, while the OBJECT
        // property eventApp holds a single reference that may be null.
        builder.addPersistedLinkProperty("", "eventLocations", RealmFieldType.LIST, "EventLocation");
        builder.addPersistedLinkProperty("", "groups", RealmFieldType.LIST, "Group");
        builder.addPersistedProperty("", "eventType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "gatheringType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "eventApp", RealmFieldType.OBJECT, "EventApp");
        // These two required booleans are why the JSON readers below throw on an explicit null for
        // isSuccessfullyLoaded and isInside.
        builder.addPersistedProperty("", "isSuccessfullyLoaded", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isInside", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "referEnabledV3", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "passTypeV3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "preferencesV3", RealmFieldType.LIST, "Preference");
        builder.addPersistedLinkProperty("", "vcsUserInfoRealmList", RealmFieldType.LIST, "VCSUserInfo");
        return builder.build();
    }

    /**
     * Returns the schema built when the class was loaded. Callers receive the same instance each
     * time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves Event's column keys against the given schema. Accessors and static writers cast the
     * stored result back to EventColumnInfo.
     */
    public static EventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventColumnInfo(schemaInfo);
    }

    /**
     * Name under which the Event table and its column info are found. It must match the class name
     * used by the schema builder and by EventColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Event";
    }

    /**
     * Exposes the same internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Event";
    }

    /**
     * Applies a JSONObject to an Event row and returns its managed proxy. With update true, an
     * existing row whose id equals the JSON id is reused; otherwise a new row is created with that
     * id. Only keys present in the JSON are written, so absent keys leave the reused row's values
     * or the new row's defaults in place. Nested objects and arrays are handed to the target
     * proxies' own JSON methods with the same update flag.
     */
    @SuppressWarnings("cast")
    public static Event createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the relation fields that the JSON supplies. The list is passed to
        // createObjectInternal, and the list and eventApp setters ignore construction-time values
        // for any field named in it. The capacity 5 equals the number of relation properties.
        final List<String> excludeFields = new ArrayList<String>(5);
        com_zalviren_carbon_model_entity_EventRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Event.class);
            long pkColumnKey = ((EventColumnInfo) realm.getSchema().getColumnInfo(Event.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup and leaves rowIndex at NO_MATCH, so a new row is
            // created below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy reads its row and column info from the thread's object context during
                // construction. The finally block clears the context even if construction throws,
                // so it cannot carry over to the next proxy made on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Event.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_zalviren_carbon_model_entity_EventRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row has the JSON id. In that case a new object
        // is created with the excluded relation fields gathered below.
        if (obj == null) {
            if (json.has("eventLocations")) {
                excludeFields.add("eventLocations");
            }
            if (json.has("groups")) {
                excludeFields.add("groups");
            }
            if (json.has("eventApp")) {
                excludeFields.add("eventApp");
            }
            if (json.has("preferencesV3")) {
                excludeFields.add("preferencesV3");
            }
            if (json.has("vcsUserInfoRealmList")) {
                excludeFields.add("vcsUserInfoRealmList");
            }
            // id must be present as a key. A JSON null is passed to createObjectInternal as a null
            // primary key, while a missing key throws before any row is created in this call.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_zalviren_carbon_model_entity_EventRealmProxy) realm.createObjectInternal(Event.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zalviren_carbon_model_entity_EventRealmProxy) realm.createObjectInternal(Event.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each scalar key follows the same rule: an absent key leaves the column alone, an
        // explicit null is written as null, and any other value is read with the JSON getter for
        // the column's type.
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
                // getBoolean is used for the nullable boolean, so a non-null value is stored as
                // true or false through the proxy setter.
                obj.realmSet$pictureIsDecorative((boolean) json.getBoolean("pictureIsDecorative"));
            }
        }
        // A JSON array replaces the list contents. The stored links are cleared, then each element
        // is created or updated through the EventLocation proxy and appended in array order. For
        // example, a 2-element array applied to a stored list of 5 leaves 2 links. A JSON null
        // empties the list through realmSet$eventLocations.
        if (json.has("eventLocations")) {
            if (json.isNull("eventLocations")) {
                obj.realmSet$eventLocations(null);
            } else {
                obj.realmGet$eventLocations().clear();
                JSONArray array = json.getJSONArray("eventLocations");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    EventLocation realmObj = com_zalviren_carbon_model_entity_EventLocationRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$eventLocations().add(realmObj);
                }
            }
        }
        // groups follows the same clear-then-append rule, with each element going through the
        // Group proxy's JSON method.
        if (json.has("groups")) {
            if (json.isNull("groups")) {
                obj.realmSet$groups(null);
            } else {
                obj.realmGet$groups().clear();
                JSONArray array = json.getJSONArray("groups");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Group realmObj = com_zalviren_carbon_model_entity_GroupRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$groups().add(realmObj);
                }
            }
        }
        if (json.has("eventType")) {
            if (json.isNull("eventType")) {
                obj.realmSet$eventType(null);
            } else {
                obj.realmSet$eventType((String) json.getString("eventType"));
            }
        }
        if (json.has("gatheringType")) {
            if (json.isNull("gatheringType")) {
                obj.realmSet$gatheringType(null);
            } else {
                obj.realmSet$gatheringType((String) json.getString("gatheringType"));
            }
        }
        // The nested object is created or updated first and then linked. A JSON null clears the
        // link instead.
        if (json.has("eventApp")) {
            if (json.isNull("eventApp")) {
                obj.realmSet$eventApp(null);
            } else {
                EventApp eventAppObj = com_zalviren_carbon_model_entity_EventAppRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("eventApp"), update);
                obj.realmSet$eventApp(eventAppObj);
            }
        }
        // For a required field, an explicit JSON null throws IllegalArgumentException, while an
        // absent key leaves the value unchanged. Fields already set earlier in this call are not
        // undone by this method.
        if (json.has("isSuccessfullyLoaded")) {
            if (json.isNull("isSuccessfullyLoaded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSuccessfullyLoaded' to null.");
            } else {
                obj.realmSet$isSuccessfullyLoaded((boolean) json.getBoolean("isSuccessfullyLoaded"));
            }
        }
        // isInside follows the same null rule as isSuccessfullyLoaded because both columns are
        // required.
        if (json.has("isInside")) {
            if (json.isNull("isInside")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isInside' to null.");
            } else {
                obj.realmSet$isInside((boolean) json.getBoolean("isInside"));
            }
        }
        // referEnabledV3 is nullable, so a JSON null is stored as a null cell instead of throwing.
        if (json.has("referEnabledV3")) {
            if (json.isNull("referEnabledV3")) {
                obj.realmSet$referEnabledV3(null);
            } else {
                obj.realmSet$referEnabledV3((boolean) json.getBoolean("referEnabledV3"));
            }
        }
        if (json.has("passTypeV3")) {
            if (json.isNull("passTypeV3")) {
                obj.realmSet$passTypeV3(null);
            } else {
                obj.realmSet$passTypeV3((String) json.getString("passTypeV3"));
            }
        }
        // preferencesV3 is cleared and refilled from the array in order, with each element built
        // by the Preference proxy's JSON method using the same update flag.
        if (json.has("preferencesV3")) {
            if (json.isNull("preferencesV3")) {
                obj.realmSet$preferencesV3(null);
            } else {
                obj.realmGet$preferencesV3().clear();
                JSONArray array = json.getJSONArray("preferencesV3");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Preference realmObj = com_zalviren_carbon_model_entity_PreferenceRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$preferencesV3().add(realmObj);
                }
            }
        }
        // vcsUserInfoRealmList is replaced the same way, with each element built through the
        // VCSUserInfo proxy.
        if (json.has("vcsUserInfoRealmList")) {
            if (json.isNull("vcsUserInfoRealmList")) {
                obj.realmSet$vcsUserInfoRealmList(null);
            } else {
                obj.realmGet$vcsUserInfoRealmList().clear();
                JSONArray array = json.getJSONArray("vcsUserInfoRealmList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    VCSUserInfo realmObj = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$vcsUserInfoRealmList().add(realmObj);
                }
            }
        }
        // The returned object is managed whether it came from the reuse path or the create path.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Event and then stores it with copyToRealmOrUpdate,
     * so an existing row with the same id is updated rather than duplicated. Unlike
     * createOrUpdateUsingJsonObject, the Event itself is written only after its whole object has
     * been read. Keys not handled here are skipped.
     */
    @SuppressWarnings("cast")
    public static Event createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Event obj = new Event();
        reader.beginObject();
        // Set only by a non-null id, because a null id throws first. It is checked once the
        // closing brace has been read.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // realmSet$id here runs on a plain unmanaged Event, so the id is simply stored
                    // in the object and not subject to the proxy's primary-key rule.
                    obj.realmSet$id((long) reader.nextLong());
                }
                foundPrimaryKey = true;
            } else if (name.equals("name")) {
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
                    obj.realmSet$pictureIsDecorative((boolean) reader.nextBoolean());
                }
            } else if (name.equals("eventLocations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$eventLocations(null);
                } else {
                    // An empty list is installed before reading, so the loop can append each
                    // parsed element through the getter. Each nested call reads one element object
                    // from the same reader, and endArray then consumes the closing bracket.
                    obj.realmSet$eventLocations(new RealmList<EventLocation>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EventLocation item = com_zalviren_carbon_model_entity_EventLocationRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$eventLocations().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("groups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$groups(null);
                } else {
                    obj.realmSet$groups(new RealmList<Group>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Group item = com_zalviren_carbon_model_entity_GroupRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$groups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("eventType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$eventType(null);
                } else {
                    obj.realmSet$eventType((String) reader.nextString());
                }
            } else if (name.equals("gatheringType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$gatheringType(null);
                } else {
                    obj.realmSet$gatheringType((String) reader.nextString());
                }
            } else if (name.equals("eventApp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$eventApp(null);
                } else {
                    // The nested EventApp object is read from the same reader, which advances past
                    // it before the next key.
                    EventApp eventAppObj = com_zalviren_carbon_model_entity_EventAppRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$eventApp(eventAppObj);
                }
            } else if (name.equals("isSuccessfullyLoaded")) {
                // Required boolean: a null token is consumed and rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSuccessfullyLoaded' to null.");
                } else {
                    obj.realmSet$isSuccessfullyLoaded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isInside")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isInside' to null.");
                } else {
                    obj.realmSet$isInside((boolean) reader.nextBoolean());
                }
            } else if (name.equals("referEnabledV3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$referEnabledV3(null);
                } else {
                    obj.realmSet$referEnabledV3((boolean) reader.nextBoolean());
                }
            } else if (name.equals("passTypeV3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$passTypeV3(null);
                } else {
                    obj.realmSet$passTypeV3((String) reader.nextString());
                }
            } else if (name.equals("preferencesV3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$preferencesV3(null);
                } else {
                    obj.realmSet$preferencesV3(new RealmList<Preference>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Preference item = com_zalviren_carbon_model_entity_PreferenceRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$preferencesV3().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("vcsUserInfoRealmList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$vcsUserInfoRealmList(null);
                } else {
                    obj.realmSet$vcsUserInfoRealmList(new RealmList<VCSUserInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        VCSUserInfo item = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$vcsUserInfoRealmList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the object closes, so id may appear at any position among the keys.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate stores the unmanaged Event and its linked objects in the realm,
        // updating a row that already has this id.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled with the realm, the row and
     * Event's column info, with defaults off and no excluded fields; the constructor picks these
     * up, and the context is then cleared so the next construction on this thread starts empty.
     */
    static com_zalviren_carbon_model_entity_EventRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(Event.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_EventRealmProxy obj = new com_zalviren_carbon_model_entity_EventRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Event for object in realm. A live proxy belonging to a realm on another
     * thread is rejected, and one already in a realm with the same path is returned unchanged;
     * frozen objects skip both checks. Otherwise the cache is consulted. With update true, a row
     * with the same id is reused and overwritten by update. With no such row, or with update
     * false, copy creates a new row.
     */
    @SuppressWarnings("cast")
    public static Event copyOrUpdate(Realm realm, EventColumnInfo columnInfo, Event object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same realm file, so the object is already stored there and
                // no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied earlier in the same operation, so its
        // existing copy is reused instead of writing a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }
        com_zalviren_carbon_model_entity_EventRealmProxy realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this id,
        // turning an update request into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Event.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zalviren_carbon_model_entity_EventRealmProxy();
                    // The existing row's proxy is cached before update runs, so links back to this
                    // Event found while updating children resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // For example, with update true and an Event whose id is 42 already stored, update
        // rewrites that row's columns. With id 42 absent, copy inserts a new row with id 42.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar columns are gathered in an OsObjectBuilder and
     * written in one createNewObject call; links are then set through the new proxy, recursing
     * into the linked types' copyOrUpdate with the same update flag. An object already in the
     * cache is returned instead of being copied twice.
     */
    public static Event copy(Realm realm, EventColumnInfo columnInfo, Event newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }

        Table table = realm.getTable(Event.class);
        // flags are passed through to the builder, so the caller's import options apply when the
        // row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only scalar columns go into the builder. The lists and eventApp are written after the
        // row exists, because linking needs this row and its cached proxy.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        builder.addString(columnInfo.eventTypeColKey, newObject.realmGet$eventType());
        builder.addString(columnInfo.gatheringTypeColKey, newObject.realmGet$gatheringType());
        builder.addBoolean(columnInfo.isSuccessfullyLoadedColKey, newObject.realmGet$isSuccessfullyLoaded());
        builder.addBoolean(columnInfo.isInsideColKey, newObject.realmGet$isInside());
        builder.addBoolean(columnInfo.referEnabledV3ColKey, newObject.realmGet$referEnabledV3());
        builder.addString(columnInfo.passTypeV3ColKey, newObject.realmGet$passTypeV3());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_zalviren_carbon_model_entity_EventRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally set any object/object lists
        RealmList<EventLocation> eventLocationsList = newObject.realmGet$eventLocations();
        // A null source list leaves the new row's list as created. Otherwise the managed list is
        // cleared and refilled in source order, and items already copied in this operation are
        // taken from the cache, so a repeated item links to one row.
        if (eventLocationsList != null) {
            RealmList<EventLocation> eventLocationsRealmList = realmObjectCopy.realmGet$eventLocations();
            eventLocationsRealmList.clear();
            for (int i = 0; i < eventLocationsList.size(); i++) {
                EventLocation eventLocationsItem = eventLocationsList.get(i);
                EventLocation cacheeventLocations = (EventLocation) cache.get(eventLocationsItem);
                if (cacheeventLocations != null) {
                    eventLocationsRealmList.add(cacheeventLocations);
                } else {
                    eventLocationsRealmList.add(com_zalviren_carbon_model_entity_EventLocationRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_EventLocationRealmProxy.EventLocationColumnInfo) realm.getSchema().getColumnInfo(EventLocation.class), eventLocationsItem, update, cache, flags));
                }
            }
        }

        // groups are handled like eventLocations: items already in the cache are reused, and the
        // rest go through the Group proxy's copyOrUpdate.
        RealmList<Group> groupsList = newObject.realmGet$groups();
        if (groupsList != null) {
            RealmList<Group> groupsRealmList = realmObjectCopy.realmGet$groups();
            groupsRealmList.clear();
            for (int i = 0; i < groupsList.size(); i++) {
                Group groupsItem = groupsList.get(i);
                Group cachegroups = (Group) cache.get(groupsItem);
                if (cachegroups != null) {
                    groupsRealmList.add(cachegroups);
                } else {
                    groupsRealmList.add(com_zalviren_carbon_model_entity_GroupRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_GroupRealmProxy.GroupColumnInfo) realm.getSchema().getColumnInfo(Group.class), groupsItem, update, cache, flags));
                }
            }
        }

        // Construction has already finished for realmObjectCopy, so realmSet$eventApp here
        // performs a normal link write, and a cached or newly copied EventApp is linked by its
        // object key.
        EventApp eventAppObj = newObject.realmGet$eventApp();
        if (eventAppObj == null) {
            realmObjectCopy.realmSet$eventApp(null);
        } else {
            EventApp cacheeventApp = (EventApp) cache.get(eventAppObj);
            if (cacheeventApp != null) {
                realmObjectCopy.realmSet$eventApp(cacheeventApp);
            } else {
                realmObjectCopy.realmSet$eventApp(com_zalviren_carbon_model_entity_EventAppRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_EventAppRealmProxy.EventAppColumnInfo) realm.getSchema().getColumnInfo(EventApp.class), eventAppObj, update, cache, flags));
            }
        }
        // preferencesV3 is refilled in source order, with new items copied through the Preference
        // proxy.
        RealmList<Preference> preferencesV3List = newObject.realmGet$preferencesV3();
        if (preferencesV3List != null) {
            RealmList<Preference> preferencesV3RealmList = realmObjectCopy.realmGet$preferencesV3();
            preferencesV3RealmList.clear();
            for (int i = 0; i < preferencesV3List.size(); i++) {
                Preference preferencesV3Item = preferencesV3List.get(i);
                Preference cachepreferencesV3 = (Preference) cache.get(preferencesV3Item);
                if (cachepreferencesV3 != null) {
                    preferencesV3RealmList.add(cachepreferencesV3);
                } else {
                    preferencesV3RealmList.add(com_zalviren_carbon_model_entity_PreferenceRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PreferenceRealmProxy.PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class), preferencesV3Item, update, cache, flags));
                }
            }
        }

        // vcsUserInfoRealmList is refilled the same way, through the VCSUserInfo proxy.
        RealmList<VCSUserInfo> vcsUserInfoRealmListList = newObject.realmGet$vcsUserInfoRealmList();
        if (vcsUserInfoRealmListList != null) {
            RealmList<VCSUserInfo> vcsUserInfoRealmListRealmList = realmObjectCopy.realmGet$vcsUserInfoRealmList();
            vcsUserInfoRealmListRealmList.clear();
            for (int i = 0; i < vcsUserInfoRealmListList.size(); i++) {
                VCSUserInfo vcsUserInfoRealmListItem = vcsUserInfoRealmListList.get(i);
                VCSUserInfo cachevcsUserInfoRealmList = (VCSUserInfo) cache.get(vcsUserInfoRealmListItem);
                if (cachevcsUserInfoRealmList != null) {
                    vcsUserInfoRealmListRealmList.add(cachevcsUserInfoRealmList);
                } else {
                    vcsUserInfoRealmListRealmList.add(com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.VCSUserInfoColumnInfo) realm.getSchema().getColumnInfo(VCSUserInfo.class), vcsUserInfoRealmListItem, update, cache, flags));
                }
            }
        }

        // Returns the new proxy, which is also the value cached for newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row without creating a proxy and returns the row's object key; a
     * proxy already in this realm returns its own key instead. A row with the same id goes to
     * throwDuplicatePrimaryKeyException instead of being overwritten. The cache maps each written
     * model to its object key, so links to objects already written reuse that key.
     */
    public static long insert(Realm realm, Event object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Event.class);
        // The native table pointer feeds the static Table setters below, which write by column key
        // and object key without proxy checks.
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = (Long) object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // An existing id is reported as a duplicate. For example, inserting two distinct Event
            // instances that both have id 5 in one operation reaches this call for the second one.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before links are followed, so a linked object that points back to
        // this Event resolves to this key instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        // A null value is skipped rather than written, because the row was just created and holds
        // nothing older to clear. The last argument false marks each write as a normal value, not
        // a default.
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
        RealmList<EventLocation> eventLocationsList = object.realmGet$eventLocations();
        if (eventLocationsList != null) {
            // Opens the link list of the new row. Each element is added by object key, and an
            // element not yet in the cache is inserted first through the EventLocation proxy.
            OsList eventLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLocationsColKey);
            for (EventLocation eventLocationsItem : eventLocationsList) {
                Long cacheItemIndexeventLocations = cache.get(eventLocationsItem);
                if (cacheItemIndexeventLocations == null) {
                    cacheItemIndexeventLocations = com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, eventLocationsItem, cache);
                }
                eventLocationsOsList.addRow(cacheItemIndexeventLocations);
            }
        }

        RealmList<Group> groupsList = object.realmGet$groups();
        if (groupsList != null) {
            // Group links are written the same way, inserting uncached groups through the Group
            // proxy before appending their keys.
            OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
            for (Group groupsItem : groupsList) {
                Long cacheItemIndexgroups = cache.get(groupsItem);
                if (cacheItemIndexgroups == null) {
                    cacheItemIndexgroups = com_zalviren_carbon_model_entity_GroupRealmProxy.insert(realm, groupsItem, cache);
                }
                groupsOsList.addRow(cacheItemIndexgroups);
            }
        }

        String realmGet$eventType = object.realmGet$eventType();
        if (realmGet$eventType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventTypeColKey, rowIndex, realmGet$eventType, false);
        }
        String realmGet$gatheringType = object.realmGet$gatheringType();
        if (realmGet$gatheringType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gatheringTypeColKey, rowIndex, realmGet$gatheringType, false);
        }
        EventApp eventAppObj = object.realmGet$eventApp();
        // A null eventApp leaves the link unset on the new row. Otherwise the EventApp is inserted
        // if it is not cached, and its key is linked.
        if (eventAppObj != null) {
            Long cacheeventApp = cache.get(eventAppObj);
            if (cacheeventApp == null) {
                cacheeventApp = com_zalviren_carbon_model_entity_EventAppRealmProxy.insert(realm, eventAppObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eventAppColKey, rowIndex, cacheeventApp, false);
        }
        // The two required booleans are written unconditionally, since primitives have no null
        // case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuccessfullyLoadedColKey, rowIndex, object.realmGet$isSuccessfullyLoaded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInsideColKey, rowIndex, object.realmGet$isInside(), false);
        Boolean realmGet$referEnabledV3 = object.realmGet$referEnabledV3();
        if (realmGet$referEnabledV3 != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.referEnabledV3ColKey, rowIndex, realmGet$referEnabledV3, false);
        }
        String realmGet$passTypeV3 = object.realmGet$passTypeV3();
        if (realmGet$passTypeV3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passTypeV3ColKey, rowIndex, realmGet$passTypeV3, false);
        }
        RealmList<Preference> preferencesV3List = object.realmGet$preferencesV3();
        if (preferencesV3List != null) {
            // Preference links are appended in source order, inserting each uncached item first.
            OsList preferencesV3OsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.preferencesV3ColKey);
            for (Preference preferencesV3Item : preferencesV3List) {
                Long cacheItemIndexpreferencesV3 = cache.get(preferencesV3Item);
                if (cacheItemIndexpreferencesV3 == null) {
                    cacheItemIndexpreferencesV3 = com_zalviren_carbon_model_entity_PreferenceRealmProxy.insert(realm, preferencesV3Item, cache);
                }
                preferencesV3OsList.addRow(cacheItemIndexpreferencesV3);
            }
        }

        RealmList<VCSUserInfo> vcsUserInfoRealmListList = object.realmGet$vcsUserInfoRealmList();
        if (vcsUserInfoRealmListList != null) {
            // VCSUserInfo links are appended the same way. The object key of the new Event is
            // returned after all links are in place.
            OsList vcsUserInfoRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vcsUserInfoRealmListColKey);
            for (VCSUserInfo vcsUserInfoRealmListItem : vcsUserInfoRealmListList) {
                Long cacheItemIndexvcsUserInfoRealmList = cache.get(vcsUserInfoRealmListItem);
                if (cacheItemIndexvcsUserInfoRealmList == null) {
                    cacheItemIndexvcsUserInfoRealmList = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insert(realm, vcsUserInfoRealmListItem, cache);
                }
                vcsUserInfoRealmListOsList.addRow(cacheItemIndexvcsUserInfoRealmList);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: the table, column info and primary-key column are looked up once for
     * all objects. An object already in the cache is skipped, and a proxy already in this realm is
     * recorded with its own key and skipped, so a repeated object in the iterator is written at
     * most once per call.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.idColKey;
        Event object = null;
        while (objects.hasNext()) {
            object = (Event) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Same primary-key rule as single insert. A duplicate id is reported through
            // throwDuplicatePrimaryKeyException, and this method does not undo objects already
            // written earlier in the loop.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = (Long) object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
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
            RealmList<EventLocation> eventLocationsList = object.realmGet$eventLocations();
            // List and link handling per object matches the single insert, sharing one cache
            // across the whole batch so objects linked from several Events are inserted once.
            if (eventLocationsList != null) {
                OsList eventLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLocationsColKey);
                for (EventLocation eventLocationsItem : eventLocationsList) {
                    Long cacheItemIndexeventLocations = cache.get(eventLocationsItem);
                    if (cacheItemIndexeventLocations == null) {
                        cacheItemIndexeventLocations = com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, eventLocationsItem, cache);
                    }
                    eventLocationsOsList.addRow(cacheItemIndexeventLocations);
                }
            }

            RealmList<Group> groupsList = object.realmGet$groups();
            if (groupsList != null) {
                OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
                for (Group groupsItem : groupsList) {
                    Long cacheItemIndexgroups = cache.get(groupsItem);
                    if (cacheItemIndexgroups == null) {
                        cacheItemIndexgroups = com_zalviren_carbon_model_entity_GroupRealmProxy.insert(realm, groupsItem, cache);
                    }
                    groupsOsList.addRow(cacheItemIndexgroups);
                }
            }

            String realmGet$eventType = object.realmGet$eventType();
            if (realmGet$eventType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eventTypeColKey, rowIndex, realmGet$eventType, false);
            }
            String realmGet$gatheringType = object.realmGet$gatheringType();
            if (realmGet$gatheringType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gatheringTypeColKey, rowIndex, realmGet$gatheringType, false);
            }
            EventApp eventAppObj = object.realmGet$eventApp();
            if (eventAppObj != null) {
                Long cacheeventApp = cache.get(eventAppObj);
                if (cacheeventApp == null) {
                    cacheeventApp = com_zalviren_carbon_model_entity_EventAppRealmProxy.insert(realm, eventAppObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.eventAppColKey, rowIndex, cacheeventApp, false);
            }
            // Another name for rowIndex; both refer to the same object key for the two required
            // booleans.
            long lastCreatedObjectKey = rowIndex;
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuccessfullyLoadedColKey, lastCreatedObjectKey, object.realmGet$isSuccessfullyLoaded(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isInsideColKey, lastCreatedObjectKey, object.realmGet$isInside(), false);
            Boolean realmGet$referEnabledV3 = object.realmGet$referEnabledV3();
            if (realmGet$referEnabledV3 != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.referEnabledV3ColKey, rowIndex, realmGet$referEnabledV3, false);
            }
            String realmGet$passTypeV3 = object.realmGet$passTypeV3();
            if (realmGet$passTypeV3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passTypeV3ColKey, rowIndex, realmGet$passTypeV3, false);
            }
            RealmList<Preference> preferencesV3List = object.realmGet$preferencesV3();
            if (preferencesV3List != null) {
                OsList preferencesV3OsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.preferencesV3ColKey);
                for (Preference preferencesV3Item : preferencesV3List) {
                    Long cacheItemIndexpreferencesV3 = cache.get(preferencesV3Item);
                    if (cacheItemIndexpreferencesV3 == null) {
                        cacheItemIndexpreferencesV3 = com_zalviren_carbon_model_entity_PreferenceRealmProxy.insert(realm, preferencesV3Item, cache);
                    }
                    preferencesV3OsList.addRow(cacheItemIndexpreferencesV3);
                }
            }

            RealmList<VCSUserInfo> vcsUserInfoRealmListList = object.realmGet$vcsUserInfoRealmList();
            if (vcsUserInfoRealmListList != null) {
                OsList vcsUserInfoRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vcsUserInfoRealmListColKey);
                for (VCSUserInfo vcsUserInfoRealmListItem : vcsUserInfoRealmListList) {
                    Long cacheItemIndexvcsUserInfoRealmList = cache.get(vcsUserInfoRealmListItem);
                    if (cacheItemIndexvcsUserInfoRealmList == null) {
                        cacheItemIndexvcsUserInfoRealmList = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insert(realm, vcsUserInfoRealmListItem, cache);
                    }
                    vcsUserInfoRealmListOsList.addRow(cacheItemIndexvcsUserInfoRealmList);
                }
            }

        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and every column is rewritten,
     * so stored values do not survive. Nulls are written as null, a null eventApp clears the link,
     * and lists are reconciled with the source. Linked objects go through their own
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Event object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = (Long) object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // A row is created only when no row has this id. Otherwise the found row is reused, with
        // no duplicate error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        // The object is cached before its columns and links are written, so a cyclic link back to
        // this Event stops at this key.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // An explicit null is needed because a reused row may still hold an older value in
            // this column.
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
        // The OsList is opened before the source list is read, so the two sizes can be compared.
        // Equal sizes overwrite positions in place; otherwise the list is emptied and refilled.
        // For example, stored [a,b] with source [c,d] gives setRow at 0 and 1, while source [c]
        // gives removeAll and one addRow.
        OsList eventLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLocationsColKey);
        RealmList<EventLocation> eventLocationsList = object.realmGet$eventLocations();
        if (eventLocationsList != null && eventLocationsList.size() == eventLocationsOsList.size()) {
            // Same length: overwrite each element in place
            int objects = eventLocationsList.size();
            for (int i = 0; i < objects; i++) {
                EventLocation eventLocationsItem = eventLocationsList.get(i);
                Long cacheItemIndexeventLocations = cache.get(eventLocationsItem);
                if (cacheItemIndexeventLocations == null) {
                    cacheItemIndexeventLocations = com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, eventLocationsItem, cache);
                }
                eventLocationsOsList.setRow(i, cacheItemIndexeventLocations);
            }
        } else {
            // A null source list also lands here, leaving the stored list empty.
            eventLocationsOsList.removeAll();
            if (eventLocationsList != null) {
                for (EventLocation eventLocationsItem : eventLocationsList) {
                    Long cacheItemIndexeventLocations = cache.get(eventLocationsItem);
                    if (cacheItemIndexeventLocations == null) {
                        cacheItemIndexeventLocations = com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, eventLocationsItem, cache);
                    }
                    eventLocationsOsList.addRow(cacheItemIndexeventLocations);
                }
            }
        }

        // Group links are reconciled with the same overwrite-or-rebuild rule, inserting or
        // updating each uncached group through the Group proxy.
        OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
        RealmList<Group> groupsList = object.realmGet$groups();
        if (groupsList != null && groupsList.size() == groupsOsList.size()) {
            // Same length: overwrite each element in place
            int objects = groupsList.size();
            for (int i = 0; i < objects; i++) {
                Group groupsItem = groupsList.get(i);
                Long cacheItemIndexgroups = cache.get(groupsItem);
                if (cacheItemIndexgroups == null) {
                    cacheItemIndexgroups = com_zalviren_carbon_model_entity_GroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                }
                groupsOsList.setRow(i, cacheItemIndexgroups);
            }
        } else {
            groupsOsList.removeAll();
            if (groupsList != null) {
                for (Group groupsItem : groupsList) {
                    Long cacheItemIndexgroups = cache.get(groupsItem);
                    if (cacheItemIndexgroups == null) {
                        cacheItemIndexgroups = com_zalviren_carbon_model_entity_GroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                    }
                    groupsOsList.addRow(cacheItemIndexgroups);
                }
            }
        }

        String realmGet$eventType = object.realmGet$eventType();
        if (realmGet$eventType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventTypeColKey, rowIndex, realmGet$eventType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventTypeColKey, rowIndex, false);
        }
        String realmGet$gatheringType = object.realmGet$gatheringType();
        if (realmGet$gatheringType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gatheringTypeColKey, rowIndex, realmGet$gatheringType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gatheringTypeColKey, rowIndex, false);
        }
        EventApp eventAppObj = object.realmGet$eventApp();
        if (eventAppObj != null) {
            Long cacheeventApp = cache.get(eventAppObj);
            if (cacheeventApp == null) {
                cacheeventApp = com_zalviren_carbon_model_entity_EventAppRealmProxy.insertOrUpdate(realm, eventAppObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eventAppColKey, rowIndex, cacheeventApp, false);
        } else {
            // A null source link clears any link a reused row still holds.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eventAppColKey, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuccessfullyLoadedColKey, rowIndex, object.realmGet$isSuccessfullyLoaded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInsideColKey, rowIndex, object.realmGet$isInside(), false);
        Boolean realmGet$referEnabledV3 = object.realmGet$referEnabledV3();
        if (realmGet$referEnabledV3 != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.referEnabledV3ColKey, rowIndex, realmGet$referEnabledV3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referEnabledV3ColKey, rowIndex, false);
        }
        String realmGet$passTypeV3 = object.realmGet$passTypeV3();
        if (realmGet$passTypeV3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passTypeV3ColKey, rowIndex, realmGet$passTypeV3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passTypeV3ColKey, rowIndex, false);
        }
        // Preference links follow the same overwrite-or-rebuild rule as eventLocations.
        OsList preferencesV3OsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.preferencesV3ColKey);
        RealmList<Preference> preferencesV3List = object.realmGet$preferencesV3();
        if (preferencesV3List != null && preferencesV3List.size() == preferencesV3OsList.size()) {
            // Same length: overwrite each element in place
            int objects = preferencesV3List.size();
            for (int i = 0; i < objects; i++) {
                Preference preferencesV3Item = preferencesV3List.get(i);
                Long cacheItemIndexpreferencesV3 = cache.get(preferencesV3Item);
                if (cacheItemIndexpreferencesV3 == null) {
                    cacheItemIndexpreferencesV3 = com_zalviren_carbon_model_entity_PreferenceRealmProxy.insertOrUpdate(realm, preferencesV3Item, cache);
                }
                preferencesV3OsList.setRow(i, cacheItemIndexpreferencesV3);
            }
        } else {
            preferencesV3OsList.removeAll();
            if (preferencesV3List != null) {
                for (Preference preferencesV3Item : preferencesV3List) {
                    Long cacheItemIndexpreferencesV3 = cache.get(preferencesV3Item);
                    if (cacheItemIndexpreferencesV3 == null) {
                        cacheItemIndexpreferencesV3 = com_zalviren_carbon_model_entity_PreferenceRealmProxy.insertOrUpdate(realm, preferencesV3Item, cache);
                    }
                    preferencesV3OsList.addRow(cacheItemIndexpreferencesV3);
                }
            }
        }

        // VCSUserInfo links follow the same rule, and the object key of the written row is
        // returned afterwards.
        OsList vcsUserInfoRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vcsUserInfoRealmListColKey);
        RealmList<VCSUserInfo> vcsUserInfoRealmListList = object.realmGet$vcsUserInfoRealmList();
        if (vcsUserInfoRealmListList != null && vcsUserInfoRealmListList.size() == vcsUserInfoRealmListOsList.size()) {
            // Same length: overwrite each element in place
            int objects = vcsUserInfoRealmListList.size();
            for (int i = 0; i < objects; i++) {
                VCSUserInfo vcsUserInfoRealmListItem = vcsUserInfoRealmListList.get(i);
                Long cacheItemIndexvcsUserInfoRealmList = cache.get(vcsUserInfoRealmListItem);
                if (cacheItemIndexvcsUserInfoRealmList == null) {
                    cacheItemIndexvcsUserInfoRealmList = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insertOrUpdate(realm, vcsUserInfoRealmListItem, cache);
                }
                vcsUserInfoRealmListOsList.setRow(i, cacheItemIndexvcsUserInfoRealmList);
            }
        } else {
            vcsUserInfoRealmListOsList.removeAll();
            if (vcsUserInfoRealmListList != null) {
                for (VCSUserInfo vcsUserInfoRealmListItem : vcsUserInfoRealmListList) {
                    Long cacheItemIndexvcsUserInfoRealmList = cache.get(vcsUserInfoRealmListItem);
                    if (cacheItemIndexvcsUserInfoRealmList == null) {
                        cacheItemIndexvcsUserInfoRealmList = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insertOrUpdate(realm, vcsUserInfoRealmListItem, cache);
                    }
                    vcsUserInfoRealmListOsList.addRow(cacheItemIndexvcsUserInfoRealmList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules. Objects already cached and
     * proxies already in this realm are skipped, and, unlike the batch insert, an existing id is
     * overwritten rather than reported.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.idColKey;
        Event object = null;
        while (objects.hasNext()) {
            object = (Event) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = (Long) object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // Reuses the found row when one exists, so a batch may mix new and existing
                // Events.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, rowIndex);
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
            // For example, a reused row holding 4 EventLocation links and a source list of 4 keeps
            // the list length and overwrites each position. A source list of 0 empties the list.
            OsList eventLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLocationsColKey);
            RealmList<EventLocation> eventLocationsList = object.realmGet$eventLocations();
            if (eventLocationsList != null && eventLocationsList.size() == eventLocationsOsList.size()) {
                // Same length: overwrite each element in place
                int size = eventLocationsList.size();
                for (int i = 0; i < size; i++) {
                    EventLocation eventLocationsItem = eventLocationsList.get(i);
                    Long cacheItemIndexeventLocations = cache.get(eventLocationsItem);
                    if (cacheItemIndexeventLocations == null) {
                        cacheItemIndexeventLocations = com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, eventLocationsItem, cache);
                    }
                    eventLocationsOsList.setRow(i, cacheItemIndexeventLocations);
                }
            } else {
                eventLocationsOsList.removeAll();
                if (eventLocationsList != null) {
                    for (EventLocation eventLocationsItem : eventLocationsList) {
                        Long cacheItemIndexeventLocations = cache.get(eventLocationsItem);
                        if (cacheItemIndexeventLocations == null) {
                            cacheItemIndexeventLocations = com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, eventLocationsItem, cache);
                        }
                        eventLocationsOsList.addRow(cacheItemIndexeventLocations);
                    }
                }
            }
            OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
            RealmList<Group> groupsList = object.realmGet$groups();
            if (groupsList != null && groupsList.size() == groupsOsList.size()) {
                // Same length: overwrite each element in place
                int size = groupsList.size();
                for (int i = 0; i < size; i++) {
                    Group groupsItem = groupsList.get(i);
                    Long cacheItemIndexgroups = cache.get(groupsItem);
                    if (cacheItemIndexgroups == null) {
                        cacheItemIndexgroups = com_zalviren_carbon_model_entity_GroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                    }
                    groupsOsList.setRow(i, cacheItemIndexgroups);
                }
            } else {
                groupsOsList.removeAll();
                if (groupsList != null) {
                    for (Group groupsItem : groupsList) {
                        Long cacheItemIndexgroups = cache.get(groupsItem);
                        if (cacheItemIndexgroups == null) {
                            cacheItemIndexgroups = com_zalviren_carbon_model_entity_GroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                        }
                        groupsOsList.addRow(cacheItemIndexgroups);
                    }
                }
            }
            String realmGet$eventType = object.realmGet$eventType();
            if (realmGet$eventType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eventTypeColKey, rowIndex, realmGet$eventType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.eventTypeColKey, rowIndex, false);
            }
            String realmGet$gatheringType = object.realmGet$gatheringType();
            if (realmGet$gatheringType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gatheringTypeColKey, rowIndex, realmGet$gatheringType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.gatheringTypeColKey, rowIndex, false);
            }
            EventApp eventAppObj = object.realmGet$eventApp();
            if (eventAppObj != null) {
                Long cacheeventApp = cache.get(eventAppObj);
                if (cacheeventApp == null) {
                    cacheeventApp = com_zalviren_carbon_model_entity_EventAppRealmProxy.insertOrUpdate(realm, eventAppObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.eventAppColKey, rowIndex, cacheeventApp, false);
            } else {
                // A null source eventApp removes any stored link from the reused row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.eventAppColKey, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuccessfullyLoadedColKey, rowIndex, object.realmGet$isSuccessfullyLoaded(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isInsideColKey, rowIndex, object.realmGet$isInside(), false);
            Boolean realmGet$referEnabledV3 = object.realmGet$referEnabledV3();
            if (realmGet$referEnabledV3 != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.referEnabledV3ColKey, rowIndex, realmGet$referEnabledV3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referEnabledV3ColKey, rowIndex, false);
            }
            String realmGet$passTypeV3 = object.realmGet$passTypeV3();
            if (realmGet$passTypeV3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passTypeV3ColKey, rowIndex, realmGet$passTypeV3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.passTypeV3ColKey, rowIndex, false);
            }
            OsList preferencesV3OsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.preferencesV3ColKey);
            RealmList<Preference> preferencesV3List = object.realmGet$preferencesV3();
            if (preferencesV3List != null && preferencesV3List.size() == preferencesV3OsList.size()) {
                // Same length: overwrite each element in place
                int size = preferencesV3List.size();
                for (int i = 0; i < size; i++) {
                    Preference preferencesV3Item = preferencesV3List.get(i);
                    Long cacheItemIndexpreferencesV3 = cache.get(preferencesV3Item);
                    if (cacheItemIndexpreferencesV3 == null) {
                        cacheItemIndexpreferencesV3 = com_zalviren_carbon_model_entity_PreferenceRealmProxy.insertOrUpdate(realm, preferencesV3Item, cache);
                    }
                    preferencesV3OsList.setRow(i, cacheItemIndexpreferencesV3);
                }
            } else {
                preferencesV3OsList.removeAll();
                if (preferencesV3List != null) {
                    for (Preference preferencesV3Item : preferencesV3List) {
                        Long cacheItemIndexpreferencesV3 = cache.get(preferencesV3Item);
                        if (cacheItemIndexpreferencesV3 == null) {
                            cacheItemIndexpreferencesV3 = com_zalviren_carbon_model_entity_PreferenceRealmProxy.insertOrUpdate(realm, preferencesV3Item, cache);
                        }
                        preferencesV3OsList.addRow(cacheItemIndexpreferencesV3);
                    }
                }
            }
            OsList vcsUserInfoRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vcsUserInfoRealmListColKey);
            RealmList<VCSUserInfo> vcsUserInfoRealmListList = object.realmGet$vcsUserInfoRealmList();
            if (vcsUserInfoRealmListList != null && vcsUserInfoRealmListList.size() == vcsUserInfoRealmListOsList.size()) {
                // Same length: overwrite each element in place
                int size = vcsUserInfoRealmListList.size();
                for (int i = 0; i < size; i++) {
                    VCSUserInfo vcsUserInfoRealmListItem = vcsUserInfoRealmListList.get(i);
                    Long cacheItemIndexvcsUserInfoRealmList = cache.get(vcsUserInfoRealmListItem);
                    if (cacheItemIndexvcsUserInfoRealmList == null) {
                        cacheItemIndexvcsUserInfoRealmList = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insertOrUpdate(realm, vcsUserInfoRealmListItem, cache);
                    }
                    vcsUserInfoRealmListOsList.setRow(i, cacheItemIndexvcsUserInfoRealmList);
                }
            } else {
                vcsUserInfoRealmListOsList.removeAll();
                if (vcsUserInfoRealmListList != null) {
                    for (VCSUserInfo vcsUserInfoRealmListItem : vcsUserInfoRealmListList) {
                        Long cacheItemIndexvcsUserInfoRealmList = cache.get(vcsUserInfoRealmListItem);
                        if (cacheItemIndexvcsUserInfoRealmList == null) {
                            cacheItemIndexvcsUserInfoRealmList = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insertOrUpdate(realm, vcsUserInfoRealmListItem, cache);
                        }
                        vcsUserInfoRealmListOsList.addRow(cacheItemIndexvcsUserInfoRealmList);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged Event from a managed one, following links up to maxDepth. currentDepth
     * counts link steps from the starting object: lists are copied only while currentDepth is
     * below maxDepth and are set to null at maxDepth, and any call past maxDepth returns null. The
     * cache maps each managed object to its copy and the shallowest depth at which it was copied.
     */
    public static Event createDetachedCopy(Event realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source gives null, as does a call past the depth limit. For example, with
        // maxDepth 0 the Event itself is copied, but its lists are null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Event unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Event();
            // The copy is cached before its fields and links are filled, so a cycle back to this
            // Event returns the same unmanaged object instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Event) cachedObject.object;
            }
            // Reached when the same object is found again at a shallower depth. The existing copy
            // is refilled from here, so links cut off at the deeper visit are now followed, and
            // the lower depth is recorded. For example, an Event first seen at depth 2 with
            // maxDepth 2 has null lists; reached again at depth 1, its lists are rebuilt.
            unmanagedObject = (Event) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        Event unmanagedCopy = unmanagedObject;
        Event realmSource = realmObject;
        // These setters belong to the unmanaged Event, so they store plain field values, including
        // the id.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$pictureUrl(realmSource.realmGet$pictureUrl());
        unmanagedCopy.realmSet$pictureAltText(realmSource.realmGet$pictureAltText());
        unmanagedCopy.realmSet$pictureIsDecorative(realmSource.realmGet$pictureIsDecorative());
        // Deep copy of eventLocations
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$eventLocations(null);
        } else {
            RealmList<EventLocation> managedeventLocationsList = realmSource.realmGet$eventLocations();
            RealmList<EventLocation> unmanagedeventLocationsList = new RealmList<EventLocation>();
            unmanagedCopy.realmSet$eventLocations(unmanagedeventLocationsList);
            int nextDepth = currentDepth + 1;
            // Elements are copied at nextDepth, which is at most maxDepth here, because this
            // branch runs only when currentDepth is below maxDepth.
            int size = managedeventLocationsList.size();
            for (int i = 0; i < size; i++) {
                EventLocation item = com_zalviren_carbon_model_entity_EventLocationRealmProxy.createDetachedCopy(managedeventLocationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedeventLocationsList.add(item);
            }
        }

        // Deep copy of groups
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$groups(null);
        } else {
            RealmList<Group> managedgroupsList = realmSource.realmGet$groups();
            RealmList<Group> unmanagedgroupsList = new RealmList<Group>();
            unmanagedCopy.realmSet$groups(unmanagedgroupsList);
            int nextDepth = currentDepth + 1;
            // Group elements are copied in list order, each one level deeper, through the Group
            // proxy.
            int size = managedgroupsList.size();
            for (int i = 0; i < size; i++) {
                Group item = com_zalviren_carbon_model_entity_GroupRealmProxy.createDetachedCopy(managedgroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedgroupsList.add(item);
            }
        }

        unmanagedCopy.realmSet$eventType(realmSource.realmGet$eventType());
        unmanagedCopy.realmSet$gatheringType(realmSource.realmGet$gatheringType());

        // Deep copy of eventApp
        unmanagedCopy.realmSet$eventApp(com_zalviren_carbon_model_entity_EventAppRealmProxy.createDetachedCopy(realmSource.realmGet$eventApp(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$isSuccessfullyLoaded(realmSource.realmGet$isSuccessfullyLoaded());
        unmanagedCopy.realmSet$isInside(realmSource.realmGet$isInside());
        unmanagedCopy.realmSet$referEnabledV3(realmSource.realmGet$referEnabledV3());
        unmanagedCopy.realmSet$passTypeV3(realmSource.realmGet$passTypeV3());

        // Deep copy of preferencesV3
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$preferencesV3(null);
        } else {
            RealmList<Preference> managedpreferencesV3List = realmSource.realmGet$preferencesV3();
            RealmList<Preference> unmanagedpreferencesV3List = new RealmList<Preference>();
            unmanagedCopy.realmSet$preferencesV3(unmanagedpreferencesV3List);
            int nextDepth = currentDepth + 1;
            // Preference elements are copied one level deeper, preserving list order.
            int size = managedpreferencesV3List.size();
            for (int i = 0; i < size; i++) {
                Preference item = com_zalviren_carbon_model_entity_PreferenceRealmProxy.createDetachedCopy(managedpreferencesV3List.get(i), nextDepth, maxDepth, cache);
                unmanagedpreferencesV3List.add(item);
            }
        }

        // Deep copy of vcsUserInfoRealmList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$vcsUserInfoRealmList(null);
        } else {
            RealmList<VCSUserInfo> managedvcsUserInfoRealmListList = realmSource.realmGet$vcsUserInfoRealmList();
            RealmList<VCSUserInfo> unmanagedvcsUserInfoRealmListList = new RealmList<VCSUserInfo>();
            unmanagedCopy.realmSet$vcsUserInfoRealmList(unmanagedvcsUserInfoRealmListList);
            int nextDepth = currentDepth + 1;
            // VCSUserInfo elements are copied the same way before the filled copy is returned.
            int size = managedvcsUserInfoRealmListList.size();
            for (int i = 0; i < size; i++) {
                VCSUserInfo item = com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.createDetachedCopy(managedvcsUserInfoRealmListList.get(i), nextDepth, maxDepth, cache);
                unmanagedvcsUserInfoRealmListList.add(item);
            }
        }

        // Returns the same object stored in the cache, now filled in.
        return unmanagedObject;
    }

    /**
     * Overwrites the stored Event that realmObject wraps with the values of newObject. Every
     * column, including the lists and the eventApp link, is put into an OsObjectBuilder and
     * applied to the existing row in one call. Linked objects are copied or updated with update
     * set to true. A null source list is written as an empty list and a null eventApp as a null
     * link, so nothing from the stored row survives.
     */
    static Event update(Realm realm, EventColumnInfo columnInfo, Event realmObject, Event newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Event.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        // Items already handled in this operation come from the cache, and the rest are passed
        // through the EventLocation proxy's copyOrUpdate, so the managed list holds only managed
        // objects before it reaches the builder.
        RealmList<EventLocation> eventLocationsList = newObject.realmGet$eventLocations();
        if (eventLocationsList != null) {
            RealmList<EventLocation> eventLocationsManagedCopy = new RealmList<EventLocation>();
            for (int i = 0; i < eventLocationsList.size(); i++) {
                EventLocation eventLocationsItem = eventLocationsList.get(i);
                EventLocation cacheeventLocations = (EventLocation) cache.get(eventLocationsItem);
                if (cacheeventLocations != null) {
                    eventLocationsManagedCopy.add(cacheeventLocations);
                } else {
                    // update is passed as true here rather than taken from a caller's flag, so
                    // linked objects are also copied in update mode.
                    eventLocationsManagedCopy.add(com_zalviren_carbon_model_entity_EventLocationRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_EventLocationRealmProxy.EventLocationColumnInfo) realm.getSchema().getColumnInfo(EventLocation.class), eventLocationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.eventLocationsColKey, eventLocationsManagedCopy);
        } else {
            // A null list in the source clears the stored list rather than leaving it unchanged.
            builder.addObjectList(columnInfo.eventLocationsColKey, new RealmList<EventLocation>());
        }

        // groups are rebuilt the same way, with uncached groups copied or updated through the
        // Group proxy.
        RealmList<Group> groupsList = newObject.realmGet$groups();
        if (groupsList != null) {
            RealmList<Group> groupsManagedCopy = new RealmList<Group>();
            for (int i = 0; i < groupsList.size(); i++) {
                Group groupsItem = groupsList.get(i);
                Group cachegroups = (Group) cache.get(groupsItem);
                if (cachegroups != null) {
                    groupsManagedCopy.add(cachegroups);
                } else {
                    groupsManagedCopy.add(com_zalviren_carbon_model_entity_GroupRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_GroupRealmProxy.GroupColumnInfo) realm.getSchema().getColumnInfo(Group.class), groupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.groupsColKey, groupsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.groupsColKey, new RealmList<Group>());
        }

        builder.addString(columnInfo.eventTypeColKey, newObject.realmGet$eventType());
        builder.addString(columnInfo.gatheringTypeColKey, newObject.realmGet$gatheringType());
        EventApp eventAppObj = newObject.realmGet$eventApp();
        // addNull makes a missing source eventApp clear the stored link.
        if (eventAppObj == null) {
            builder.addNull(columnInfo.eventAppColKey);
        } else {
            EventApp cacheeventApp = (EventApp) cache.get(eventAppObj);
            if (cacheeventApp != null) {
                builder.addObject(columnInfo.eventAppColKey, cacheeventApp);
            } else {
                builder.addObject(columnInfo.eventAppColKey, com_zalviren_carbon_model_entity_EventAppRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_EventAppRealmProxy.EventAppColumnInfo) realm.getSchema().getColumnInfo(EventApp.class), eventAppObj, true, cache, flags));
            }
        }
        // The two required booleans come from primitives and are written as they are. The nullable
        // referEnabledV3 may pass a null Boolean to the builder.
        builder.addBoolean(columnInfo.isSuccessfullyLoadedColKey, newObject.realmGet$isSuccessfullyLoaded());
        builder.addBoolean(columnInfo.isInsideColKey, newObject.realmGet$isInside());
        builder.addBoolean(columnInfo.referEnabledV3ColKey, newObject.realmGet$referEnabledV3());
        builder.addString(columnInfo.passTypeV3ColKey, newObject.realmGet$passTypeV3());
        // preferencesV3 is collected into a managed list or written as empty, like the other list
        // properties.
        RealmList<Preference> preferencesV3List = newObject.realmGet$preferencesV3();
        if (preferencesV3List != null) {
            RealmList<Preference> preferencesV3ManagedCopy = new RealmList<Preference>();
            for (int i = 0; i < preferencesV3List.size(); i++) {
                Preference preferencesV3Item = preferencesV3List.get(i);
                Preference cachepreferencesV3 = (Preference) cache.get(preferencesV3Item);
                if (cachepreferencesV3 != null) {
                    preferencesV3ManagedCopy.add(cachepreferencesV3);
                } else {
                    preferencesV3ManagedCopy.add(com_zalviren_carbon_model_entity_PreferenceRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PreferenceRealmProxy.PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class), preferencesV3Item, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.preferencesV3ColKey, preferencesV3ManagedCopy);
        } else {
            builder.addObjectList(columnInfo.preferencesV3ColKey, new RealmList<Preference>());
        }

        // vcsUserInfoRealmList is handled the same way before all collected values are applied.
        RealmList<VCSUserInfo> vcsUserInfoRealmListList = newObject.realmGet$vcsUserInfoRealmList();
        if (vcsUserInfoRealmListList != null) {
            RealmList<VCSUserInfo> vcsUserInfoRealmListManagedCopy = new RealmList<VCSUserInfo>();
            for (int i = 0; i < vcsUserInfoRealmListList.size(); i++) {
                VCSUserInfo vcsUserInfoRealmListItem = vcsUserInfoRealmListList.get(i);
                VCSUserInfo cachevcsUserInfoRealmList = (VCSUserInfo) cache.get(vcsUserInfoRealmListItem);
                if (cachevcsUserInfoRealmList != null) {
                    vcsUserInfoRealmListManagedCopy.add(cachevcsUserInfoRealmList);
                } else {
                    vcsUserInfoRealmListManagedCopy.add(com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.VCSUserInfoColumnInfo) realm.getSchema().getColumnInfo(VCSUserInfo.class), vcsUserInfoRealmListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.vcsUserInfoRealmListColKey, vcsUserInfoRealmListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.vcsUserInfoRealmListColKey, new RealmList<VCSUserInfo>());
        }

        // Applies every collected value to the stored object in one step. The column keys come
        // from columnInfo, so they must belong to this realm's Event table.
        builder.updateExistingTopLevelObject();
        // Returns the proxy passed in, which copyOrUpdate already cached for newObject.
        return realmObject;
    }

    /**
     * Formats the row's values for debugging. When the proxy is no longer valid it returns Invalid
     * object, and no column is read. Nullable values print as null, lists print only their type
     * and size, and eventApp prints only whether a link exists. For example, an Event with id 7
     * and no name starts Event = proxy[{id:7},{name:null}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Event = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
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
        stringBuilder.append("{eventLocations:");
        // Calling the list getter here also creates and caches the list wrapper if it did not
        // exist yet.
        stringBuilder.append("RealmList<EventLocation>[").append(realmGet$eventLocations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groups:");
        stringBuilder.append("RealmList<Group>[").append(realmGet$groups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventType:");
        stringBuilder.append(realmGet$eventType() != null ? realmGet$eventType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gatheringType:");
        stringBuilder.append(realmGet$gatheringType() != null ? realmGet$gatheringType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventApp:");
        // Only the presence of the link is shown, so the linked EventApp's own fields are not read
        // or printed.
        stringBuilder.append(realmGet$eventApp() != null ? "EventApp" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSuccessfullyLoaded:");
        stringBuilder.append(realmGet$isSuccessfullyLoaded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInside:");
        stringBuilder.append(realmGet$isInside());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referEnabledV3:");
        stringBuilder.append(realmGet$referEnabledV3() != null ? realmGet$referEnabledV3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{passTypeV3:");
        stringBuilder.append(realmGet$passTypeV3() != null ? realmGet$passTypeV3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preferencesV3:");
        stringBuilder.append("RealmList<Preference>[").append(realmGet$preferencesV3().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vcsUserInfoRealmList:");
        stringBuilder.append("RealmList<VCSUserInfo>[").append(realmGet$vcsUserInfoRealmList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
