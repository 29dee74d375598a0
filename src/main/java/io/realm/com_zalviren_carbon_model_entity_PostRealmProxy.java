/*
 * Binds the Post model to one Realm table row. Each realmGet$ and realmSet$ override reads or
 * writes a column through the row held in proxyState, using column keys that PostColumnInfo
 * resolves once from the schema. The static methods move data the other way: they turn JSON
 * objects, JSON streams, unmanaged Post graphs and iterators of Posts into rows, and they turn
 * managed rows back into detached Post graphs down to a chosen depth. A proxy works only after
 * realm$injectObjectContext has copied the realm, row and column info out of the thread-local
 * BaseRealm.objectContext, so every creation path sets that context just before the constructor
 * runs and clears it afterwards. The Comment and MiniAttendee list columns are handed to those
 * types' own proxy methods, with an identity cache passed along so that objects already handled
 * are reused rather than written twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.Post;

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
 * Proxy class for interacting with {@link Post} in a type-safe way.
 */

public class com_zalviren_carbon_model_entity_PostRealmProxy extends Post
    implements RealmObjectProxy {

    /**
     * Holds the table name that Post rows are stored under. It must stay equal to the name used in
     * createExpectedObjectSchemaInfo, in the PostColumnInfo lookup and in getSimpleClassName,
     * because each of those spells out "Post" on its own.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Post";
    }

    /**
     * Caches one native column key per persisted Post field, so that accessors index the row by
     * key instead of looking a column up by name on every read or write. Proxies take their
     * instance from the context or from realm.getSchema().getColumnInfo(Post.class), not from a
     * constructor of their own.
     */
    static final class PostColumnInfo extends ColumnInfo {
        
        long idColKey;
        long componentIdColKey;
        long attendeeIdColKey;
        long captionColKey;
        long pictureUrlColKey;
        long pictureAltTextColKey;
        long pictureIsDecorativeColKey;
        long createdAtColKey;
        long commentsColKey;
        long likerAttendeesColKey;
        long commentCountColKey;
        long likeCountColKey;
        long isReportingColKey;
        long isCommentedColKey;
        long isLikedColKey;
        long profileIdColKey;

        /**
         * Resolves every field's key from the live schema. The 16 passed to super must match the
         * 16 addColumnDetails calls below and the 16 properties in createExpectedObjectSchemaInfo,
         * so adding or removing a persisted field means changing all three places.
         */
        PostColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // Every addColumnDetails call below reads from this one "Post" schema entry. The call
            // passes each field's name twice and returns that field's column key, which is stored
            // in the matching field of this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Post");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.componentIdColKey = addColumnDetails("componentId", "componentId", objectSchemaInfo);
            this.attendeeIdColKey = addColumnDetails("attendeeId", "attendeeId", objectSchemaInfo);
            this.captionColKey = addColumnDetails("caption", "caption", objectSchemaInfo);
            this.pictureUrlColKey = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.pictureAltTextColKey = addColumnDetails("pictureAltText", "pictureAltText", objectSchemaInfo);
            this.pictureIsDecorativeColKey = addColumnDetails("pictureIsDecorative", "pictureIsDecorative", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.commentsColKey = addColumnDetails("comments", "comments", objectSchemaInfo);
            this.likerAttendeesColKey = addColumnDetails("likerAttendees", "likerAttendees", objectSchemaInfo);
            this.commentCountColKey = addColumnDetails("commentCount", "commentCount", objectSchemaInfo);
            this.likeCountColKey = addColumnDetails("likeCount", "likeCount", objectSchemaInfo);
            this.isReportingColKey = addColumnDetails("isReporting", "isReporting", objectSchemaInfo);
            this.isCommentedColKey = addColumnDetails("isCommented", "isCommented", objectSchemaInfo);
            this.isLikedColKey = addColumnDetails("isLiked", "isLiked", objectSchemaInfo);
            this.profileIdColKey = addColumnDetails("profileId", "profileId", objectSchemaInfo);
        }

        /**
         * Serves copy(boolean). The base constructor receives the mutable flag, and copy(src,
         * this) then fills in the 16 keys, which live only in this subclass's fields and so must
         * be copied here.
         */
        PostColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PostColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PostColumnInfo src = (PostColumnInfo) rawSrc;
            final PostColumnInfo dst = (PostColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.componentIdColKey = src.componentIdColKey;
            dst.attendeeIdColKey = src.attendeeIdColKey;
            dst.captionColKey = src.captionColKey;
            dst.pictureUrlColKey = src.pictureUrlColKey;
            dst.pictureAltTextColKey = src.pictureAltTextColKey;
            dst.pictureIsDecorativeColKey = src.pictureIsDecorativeColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.commentsColKey = src.commentsColKey;
            dst.likerAttendeesColKey = src.likerAttendeesColKey;
            dst.commentCountColKey = src.commentCountColKey;
            dst.likeCountColKey = src.likeCountColKey;
            dst.isReportingColKey = src.isReportingColKey;
            dst.isCommentedColKey = src.isCommentedColKey;
            dst.isLikedColKey = src.isLikedColKey;
            dst.profileIdColKey = src.profileIdColKey;
        }
    }

    /**
     * Built once when the class is loaded. getExpectedObjectSchemaInfo hands out this same
     * instance on every call instead of rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table. The field is set only in realm$injectObjectContext, and
     * every accessor depends on it.
     */
    private PostColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the acceptDefaultValue flag, the excluded fields and the
     * under-construction state. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<Post> proxyState;
    /**
     * Lazily created wrapper around the comments OsList, made on the first realmGet$comments call
     * and then returned by every later call.
     */
    private RealmList<Comment> commentsRealmList;
    /**
     * Lazily created wrapper around the likerAttendees OsList, filled and reused the same way as
     * commentsRealmList.
     */
    private RealmList<MiniAttendee> likerAttendeesRealmList;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run for this instance. Otherwise this line throws NullPointerException. After this call the
     * setters no longer treat writes as construction-time defaults and go straight to the row.
     */
    com_zalviren_carbon_model_entity_PostRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the realm and row bound the first time
        // instead of rebinding the proxy to whatever the thread's context holds now.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. Creation paths call objectContext.set just before `new` and
        // clear it afterwards, so this reads exactly what the creating thread last set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PostColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Post>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made while the object is under
        // construction are stored as defaults or dropped. excludeFields names list fields that
        // must not receive such defaults.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Checks the realm before touching the row, so use on a closed or wrong-thread realm fails
        // here rather than inside the native read.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed for the row's whole life. During construction the call is silently
     * ignored. Once construction has finished the call always throws RealmException, after
     * checkIfValid, so an invalid realm reports its own error first.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is set when the row is created
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public long realmGet$componentId() {
        // Reads the 64-bit integer column straight from the bound row. No value is cached on the
        // Java side, so each call sees the row's current state.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.componentIdColKey);
    }

    /**
     * Every scalar setter in this class has the same two paths. While under construction, the
     * value is dropped if acceptDefaultValue is false, and otherwise it is written through the
     * table as a default. After construction, the realm is validated and the value goes straight
     * onto the row.
     */
    public void realmSet$componentId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true marks this write as a default value rather than an explicit user
            // write, which is what the construction path needs. The row is addressed by its object
            // key through its table, not through the Row accessor used afterwards.
            row.getTable().setLong(columnInfo.componentIdColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.componentIdColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$attendeeId() {
        // Same read path as componentId: validity check, then a 64-bit read of the
        // attendeeIdColKey column.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.attendeeIdColKey);
    }

    /**
     * Follows the same construction and default rules as realmSet$componentId. No range or null
     * check is possible, because the parameter is a primitive long.
     */
    public void realmSet$attendeeId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.attendeeIdColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.attendeeIdColKey, value);
    }

    public String realmGet$caption() {
        // Returns null when the column holds null; the schema declares caption as a nullable
        // string.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.captionColKey);
    }

    /**
     * A null argument must go through setNull, because the string write takes a non-null value.
     * The same split is used both in the construction path and in the normal path.
     */
    public void realmSet$caption(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.captionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.captionColKey, row.getObjectKey(), value, true);
            }
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.captionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.captionColKey, value);
        }
    }

    public String realmGet$pictureUrl() {
        // Nullable string read, as for caption; returns null for an unset or cleared column.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureUrlColKey);
    }

    /**
     * Same null and default handling as realmSet$caption, applied to the pictureUrl column.
     */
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
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pictureUrlColKey, value);
        }
    }

    public String realmGet$pictureAltText() {
        // Nullable string read, as for caption.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureAltTextColKey);
    }

    /**
     * Same null and default handling as realmSet$caption, applied to the pictureAltText column.
     */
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
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureAltTextColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pictureAltTextColKey, value);
        }
    }

    /**
     * Returns a boxed Boolean because the column is nullable: the isNull check must come first,
     * since getBoolean can only give true or false.
     */
    public Boolean realmGet$pictureIsDecorative() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.pictureIsDecorativeColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.pictureIsDecorativeColKey);
    }

    /**
     * Unboxes only after the null test, so passing null stores a null cell rather than throwing
     * NullPointerException during unboxing.
     */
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
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureIsDecorativeColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.pictureIsDecorativeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
    }

    /**
     * Same construction and default rules as realmSet$componentId.
     */
    public void realmSet$createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
    }

    /**
     * Wraps the row's link list in a RealmList bound to this realm. Because the wrapper is cached,
     * callers that hold the returned list and later call the getter again work on the same
     * instance.
     */
    public RealmList<Comment> realmGet$comments() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commentsRealmList != null) {
            return commentsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commentsColKey);
            commentsRealmList = new RealmList<Comment>(Comment.class, osList, proxyState.getRealm$realm());
            return commentsRealmList;
        }
    }

    /**
     * Replaces the stored comment links with the given list. During construction, excluded or
     * non-default writes are dropped, and an unmanaged list is first turned into managed objects.
     * Afterwards the method either overwrites the links position by position or clears them and
     * appends each one.
     */
    public void realmSet$comments(RealmList<Comment> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON importer lists fields it will fill itself, so a default assigned to
            // comments while the object is being built is skipped rather than written and then
            // replaced.
            if (proxyState.getExcludeFields$realm().contains("comments")) {
                return;
            }
            // Unmanaged items have no row key yet. Each one is copied in with copyToRealmOrUpdate,
            // while nulls and already managed items are kept as they are, so the list built below
            // holds only linkable objects or nulls.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Comment> original = value;
                value = new RealmList<Comment>();
                for (Comment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // This validity check runs on both paths, including right after the construction branch
        // has fallen through.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commentsColKey);
        // For example, a value of size 3 against a stored list of size 3 gives three setRow calls
        // at indices 0, 1 and 2. A value of size 2 against size 3 takes the else branch:
        // removeAll, then two addRow calls.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Comment linkedObject = value.get(i);
                // Rejects an element that is unmanaged or belongs to a different realm before its
                // row key is read, since the cast to RealmObjectProxy below needs a managed
                // object.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value therefore empties the stored list rather than leaving it untouched.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Comment linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same caching rule as realmGet$comments, for the MiniAttendee link list.
     */
    public RealmList<MiniAttendee> realmGet$likerAttendees() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (likerAttendeesRealmList != null) {
            return likerAttendeesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.likerAttendeesColKey);
            likerAttendeesRealmList = new RealmList<MiniAttendee>(MiniAttendee.class, osList, proxyState.getRealm$realm());
            return likerAttendeesRealmList;
        }
    }

    /**
     * Mirrors realmSet$comments for the likerAttendees column, with the same construction rules,
     * the same equal-length overwrite and the same clear-and-append path.
     */
    public void realmSet$likerAttendees(RealmList<MiniAttendee> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON importer has listed likerAttendees as a field it will fill
            // from the JSON itself.
            if (proxyState.getExcludeFields$realm().contains("likerAttendees")) {
                return;
            }
            // Unmanaged attendees are copied in with copyToRealmOrUpdate so that each has a row
            // key to link to; nulls and managed items pass through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MiniAttendee> original = value;
                value = new RealmList<MiniAttendee>();
                for (MiniAttendee item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.likerAttendeesColKey);
        // For example, sizes 4 and 4 overwrite each index in place; sizes 0 and 2 clear the list
        // and append nothing.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MiniAttendee linkedObject = value.get(i);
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
                MiniAttendee linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$commentCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.commentCountColKey);
    }

    /**
     * The int is widened to long for the column write, so every int value round-trips through the
     * getter unchanged.
     */
    public void realmSet$commentCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.commentCountColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.commentCountColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$likeCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.likeCountColKey);
    }

    /**
     * Same widening and default rules as realmSet$commentCount.
     */
    public void realmSet$likeCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.likeCountColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.likeCountColKey, value);
    }

    public boolean realmGet$isReporting() {
        // Non-nullable boolean column, so a primitive boolean is returned and no null check is
        // needed.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReportingColKey);
    }

    /**
     * Same construction and default rules as the integer setters, but writing a boolean.
     */
    public void realmSet$isReporting(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReportingColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isReportingColKey, value);
    }

    public boolean realmGet$isCommented() {
        // Non-nullable, indexed boolean column read directly from the row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCommentedColKey);
    }

    /**
     * Same construction and default rules as realmSet$isReporting.
     */
    public void realmSet$isCommented(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCommentedColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isCommentedColKey, value);
    }

    public boolean realmGet$isLiked() {
        // Non-nullable, indexed boolean column read directly from the row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isLikedColKey);
    }

    /**
     * Same construction and default rules as realmSet$isReporting.
     */
    public void realmSet$isLiked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isLikedColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isLikedColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$profileId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.profileIdColKey);
    }

    /**
     * Same construction and default rules as realmSet$componentId.
     */
    public void realmSet$profileId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.profileIdColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.profileIdColKey, value);
    }

    /**
     * Returns the shared instance built at class load, so callers must not expect a fresh object
     * on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the schema this proxy expects: 16 persisted properties and no computed ones. The
     * flags on each property are the primary-key flag, the indexed flag and the required flag, and
     * the required flag is false exactly for the columns whose getters can return null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Post", false, 16, 0);
        // id is the only property flagged as primary key. The lookups by id in copyOrUpdate,
        // insert and insertOrUpdate rely on this.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // componentId is flagged as indexed. createdAt, isReporting, isCommented and isLiked carry
        // the same flag further down.
        builder.addPersistedProperty("", "componentId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("", "attendeeId", RealmFieldType.INTEGER, false, false, true);
        // The three strings and pictureIsDecorative are the nullable properties; their setters
        // route null to setNull.
        builder.addPersistedProperty("", "caption", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureAltText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureIsDecorative", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "createdAt", RealmFieldType.INTEGER, false, true, true);
        // The two link lists name their target tables by class name. Those names must match the
        // names the Comment and MiniAttendee proxies register for their own tables.
        builder.addPersistedLinkProperty("", "comments", RealmFieldType.LIST, "Comment");
        builder.addPersistedLinkProperty("", "likerAttendees", RealmFieldType.LIST, "MiniAttendee");
        builder.addPersistedProperty("", "commentCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "likeCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isReporting", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("", "isCommented", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("", "isLiked", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("", "profileId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    @SuppressWarnings("cast")
    public static PostColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PostColumnInfo(schemaInfo);
    }

    /**
     * Same table name as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "Post";
    }

    @SuppressWarnings("cast")
    public static Post createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 matches the two list fields that can be excluded from construction-time
        // defaults.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_zalviren_carbon_model_entity_PostRealmProxy obj = null;
        if (update) {
            // Reuse the existing row with the same primary key, if any
            Table table = realm.getTable(Post.class);
            long pkColumnKey = ((PostColumnInfo) realm.getSchema().getColumnInfo(Post.class)).idColKey;
            long objKey = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a JSON object without an
            // id, or with a null id, keeps objKey at NO_MATCH and falls through to the creation
            // path.
            if (!json.isNull("id")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the existing row with acceptDefaultValue false, so the proxy
                    // constructor cannot overwrite stored values. The finally clause clears the
                    // thread's context even if construction throws, so a later creation on this
                    // thread never sees this row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(Post.class), false, Collections.<String> emptyList());
                    obj = new com_zalviren_carbon_model_entity_PostRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row with the given id exists.
        if (obj == null) {
            // Lists that the JSON supplies are excluded from construction-time defaults, because
            // the loops further down rebuild them from the JSON anyway.
            if (json.has("comments")) {
                excludeFields.add("comments");
            }
            if (json.has("likerAttendees")) {
                excludeFields.add("likerAttendees");
            }
            if (json.has("id")) {
                // With "id": null, createObjectInternal receives a null primary key; a numeric id
                // is passed through as a long.
                if (json.isNull("id")) {
                    obj = (com_zalviren_carbon_model_entity_PostRealmProxy) realm.createObjectInternal(Post.class, null, true, excludeFields);
                } else {
                    obj = (com_zalviren_carbon_model_entity_PostRealmProxy) realm.createObjectInternal(Post.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // For example, {"caption":"x"} with update true finds no row, since isNull is true
                // for the missing id, and then fails here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here on, each field follows the same rule: skipped if absent, rejected with
        // IllegalArgumentException if null for a non-nullable column, otherwise written through
        // the proxy's setter on the now constructed object.
        if (json.has("componentId")) {
            if (json.isNull("componentId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'componentId' to null.");
            } else {
                obj.realmSet$componentId((long) json.getLong("componentId"));
            }
        }
        if (json.has("attendeeId")) {
            if (json.isNull("attendeeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'attendeeId' to null.");
            } else {
                obj.realmSet$attendeeId((long) json.getLong("attendeeId"));
            }
        }
        if (json.has("caption")) {
            // caption is nullable, so JSON null clears the column instead of throwing.
            if (json.isNull("caption")) {
                obj.realmSet$caption(null);
            } else {
                obj.realmSet$caption((String) json.getString("caption"));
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
            // JSON null stores a null cell, and any other value is read with getBoolean; a value
            // that is not a boolean makes getBoolean throw JSONException.
            if (json.isNull("pictureIsDecorative")) {
                obj.realmSet$pictureIsDecorative(null);
            } else {
                obj.realmSet$pictureIsDecorative((boolean) json.getBoolean("pictureIsDecorative"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            } else {
                obj.realmSet$createdAt((long) json.getLong("createdAt"));
            }
        }
        // A JSON null calls the setter with null, which empties the stored list. An array clears
        // the list and then appends each element in array order. Elements are created or updated
        // through the Comment proxy with the same update flag, so nested comments with known ids
        // may update existing rows.
        if (json.has("comments")) {
            if (json.isNull("comments")) {
                obj.realmSet$comments(null);
            } else {
                obj.realmGet$comments().clear();
                JSONArray array = json.getJSONArray("comments");
                for (int i = 0; i < array.length(); i++) {
                    Comment item = com_zalviren_carbon_model_entity_CommentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // realmGet$comments returns the cached wrapper, so calling it on each
                    // iteration appends to the same list that was cleared above.
                    obj.realmGet$comments().add(item);
                }
            }
        }
        // Same handling as comments, delegating each array element to the MiniAttendee proxy's
        // JSON method.
        if (json.has("likerAttendees")) {
            if (json.isNull("likerAttendees")) {
                obj.realmSet$likerAttendees(null);
            } else {
                obj.realmGet$likerAttendees().clear();
                JSONArray array = json.getJSONArray("likerAttendees");
                for (int i = 0; i < array.length(); i++) {
                    MiniAttendee item = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$likerAttendees().add(item);
                }
            }
        }
        if (json.has("commentCount")) {
            // getInt reads the value as an int before the int setter widens it to long for
            // storage.
            if (json.isNull("commentCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
            } else {
                obj.realmSet$commentCount((int) json.getInt("commentCount"));
            }
        }
        if (json.has("likeCount")) {
            if (json.isNull("likeCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'likeCount' to null.");
            } else {
                obj.realmSet$likeCount((int) json.getInt("likeCount"));
            }
        }
        if (json.has("isReporting")) {
            if (json.isNull("isReporting")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isReporting' to null.");
            } else {
                obj.realmSet$isReporting((boolean) json.getBoolean("isReporting"));
            }
        }
        if (json.has("isCommented")) {
            if (json.isNull("isCommented")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCommented' to null.");
            } else {
                obj.realmSet$isCommented((boolean) json.getBoolean("isCommented"));
            }
        }
        if (json.has("isLiked")) {
            if (json.isNull("isLiked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isLiked' to null.");
            } else {
                obj.realmSet$isLiked((boolean) json.getBoolean("isLiked"));
            }
        }
        if (json.has("profileId")) {
            if (json.isNull("profileId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'profileId' to null.");
            } else {
                obj.realmSet$profileId((long) json.getLong("profileId"));
            }
        }
        // The result is managed: it is either the reused row's proxy or the one returned by
        // createObjectInternal.
        return obj;
    }

    @SuppressWarnings("cast")
    public static Post createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain Post rather than a proxy, so the setters called below are the model's own, not
        // the row-writing overrides in this class.
        final Post obj = new Post();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // If "id" appears more than once, the last value wins; the flag only records that at
            // least one id was seen.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((long) reader.nextLong());
                } else {
                    // The null token is consumed before throwing, so the reader stands after the
                    // value rather than on it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("componentId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$componentId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'componentId' to null.");
                }
            } else if (name.equals("attendeeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$attendeeId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'attendeeId' to null.");
                }
            } else if (name.equals("caption")) {
                // nextString also accepts numbers from the stream, as android.util.JsonReader
                // does, so a numeric caption is stored as its text.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$caption((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$caption(null);
                }
            } else if (name.equals("pictureUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$pictureUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$pictureUrl(null);
                }
            } else if (name.equals("pictureAltText")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$pictureAltText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$pictureAltText(null);
                }
            } else if (name.equals("pictureIsDecorative")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A JSON null is consumed and stored as a null Boolean; anything other than a
                    // boolean makes nextBoolean throw.
                    obj.realmSet$pictureIsDecorative((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$pictureIsDecorative(null);
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$createdAt((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
                }
            } else if (name.equals("comments")) {
                // A null list is stored as null on the unmanaged Post. An array becomes a fresh
                // RealmList that the nested Comment parser fills as the reader moves through each
                // element.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$comments(null);
                } else {
                    obj.realmSet$comments(new RealmList<Comment>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Comment item = com_zalviren_carbon_model_entity_CommentRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$comments().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("likerAttendees")) {
                // Same handling as comments, with each element parsed by the MiniAttendee proxy's
                // stream method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$likerAttendees(null);
                } else {
                    obj.realmSet$likerAttendees(new RealmList<MiniAttendee>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MiniAttendee item = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$likerAttendees().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("commentCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws if the number does not fit in an int, so an out-of-range
                    // count fails instead of being truncated.
                    obj.realmSet$commentCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
                }
            } else if (name.equals("likeCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$likeCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'likeCount' to null.");
                }
            } else if (name.equals("isReporting")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isReporting((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isReporting' to null.");
                }
            } else if (name.equals("isCommented")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isCommented((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCommented' to null.");
                }
            } else if (name.equals("isLiked")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isLiked((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isLiked' to null.");
                }
            } else if (name.equals("profileId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$profileId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'profileId' to null.");
                }
            } else {
                // Unknown names are skipped together with their whole value, so extra keys or
                // nested objects in the JSON do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject so that the full object is consumed first. For example, a stream
        // object holding only {"caption":"x"} is read completely and then rejected here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate either updates the row whose id matches or creates a new one,
        // returning the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is set with no excluded fields and
     * acceptDefaultValue false, and it is cleared right after construction so the next creation on
     * this thread starts clean.
     */
    static com_zalviren_carbon_model_entity_PostRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Post.class), false, Collections.<String>emptyList());
        com_zalviren_carbon_model_entity_PostRealmProxy obj = new com_zalviren_carbon_model_entity_PostRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Post for the given object. An object already managed by this realm's file
     * is returned unchanged. A Post already copied in this operation comes from the cache. With
     * update true and a row holding the same id, that row is overwritten through update; otherwise
     * copy creates a new row.
     */
    public static Post copyOrUpdate(Realm realm, PostColumnInfo columnInfo, Post object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects with no realm fall through to copying. Only live managed
        // objects are checked for thread and file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A live object from another thread is refused outright, even before the file paths
            // are compared.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies, so a Post reached twice in one
        // graph yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Post) cachedRealmObject;
        }

        com_zalviren_carbon_model_entity_PostRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Post.class);
            // Lookup by primary key. If no row matches, canUpdate turns false and the object is
            // copied as a new row even though update was requested.
            long objKey = table.findFirstLong(columnInfo.idColKey, object.realmGet$id());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the existing row is cached before update runs, so links that
                    // point back to this Post while its lists are updated resolve to this same row
                    // instead of recursing.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_zalviren_carbon_model_entity_PostRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update needs the proxy of the existing row as its target, while copy creates the row
        // itself.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged Post. All scalar fields are written in one builder call,
     * the new proxy is cached, and the link lists are then filled item by item, each resolved from
     * the cache or copied recursively with the same update flag.
     */
    public static Post copy(Realm realm, PostColumnInfo columnInfo, Post newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Post) cachedRealmObject;
        }

        Table table = realm.getTable(Post.class);
        // The import flags are given to the builder, which applies them when writing the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // The id added just before this line becomes the new row's primary key in createNewObject;
        // a clash with an existing id is left to the builder.
        builder.addInteger(columnInfo.componentIdColKey, newObject.realmGet$componentId());
        builder.addInteger(columnInfo.attendeeIdColKey, newObject.realmGet$attendeeId());
        builder.addString(columnInfo.captionColKey, newObject.realmGet$caption());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.commentCountColKey, newObject.realmGet$commentCount());
        builder.addInteger(columnInfo.likeCountColKey, newObject.realmGet$likeCount());
        builder.addBoolean(columnInfo.isReportingColKey, newObject.realmGet$isReporting());
        builder.addBoolean(columnInfo.isCommentedColKey, newObject.realmGet$isCommented());
        builder.addBoolean(columnInfo.isLikedColKey, newObject.realmGet$isLiked());
        builder.addInteger(columnInfo.profileIdColKey, newObject.realmGet$profileId());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_zalviren_carbon_model_entity_PostRealmProxy managedCopy = newProxyInstance(realm, row);
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<Comment> commentsUnmanagedList = newObject.realmGet$comments();
        // A null list on the source is skipped, which leaves the new row's list empty.
        if (commentsUnmanagedList != null) {
            RealmList<Comment> commentsManagedList = managedCopy.realmGet$comments();
            // Cleared first, since the new row's list starts out empty anyway and the loop below
            // then only appends.
            commentsManagedList.clear();
            for (int i = 0; i < commentsUnmanagedList.size(); i++) {
                Comment commentsUnmanagedItem = commentsUnmanagedList.get(i);
                // A hit means this item was already copied earlier in the operation, possibly as
                // part of a cycle through this Post, so its managed copy is linked directly.
                Comment cachecomments = (Comment) cache.get(commentsUnmanagedItem);
                if (cachecomments != null) {
                    commentsManagedList.add(cachecomments);
                } else {
                    commentsManagedList.add(com_zalviren_carbon_model_entity_CommentRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CommentRealmProxy.CommentColumnInfo) realm.getSchema().getColumnInfo(Comment.class), commentsUnmanagedItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy pattern as comments, using the MiniAttendee proxy's copyOrUpdate for
        // items not yet in the cache.
        RealmList<MiniAttendee> likerAttendeesUnmanagedList = newObject.realmGet$likerAttendees();
        if (likerAttendeesUnmanagedList != null) {
            RealmList<MiniAttendee> likerAttendeesManagedList = managedCopy.realmGet$likerAttendees();
            likerAttendeesManagedList.clear();
            for (int i = 0; i < likerAttendeesUnmanagedList.size(); i++) {
                MiniAttendee likerAttendeesUnmanagedItem = likerAttendeesUnmanagedList.get(i);
                MiniAttendee cachelikerAttendees = (MiniAttendee) cache.get(likerAttendeesUnmanagedItem);
                if (cachelikerAttendees != null) {
                    likerAttendeesManagedList.add(cachelikerAttendees);
                } else {
                    likerAttendeesManagedList.add(com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.MiniAttendeeColumnInfo) realm.getSchema().getColumnInfo(MiniAttendee.class), likerAttendeesUnmanagedItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is also the value cached for newObject.
        return managedCopy;
    }

    /**
     * Writes one Post straight into the table without building proxy objects and returns its row
     * key. An id that already exists is an error, so nothing is ever overwritten here. Null
     * nullable fields are left unset, and the link lists are appended with items inserted
     * recursively.
     */
    public static long insert(Realm realm, Post object, Map<RealmModel, Long> cache) {
        // A live object managed by this realm's file is not written again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Post.class);
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        // The boxed value comes from a primitive long getter, so the lookup always runs.
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // For example, if a row with id 7 exists and this object's id is 7, the call throws
            // instead of updating that row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the lists are written, so a comment or attendee that links back to this
        // Post resolves to this row key instead of inserting again.
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowKey, object.realmGet$componentId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.attendeeIdColKey, rowKey, object.realmGet$attendeeId(), false);
        // Null strings and Booleans are skipped rather than written, so the new row keeps whatever
        // its column holds on creation.
        String realmGet$caption = object.realmGet$caption();
        if (realmGet$caption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.captionColKey, rowKey, realmGet$caption, false);
        }
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowKey, realmGet$pictureUrl, false);
        }
        String realmGet$pictureAltText = object.realmGet$pictureAltText();
        if (realmGet$pictureAltText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowKey, realmGet$pictureAltText, false);
        }
        Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
        if (realmGet$pictureIsDecorative != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowKey, realmGet$pictureIsDecorative, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
        // Each list item reuses its cached row key when one exists and is otherwise inserted
        // through the Comment proxy's insert, which adds the item's own key to the cache.
        RealmList<Comment> commentsList = object.realmGet$comments();
        if (commentsList != null) {
            OsList commentsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.commentsColKey);
            for (Comment commentsItem : commentsList) {
                Long cacheItemIndexcomments = cache.get(commentsItem);
                if (cacheItemIndexcomments == null) {
                    cacheItemIndexcomments = com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, commentsItem, cache);
                }
                commentsOsList.addRow(cacheItemIndexcomments);
            }
        }
        // Same append pattern as comments, inserting uncached attendees through the MiniAttendee
        // proxy's insert.
        RealmList<MiniAttendee> likerAttendeesList = object.realmGet$likerAttendees();
        if (likerAttendeesList != null) {
            OsList likerAttendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.likerAttendeesColKey);
            for (MiniAttendee likerAttendeesItem : likerAttendeesList) {
                Long cacheItemIndexlikerAttendees = cache.get(likerAttendeesItem);
                if (cacheItemIndexlikerAttendees == null) {
                    cacheItemIndexlikerAttendees = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insert(realm, likerAttendeesItem, cache);
                }
                likerAttendeesOsList.addRow(cacheItemIndexlikerAttendees);
            }
        }
        // The final false passed to each native setter marks these as explicit values rather than
        // defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowKey, object.realmGet$commentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likeCountColKey, rowKey, object.realmGet$likeCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReportingColKey, rowKey, object.realmGet$isReporting(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommentedColKey, rowKey, object.realmGet$isCommented(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedColKey, rowKey, object.realmGet$isLiked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.profileIdColKey, rowKey, object.realmGet$profileId(), false);
        return rowKey;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column keys are looked up once
     * for the whole iterator. Objects already in the cache are skipped, so the same Post listed
     * twice, or reached earlier as a list item, is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Post.class);
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        Post object = null;
        while (objects.hasNext()) {
            object = (Post) objects.next();
            // containsKey is tested before anything else, so an object that is already cached is
            // never written again in this batch.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object from this file just records its existing key in the cache for
                // later links; nothing is written.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowKey = Table.NO_MATCH;
            Long primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                // A duplicate id throws and ends the batch at this object.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the lists are written, as in the single-object insert.
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowKey, object.realmGet$componentId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.attendeeIdColKey, rowKey, object.realmGet$attendeeId(), false);
            String realmGet$caption = object.realmGet$caption();
            if (realmGet$caption != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.captionColKey, rowKey, realmGet$caption, false);
            }
            String realmGet$pictureUrl = object.realmGet$pictureUrl();
            if (realmGet$pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowKey, realmGet$pictureUrl, false);
            }
            String realmGet$pictureAltText = object.realmGet$pictureAltText();
            if (realmGet$pictureAltText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowKey, realmGet$pictureAltText, false);
            }
            Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
            if (realmGet$pictureIsDecorative != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowKey, realmGet$pictureIsDecorative, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
            // List items go through the Comment proxy's single-object insert with the shared
            // cache.
            RealmList<Comment> commentsList = object.realmGet$comments();
            if (commentsList != null) {
                OsList commentsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.commentsColKey);
                for (Comment commentsItem : commentsList) {
                    Long cacheItemIndexcomments = cache.get(commentsItem);
                    if (cacheItemIndexcomments == null) {
                        cacheItemIndexcomments = com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, commentsItem, cache);
                    }
                    commentsOsList.addRow(cacheItemIndexcomments);
                }
            }
            RealmList<MiniAttendee> likerAttendeesList = object.realmGet$likerAttendees();
            if (likerAttendeesList != null) {
                OsList likerAttendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.likerAttendeesColKey);
                for (MiniAttendee likerAttendeesItem : likerAttendeesList) {
                    Long cacheItemIndexlikerAttendees = cache.get(likerAttendeesItem);
                    if (cacheItemIndexlikerAttendees == null) {
                        cacheItemIndexlikerAttendees = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insert(realm, likerAttendeesItem, cache);
                    }
                    likerAttendeesOsList.addRow(cacheItemIndexlikerAttendees);
                }
            }
            // The remaining scalar columns are written last, after both link lists.
            Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowKey, object.realmGet$commentCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.likeCountColKey, rowKey, object.realmGet$likeCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReportingColKey, rowKey, object.realmGet$isReporting(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommentedColKey, rowKey, object.realmGet$isCommented(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedColKey, rowKey, object.realmGet$isLiked(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.profileIdColKey, rowKey, object.realmGet$profileId(), false);
        }
    }

    /**
     * Like insert, except that a row with the same id is reused and fully overwritten. Null
     * nullable fields are explicitly set to null so that old values are cleared, and both link
     * lists are replaced rather than appended to.
     */
    public static long insertOrUpdate(Realm realm, Post object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Post.class);
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // A new row is created only when no row with this id exists. When one exists, its key is
        // kept and every column below is rewritten.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowKey, object.realmGet$componentId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.attendeeIdColKey, rowKey, object.realmGet$attendeeId(), false);
        String realmGet$caption = object.realmGet$caption();
        if (realmGet$caption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.captionColKey, rowKey, realmGet$caption, false);
        } else {
            // Explicit null write: an existing row that held a caption loses it when the incoming
            // object has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.captionColKey, rowKey, false);
        }
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowKey, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlColKey, rowKey, false);
        }
        String realmGet$pictureAltText = object.realmGet$pictureAltText();
        if (realmGet$pictureAltText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowKey, realmGet$pictureAltText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureAltTextColKey, rowKey, false);
        }
        Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
        if (realmGet$pictureIsDecorative != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowKey, realmGet$pictureIsDecorative, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
        // The OsList is opened even when the incoming list is null, because the stored links must
        // still be cleared in that case.
        OsList commentsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.commentsColKey);
        RealmList<Comment> commentsList = object.realmGet$comments();
        // For example, incoming 3 items and stored 3 give three setRow calls; incoming null with
        // stored 2 clears the list and adds nothing.
        if (commentsList != null && commentsList.size() == commentsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = commentsList.size();
            for (int i = 0; i < objects; i++) {
                Comment commentsItem = commentsList.get(i);
                Long cacheItemIndexcomments = cache.get(commentsItem);
                if (cacheItemIndexcomments == null) {
                    // Uncached comments are inserted or updated through the Comment proxy, so a
                    // nested comment with an existing id is overwritten too.
                    cacheItemIndexcomments = com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, commentsItem, cache);
                }
                commentsOsList.setRow(i, cacheItemIndexcomments);
            }
        } else {
            commentsOsList.removeAll();
            if (commentsList != null) {
                for (Comment commentsItem : commentsList) {
                    Long cacheItemIndexcomments = cache.get(commentsItem);
                    if (cacheItemIndexcomments == null) {
                        cacheItemIndexcomments = com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, commentsItem, cache);
                    }
                    commentsOsList.addRow(cacheItemIndexcomments);
                }
            }
        }
        // Same replacement rules as the comments list above.
        OsList likerAttendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.likerAttendeesColKey);
        RealmList<MiniAttendee> likerAttendeesList = object.realmGet$likerAttendees();
        if (likerAttendeesList != null && likerAttendeesList.size() == likerAttendeesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = likerAttendeesList.size();
            for (int i = 0; i < objects; i++) {
                MiniAttendee likerAttendeesItem = likerAttendeesList.get(i);
                Long cacheItemIndexlikerAttendees = cache.get(likerAttendeesItem);
                if (cacheItemIndexlikerAttendees == null) {
                    cacheItemIndexlikerAttendees = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insertOrUpdate(realm, likerAttendeesItem, cache);
                }
                likerAttendeesOsList.setRow(i, cacheItemIndexlikerAttendees);
            }
        } else {
            likerAttendeesOsList.removeAll();
            if (likerAttendeesList != null) {
                for (MiniAttendee likerAttendeesItem : likerAttendeesList) {
                    Long cacheItemIndexlikerAttendees = cache.get(likerAttendeesItem);
                    if (cacheItemIndexlikerAttendees == null) {
                        cacheItemIndexlikerAttendees = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insertOrUpdate(realm, likerAttendeesItem, cache);
                    }
                    likerAttendeesOsList.addRow(cacheItemIndexlikerAttendees);
                }
            }
        }
        // The remaining scalar columns are rewritten after both link lists have been replaced.
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowKey, object.realmGet$commentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likeCountColKey, rowKey, object.realmGet$likeCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReportingColKey, rowKey, object.realmGet$isReporting(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommentedColKey, rowKey, object.realmGet$isCommented(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedColKey, rowKey, object.realmGet$isLiked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.profileIdColKey, rowKey, object.realmGet$profileId(), false);
        return rowKey;
    }

    /**
     * Batch form of insertOrUpdate. The table and column keys are resolved once, objects already
     * in the cache are skipped, and each remaining object gets the same overwrite-or-create
     * treatment as the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Post.class);
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        Post object = null;
        while (objects.hasNext()) {
            object = (Post) objects.next();
            // Skipping cached objects also stops a Post that appears twice in the iterator from
            // being rewritten a second time.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object from this file only records its key; its row is not rewritten.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowKey = Table.NO_MATCH;
            Long primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowKey == Table.NO_MATCH) {
                // As in the single-object form, an existing row keeps its key and has all its
                // columns overwritten.
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.componentIdColKey, rowKey, object.realmGet$componentId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.attendeeIdColKey, rowKey, object.realmGet$attendeeId(), false);
            String realmGet$caption = object.realmGet$caption();
            if (realmGet$caption != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.captionColKey, rowKey, realmGet$caption, false);
            } else {
                // Null nullable fields are written as null so that stale values from a reused row
                // are cleared.
                Table.nativeSetNull(tableNativePtr, columnInfo.captionColKey, rowKey, false);
            }
            String realmGet$pictureUrl = object.realmGet$pictureUrl();
            if (realmGet$pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlColKey, rowKey, realmGet$pictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlColKey, rowKey, false);
            }
            String realmGet$pictureAltText = object.realmGet$pictureAltText();
            if (realmGet$pictureAltText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureAltTextColKey, rowKey, realmGet$pictureAltText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureAltTextColKey, rowKey, false);
            }
            Boolean realmGet$pictureIsDecorative = object.realmGet$pictureIsDecorative();
            if (realmGet$pictureIsDecorative != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowKey, realmGet$pictureIsDecorative, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureIsDecorativeColKey, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
            OsList commentsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.commentsColKey);
            RealmList<Comment> commentsList = object.realmGet$comments();
            // Equal sizes overwrite the links in place; otherwise the list is cleared and rebuilt,
            // which also covers a null incoming list.
            if (commentsList != null && commentsList.size() == commentsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = commentsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Comment commentsItem = commentsList.get(i);
                    Long cacheItemIndexcomments = cache.get(commentsItem);
                    if (cacheItemIndexcomments == null) {
                        cacheItemIndexcomments = com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, commentsItem, cache);
                    }
                    commentsOsList.setRow(i, cacheItemIndexcomments);
                }
            } else {
                commentsOsList.removeAll();
                if (commentsList != null) {
                    for (Comment commentsItem : commentsList) {
                        Long cacheItemIndexcomments = cache.get(commentsItem);
                        if (cacheItemIndexcomments == null) {
                            cacheItemIndexcomments = com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, commentsItem, cache);
                        }
                        commentsOsList.addRow(cacheItemIndexcomments);
                    }
                }
            }
            OsList likerAttendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.likerAttendeesColKey);
            RealmList<MiniAttendee> likerAttendeesList = object.realmGet$likerAttendees();
            // Same equal-size test for the attendee links; a size mismatch or null clears the list
            // first.
            if (likerAttendeesList != null && likerAttendeesList.size() == likerAttendeesOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = likerAttendeesList.size();
                for (int i = 0; i < objectCount; i++) {
                    MiniAttendee likerAttendeesItem = likerAttendeesList.get(i);
                    Long cacheItemIndexlikerAttendees = cache.get(likerAttendeesItem);
                    if (cacheItemIndexlikerAttendees == null) {
                        cacheItemIndexlikerAttendees = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insertOrUpdate(realm, likerAttendeesItem, cache);
                    }
                    likerAttendeesOsList.setRow(i, cacheItemIndexlikerAttendees);
                }
            } else {
                likerAttendeesOsList.removeAll();
                if (likerAttendeesList != null) {
                    for (MiniAttendee likerAttendeesItem : likerAttendeesList) {
                        Long cacheItemIndexlikerAttendees = cache.get(likerAttendeesItem);
                        if (cacheItemIndexlikerAttendees == null) {
                            cacheItemIndexlikerAttendees = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insertOrUpdate(realm, likerAttendeesItem, cache);
                        }
                        likerAttendeesOsList.addRow(cacheItemIndexlikerAttendees);
                    }
                }
            }
            // Scalar columns are written last for each object, after its link lists have been
            // replaced.
            Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowKey, object.realmGet$commentCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.likeCountColKey, rowKey, object.realmGet$likeCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReportingColKey, rowKey, object.realmGet$isReporting(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommentedColKey, rowKey, object.realmGet$isCommented(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedColKey, rowKey, object.realmGet$isLiked(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.profileIdColKey, rowKey, object.realmGet$profileId(), false);
        }
    }

    /**
     * Copies a managed Post into a plain Post, following links to at most maxDepth levels. The
     * cache maps each managed object to its copy and the shallowest depth at which it was reached,
     * so shared or cyclic references become shared unmanaged objects. An object first seen deep,
     * whose lists were cut short, is refilled when it is reached again at a shallower depth.
     */
    public static Post createDetachedCopy(Post realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth past the limit or a null object yields null. That null is what the list loops
        // below add when a child lies beyond maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Post unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Post();
            // Cached before any fields are copied, so a cycle that returns to this Post during
            // list copying finds this instance instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recursively copy. If objects need to be copied during this process,
            // the current proxy might be present more than once in the object graph.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, cached at depth 1 and reached now at depth 2: the earlier copy
                // already went at least as deep, so it is returned unchanged.
                return (Post) cachedObject.object;
            }
            // For example, cached at depth 2 and reached now at depth 1: the same instance is
            // refilled, so its lists can now go one level deeper, and minDepth drops to 1.
            unmanagedObject = (Post) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Writes through Post's own setters, because unmanagedObject is a plain Post with no row
        // behind it.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$componentId(realmObject.realmGet$componentId());
        unmanagedObject.realmSet$attendeeId(realmObject.realmGet$attendeeId());
        unmanagedObject.realmSet$caption(realmObject.realmGet$caption());
        unmanagedObject.realmSet$pictureUrl(realmObject.realmGet$pictureUrl());
        unmanagedObject.realmSet$pictureAltText(realmObject.realmGet$pictureAltText());
        unmanagedObject.realmSet$pictureIsDecorative(realmObject.realmGet$pictureIsDecorative());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());

        // At the depth limit the lists are set to null rather than left empty, which marks them as
        // not copied. For example, with maxDepth 0 the top Post gets scalar fields only.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$comments(null);
        } else {
            RealmList<Comment> managedcommentsList = realmObject.realmGet$comments();
            RealmList<Comment> unmanagedcommentsList = new RealmList<Comment>();
            // The new list is attached before it is filled, so the Post already holds it while the
            // nested copies run.
            unmanagedObject.realmSet$comments(unmanagedcommentsList);
            int nextDepth = currentDepth + 1;
            int size = managedcommentsList.size();
            for (int i = 0; i < size; i++) {
                // Children are copied one level deeper and share this cache, so a comment reached
                // through two posts becomes a single unmanaged object.
                Comment item = com_zalviren_carbon_model_entity_CommentRealmProxy.createDetachedCopy(managedcommentsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommentsList.add(item);
            }
        }

        // Same depth rule as comments: a null list at the limit, otherwise each attendee is copied
        // one level deeper through the MiniAttendee proxy.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$likerAttendees(null);
        } else {
            RealmList<MiniAttendee> managedlikerAttendeesList = realmObject.realmGet$likerAttendees();
            RealmList<MiniAttendee> unmanagedlikerAttendeesList = new RealmList<MiniAttendee>();
            unmanagedObject.realmSet$likerAttendees(unmanagedlikerAttendeesList);
            int nextDepth = currentDepth + 1;
            int size = managedlikerAttendeesList.size();
            for (int i = 0; i < size; i++) {
                MiniAttendee item = com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.createDetachedCopy(managedlikerAttendeesList.get(i), nextDepth, maxDepth, cache);
                unmanagedlikerAttendeesList.add(item);
            }
        }

        // The remaining scalar fields are copied after the lists; their order has no effect on the
        // result.
        unmanagedObject.realmSet$commentCount(realmObject.realmGet$commentCount());
        unmanagedObject.realmSet$likeCount(realmObject.realmGet$likeCount());
        unmanagedObject.realmSet$isReporting(realmObject.realmGet$isReporting());
        unmanagedObject.realmSet$isCommented(realmObject.realmGet$isCommented());
        unmanagedObject.realmSet$isLiked(realmObject.realmGet$isLiked());
        unmanagedObject.realmSet$profileId(realmObject.realmGet$profileId());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject. Link lists are
     * rebuilt from the cache or with recursive copyOrUpdate calls using update true, and a null
     * list is written as an empty one. The builder then updates the top-level object whose primary
     * key matches.
     */
    static Post update(Realm realm, PostColumnInfo columnInfo, Post realmObject, Post newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Post.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.componentIdColKey, newObject.realmGet$componentId());
        builder.addInteger(columnInfo.attendeeIdColKey, newObject.realmGet$attendeeId());
        builder.addString(columnInfo.captionColKey, newObject.realmGet$caption());
        builder.addString(columnInfo.pictureUrlColKey, newObject.realmGet$pictureUrl());
        builder.addString(columnInfo.pictureAltTextColKey, newObject.realmGet$pictureAltText());
        builder.addBoolean(columnInfo.pictureIsDecorativeColKey, newObject.realmGet$pictureIsDecorative());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());

        // Add "object references" as managed objects (we might need to update this object)
        RealmList<Comment> commentsList = newObject.realmGet$comments();
        if (commentsList != null) {
            RealmList<Comment> commentsManagedCopy = new RealmList<Comment>();
            for (int i = 0; i < commentsList.size(); i++) {
                Comment commentsItem = commentsList.get(i);
                Comment cachecomments = (Comment) cache.get(commentsItem);
                if (cachecomments != null) {
                    commentsManagedCopy.add(cachecomments);
                } else {
                    // Passes update true no matter which update value the outer call received,
                    // since this path only runs when an update was requested.
                    commentsManagedCopy.add(com_zalviren_carbon_model_entity_CommentRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CommentRealmProxy.CommentColumnInfo) realm.getSchema().getColumnInfo(Comment.class), commentsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.commentsColKey, commentsManagedCopy);
        } else {
            // A null source list is written as an empty list, so the update clears the stored
            // comments instead of keeping them.
            builder.addObjectList(columnInfo.commentsColKey, new RealmList<Comment>());
        }

        RealmList<MiniAttendee> likerAttendeesList = newObject.realmGet$likerAttendees();
        if (likerAttendeesList != null) {
            RealmList<MiniAttendee> likerAttendeesManagedCopy = new RealmList<MiniAttendee>();
            for (int i = 0; i < likerAttendeesList.size(); i++) {
                MiniAttendee likerAttendeesItem = likerAttendeesList.get(i);
                MiniAttendee cachelikerAttendees = (MiniAttendee) cache.get(likerAttendeesItem);
                if (cachelikerAttendees != null) {
                    likerAttendeesManagedCopy.add(cachelikerAttendees);
                } else {
                    likerAttendeesManagedCopy.add(com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.MiniAttendeeColumnInfo) realm.getSchema().getColumnInfo(MiniAttendee.class), likerAttendeesItem, true, cache, flags));
                }
            }
            // The attendee list is resolved the same way as comments, and a null list is likewise
            // written as empty.
            builder.addObjectList(columnInfo.likerAttendeesColKey, likerAttendeesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.likerAttendeesColKey, new RealmList<MiniAttendee>());
        }

        builder.addInteger(columnInfo.commentCountColKey, newObject.realmGet$commentCount());
        builder.addInteger(columnInfo.likeCountColKey, newObject.realmGet$likeCount());
        builder.addBoolean(columnInfo.isReportingColKey, newObject.realmGet$isReporting());
        builder.addBoolean(columnInfo.isCommentedColKey, newObject.realmGet$isCommented());
        builder.addBoolean(columnInfo.isLikedColKey, newObject.realmGet$isLiked());
        builder.addInteger(columnInfo.profileIdColKey, newObject.realmGet$profileId());

        // Applies all collected values to the existing row in one step. The list column values are
        // the managed copies built above.
        builder.updateExistingTopLevelObject();
        // Returns the proxy of the existing row that copyOrUpdate passed in and cached; no new
        // object is made.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
