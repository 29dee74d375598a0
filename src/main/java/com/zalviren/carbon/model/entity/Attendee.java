/*
 * Represents one event attendee as a Realm-persisted record built from a JSON:API payload, and
 * serves it to list, search, selection and connection-aware code through the interfaces it
 * implements. fromJsonApi turns payloads into unmanaged instances. The public getters and setters
 * of persisted fields go through the realmGet$/realmSet$ accessors. Connection status is not read
 * from the stored connection field; it is looked up by profile in the default Realm on each call,
 * and the linked Event is fetched the same way. Selection flags and list item type are @Ignore
 * fields, so they live only on this Java object and are never stored.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Attendee implements RealmModel, WhatsUpItem, AttendeeItem, GlobalSearchItem,
        com_zalviren_carbon_model_entity_AttendeeRealmProxyInterface {
    protected static final String TAG = Attendee.class.getSimpleName();

    @PrimaryKey
    private long id;

    @SerializedName("event_id")
    @Index
    private long eventId;

    @RealmInteractorImpl.SkipDelete
    private RealmList<Group> groups;

    private String visibility;
    private String status;
    @RealmInteractorImpl.SkipDelete
    private Profile profile;
    private RealmList<Long> groupIds;
    @RealmInteractorImpl.SkipDelete
    private Connection connection;

    @Ignore
    private boolean isSelectionActive;

    @Ignore
    private boolean isSelected;

    /**
     * Every new object starts at 2; setListItemType can change it, but because the field is not
     * persisted a freshly constructed object starts at 2 again.
     */
    @Ignore
    private int listItemType = 2;

    /**
     * When the instance is a Realm proxy, its object context is injected first. Both lists are
     * then created, so getGroups and getGroupIds start non-null on a new unmanaged attendee.
     */
    public Attendee() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$groups(new RealmList<>());
        realmSet$groupIds(new RealmList<>());
    }

    /**
     * Same setup as the no-arg constructor, followed by assigning the primary key; fromJsonApi
     * builds instances through this.
     */
    public Attendee(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$groups(new RealmList<>());
        realmSet$groupIds(new RealmList<>());
        realmSet$id(id);
    }

    /**
     * Returns null for a null payload or an empty id string. Otherwise the id is parsed with
     * Long.parseLong, so a non-numeric id such as "abc" throws NumberFormatException out of this
     * method. The group ids are wrapped with Arrays.asList and copied into the RealmList by
     * setGroupIds.
     */
    @Nullable
    public static Attendee fromJsonApi(@Nullable AttendeeJsonApi jsonApi) {
        Attendee attendee = null;
        if (jsonApi != null) {
            String idString = jsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(idString)) {
                attendee = new Attendee(Long.parseLong(idString));
                attendee.setVisibility(jsonApi.getVisibility());
                attendee.setProfile(jsonApi.getProfile());
                attendee.setGroups(jsonApi.getGroups());
                attendee.setGroupIds(Arrays.asList(jsonApi.getGroupIds()));
                attendee.setEventId(jsonApi.getEventId());
                attendee.setStatus(jsonApi.getStatus());
            }
        }
        return attendee;
    }

    /**
     * Converts each payload in order and drops those that map to null. For example, three payloads
     * where one has an empty id give a list of two. A null or empty input gives an empty list,
     * never null.
     */
    public static List<Attendee> fromJsonApi(List<AttendeeJsonApi> list) {
        ArrayList<Attendee> arrayList = new ArrayList<>();

        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Attendee attendee = fromJsonApi(list.get(i));
                if (attendee != null) {
                    arrayList.add(attendee);
                }
            }
        }
        return arrayList;
    }

    /**
     * Equality uses only the primary key, so two attendees with id 7 are equal even if their
     * status or profile differ; hashCode hashes the same id to keep the two consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Attendee && ((Attendee) obj).getId() == getId();
    }

    /**
     * Does not return the field set by setConnection. It looks the connection up by profile
     * through getConnectionInternal, opening and closing the default Realm for the call.
     */
    @Nullable
    public Connection getConnection() {
        return getConnectionInternal();
    }

    /**
     * For callers that already hold a Realm, so no second instance is opened; the caller keeps
     * ownership of that Realm.
     */
    @Nullable
    public Connection getConnection(Realm realm) {
        return getConnectionInternal(realm);
    }

    /**
     * Opens the default Realm, fetches the event whose id equals eventId, and closes the Realm
     * through try-with-resources when it returns; the result is null when no event matches.
     */
    public Event getEvent() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return fetchEvent(realm);
        }
    }

    @Nullable
    private Connection getConnectionInternal() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return getConnectionInternal(realm);
        }
    }

    @Nullable
    private Connection getConnectionInternal(Realm realm) {
        return ConnectionHelper.findConnectionByProfile(realm, getProfile());
    }

    /**
     * Queries Event by the stored eventId and passes the first match to
     * RealmInteractorImpl.copyObjectFromRealm while the Realm is still open. findFirst gives null
     * when nothing matches, and that null is returned as is.
     */
    @Nullable
    private Event fetchEvent(Realm realm) {
        Event event = realm.where(Event.class)
                .equalTo("id", realmGet$eventId())
                .findFirst();
        if (event != null) {
            return RealmInteractorImpl.copyObjectFromRealm(realm, event);
        }
        return null;
    }

    /**
     * An attendee has no component, so both overloads return null and getComponentId returns -1.
     */
    @Nullable
    @Override
    public Component getComponent() {
        return null;
    }

    @Nullable
    @Override
    public Component getComponent(Realm realm) {
        return null;
    }

    @Override
    public long getComponentId() {
        return -1L;
    }

    @Override
    public long getEventId() {
        return realmGet$eventId();
    }

    /**
     * Replaces a null list with an empty RealmList before returning, so callers never receive
     * null.
     */
    public RealmList<Long> getGroupIds() {
        if (realmGet$groupIds() == null){
            realmSet$groupIds(new RealmList<>());
        }
        return realmGet$groupIds();
    }

    /**
     * Unlike getGroupIds, this returns the raw field, which may be null.
     */
    @Nullable
    @Override
    public List<Group> getGroups() {
        return realmGet$groups();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    /**
     * Never returns null. A missing profile is logged with a NullPointerException carrying the id,
     * e.g. "profile is null for this attendee : [12]", and Profile.getUnknownProfile() is returned
     * instead. getConnection then searches by that placeholder.
     */
    @NonNull
    @Override
    public Profile getProfile() {
        if (realmGet$profile() == null) {
            Logger.errorWithThrowable(TAG, "getProfile() is called ", new NullPointerException(
                    "profile is null for this attendee : [" + getId() + "]"));
            return Profile.getUnknownProfile();
        }
        return realmGet$profile();
    }

    @Override
    public int getSearchItemType() {
        return 3;
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getVisibility() {
        return realmGet$visibility();
    }

    @Override
    public int getWhatsUpType() {
        return 2;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Status is matched exactly and case-sensitively, so any other value, including null, makes
     * both isActive and isBanned false.
     */
    @Override
    public boolean isActive() {
        return "active".equals(realmGet$status());
    }

    @Override
    public boolean isBanned() {
        return "banned".equals(realmGet$status());
}

    /**
     * isFriend, isPending and isSourceMyself each call getConnection, so each call opens and
     * closes the default Realm; when no connection is found, all three return false.
     */
    @Override
    public boolean isFriend() {
        Connection connection = getConnection();
        return connection != null && connection.isFriend();
    }

    @Override
    public boolean isPending() {
        Connection connection = getConnection();
        return connection != null && connection.isPending();
}

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isSelectionActive() {
        return isSelectionActive;
    }

    @Override
    public boolean isSourceMyself() {
        Connection connection = getConnection();
        return connection != null && connection.isSourceMyself();
    }

    /**
     * Intentionally empty: an attendee keeps no component id.
     */
    @Override
    public void setComponentId(long componentId) {

    }

    public void setConnection(Connection connection) {
        realmSet$connection(connection);
    }

    public void setEventId(long eventId) {
        realmSet$eventId(eventId);
    }

    /**
     * Replaces the contents in place rather than assigning a new list. A null list is created
     * first and then cleared, and a null or empty argument leaves it empty.
     */
    public void setGroupIds(List<Long> groupIds) {
        if (realmGet$groupIds() == null){
            realmSet$groupIds(new RealmList<>());
        }
        realmGet$groupIds().clear();
        if (ListUtils.isNotEmpty(groupIds)) {
            realmGet$groupIds().addAll(groupIds);
        }
    }

    /**
     * Same in-place replacement as setGroupIds, applied to the Group links.
     */
    public void setGroups(List<Group> groups) {
        if (realmGet$groups() == null){
            realmSet$groups(new RealmList<>());
        }
        realmGet$groups().clear();
        if (ListUtils.isNotEmpty(groups)) {
            realmGet$groups().addAll(groups);
        }
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    @Override
    public void setProfile(Profile profile) {
        realmSet$profile(profile);
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void setSelectionActive(boolean selectionActive) {
        isSelectionActive = selectionActive;
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setVisibility(String visibility) {
        realmSet$visibility(visibility);
    }

    /**
     * An empty group list prints as null rather than [], and a null profile or connection prints
     * as null, so the string can be built on a partially filled object.
     */
    @Override
    public String toString() {
        return "Attendee{" +
                "id=" + realmGet$id() +
                ", groups=" + (ListUtils.isNotEmpty(realmGet$groups()) ? realmGet$groups()
                .toString() : null) +
                ", eventId=" + realmGet$eventId() +
                ", status=" + realmGet$status() +
                ", visibility=" + realmGet$visibility() +
                ", profile=" + (realmGet$profile() != null ? realmGet$profile().toString() :
                null) +
                ", connection=" + (realmGet$connection() != null ? realmGet$connection().toString
                () : null) +
                ", listItemType=" + listItemType +
                ", isSelectionActive=" + isSelectionActive +
                ", isSelected=" + isSelected +
                '}';
}

    /**
     * Direct field accessors for Realm's proxy interface. The public accessors of persisted fields
     * above go through these, so a Realm-managed subclass can serve the values from the database
     * instead.
     */
    @Override
    public long realmGet$eventId() {
        return this.eventId;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$profile(Profile profile) {
        this.profile = profile;
    }

    @Override
    public RealmList realmGet$groups() {
        return this.groups;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$visibility(String visibility) {
        this.visibility = visibility;
    }

    @Override
    public String realmGet$visibility() {
        return this.visibility;
    }

    @Override
    public void realmSet$eventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$groups(RealmList realmList) {
        this.groups = realmList;
    }

    @Override
    public RealmList realmGet$groupIds() {
        return this.groupIds;
    }

    @Override
    public void realmSet$groupIds(RealmList realmList) {
        this.groupIds = realmList;
    }

    @Override
    public Connection realmGet$connection() {
        return this.connection;
    }

    @Override
    public void realmSet$connection(Connection connection) {
        this.connection = connection;
    }

    @Override
    public Profile realmGet$profile() {
        return this.profile;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
}
}
