/*
 * Holds one persisted connection between two users: a status string, source and target user ids, a
 * connection time, the other User, and lists of meetings, exchanges and shared events. Three
 * static factories build instances from ConnectionJsonApi, from ConnectionV2 or from a pair of
 * users; the first two also create one Exchange carrying bookmark and note state. Bookmark and
 * note checks scan the exchange list, while friend and pending state both live in the single
 * status string. Fields marked Ignore hold list-display state for AttendeeItem and are not
 * persisted. The user and profile getters never return null; they log and return unknown
 * placeholders instead.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.List;

@RealmClass
public class Connection implements RealmModel, AttendeeItem,
        com_zalviren_carbon_model_entity_ConnectionRealmProxyInterface {

    @Ignore
    protected static final String TAG = Connection.class.getSimpleName();

    /**
     * Primary key and the only input to equals and hashCode.
     */
    @PrimaryKey
    private long id;
    /**
     * Compared against the literals "accepted" and "pending". setFriend and setPending may also
     * store an empty string, meaning neither state.
     */
    private String status;
    /**
     * Both user ids are indexed so Realm can run equality queries on them quickly. isSourceMyself
     * compares sourceId with the current session user's id.
     */
    @SerializedName("source_id")
    @Index
    private long sourceId;
    @SerializedName("target_id")
    @Index
    private long targetId;
    @SerializedName("connected_at")
    private long connectedAt;
    @RealmInteractorImpl.SkipDelete
    private User user;
    /**
     * Never null after construction, since the constructor fills all three lists. realmSet$ can
     * still store null, which is why addMeeting and the list setters check for it.
     */
    private RealmList<Meeting> meetings;
    private RealmList<Exchange> exchanges;
    @RealmInteractorImpl.SkipDelete
    private RealmList<Event> eventsTogether;
    /**
     * Ignored fields hold list presentation state for AttendeeItem and are kept only on this Java
     * instance.
     */
    @Ignore
    private int listItemType;
    @Ignore
    private boolean isSelectionActive;
    @Ignore
    private boolean isSelected;

    /**
     * Starts with empty, non-null lists, listItemType 2 and selection active. These Ignore fields
     * are set on every construction because Realm does not store them.
     */
    public Connection() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$meetings(new RealmList<>());
        realmSet$exchanges(new RealmList<>());
        realmSet$eventsTogether(new RealmList<>());
        listItemType = 2;
        isSelectionActive = true;
    }

    /**
     * Returns null for a null input or an empty id. A non-numeric id makes Long.parseLong throw
     * NumberFormatException. The single Exchange created here reuses the connection id both as its
     * own id and as its targetId. Its hasNote comes from whether TextUtilsFrame.hasVisibleText
     * accepts the note.
     */
    @Nullable
    public static Connection fromConnectionJsonApi(@Nullable ConnectionJsonApi connectionJsonApi) {
        if (connectionJsonApi != null) {
            final String idString = connectionJsonApi.getId();
            if (TextUtilsFrame.isNotEmptyString(idString)) {
                Connection connection = new Connection();
                connection.setId(Long.parseLong(idString));
                connection.setStatus(connectionJsonApi.getStatus());
                connection.setSourceId(connectionJsonApi.getSourceId());
                connection.setTargetId(connectionJsonApi.getTargetId());
                connection.setConnectedAt(connectionJsonApi.getConnectedAt());
                connection.setUser(connectionJsonApi.getUser());
                Exchange exchange = new Exchange();
                exchange.setId(connection.getId());
                exchange.setTargetId(connection.getId());
                exchange.setBookmark(connectionJsonApi.isBookmarked());
                String note = connectionJsonApi.getNote();
                exchange.setNote(note);
                exchange.setHasNote(TextUtilsFrame.hasVisibleText(note));
                // setExchanges copies the element into this object's RealmList, so the immutable
                // singleton list is only read, never stored.
                connection.setExchanges(Collections.singletonList(exchange));
                connection.setEventsTogether(connectionJsonApi.getCommonEvents());
                return connection;
            }
        }
        return null;
    }

    /**
     * Requires a positive id, so 0 or a negative id returns null. Unlike fromConnectionJsonApi, it
     * sets no shared events, which leaves the constructor's empty list. It also takes hasNote from
     * the source object instead of computing it from the note.
     */
    @Nullable
    public static Connection fromConnectionV2(@Nullable ConnectionV2 connectionV2) {
        if (connectionV2 != null && connectionV2.getId() > 0) {
            Connection conn = new Connection();
            conn.setId(connectionV2.getId());
            conn.setStatus(connectionV2.getStatus());
            conn.setSourceId(connectionV2.getSourceId());
            conn.setTargetId(connectionV2.getTargetId());
            conn.setConnectedAt(connectionV2.getConnectedAt());
            conn.setUser(connectionV2.getUser());
            Exchange exchange = new Exchange();
            exchange.setId(connectionV2.getId());
            exchange.setTargetId(connectionV2.getId());
            exchange.setNote(connectionV2.getNote());
            exchange.setBookmark(connectionV2.isBookmark());
            exchange.setHasNote(connectionV2.hasNote());
            conn.setExchanges(Collections.singletonList(exchange));
            return conn;
        }
        return null;
    }

    /**
     * The connection takes conUser's id as its own and always starts as pending. loggedInUser is
     * dereferenced, so it must be non-null whenever conUser passes the id check. For conUser 7 and
     * loggedInUser 3, isSender true gives source 7 and target 3, and isSender false gives source 3
     * and target 7.
     */
    @Nullable
    public static Connection fromUser(@Nullable User conUser, User loggedInUser, boolean isSender) {
        if (conUser != null && conUser.getId() > 0) {
            Connection connection = new Connection();
            connection.setId(conUser.getId());
            connection.setStatus("pending");
            connection.setTargetId(isSender ? loggedInUser.getId() : conUser.getId());
            connection.setSourceId(!isSender ? loggedInUser.getId() : conUser.getId());
            connection.setUser(conUser);
            return connection;
        }
        return null;
    }

    /**
     * Synchronized on this instance. Recreates the list if it was set to null, then appends
     * without checking for duplicates.
     */
    public synchronized void addMeeting(Meeting meeting) {
        if (realmGet$meetings() == null) {
            realmSet$meetings(new RealmList<>());
        }
        realmGet$meetings().add(meeting);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Connection) {
            Connection another = (Connection) obj;
            return another.getId() == getId();
        }
        return false;
    }

    public long getConnectedAt() {
        return realmGet$connectedAt();
    }

    public List<Event> getEventsTogether() {
        return realmGet$eventsTogether();
    }

    public List<Exchange> getExchanges() {
        return realmGet$exchanges();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    public List<Meeting> getMeetings() {
        return realmGet$meetings();
    }

    /**
     * On a null user, logs a NullPointerException through Logger without throwing it and returns
     * the unknown profile, so callers never receive null. getUser below follows the same pattern
     * with the unknown user.
     */
    @NonNull
    @Override
    public Profile getProfile() {
        if (realmGet$user() == null) {
            Logger.errorWithThrowable(TAG, "getProfile() is called ", new NullPointerException("user is null for this connection : [" + getId() + "]"));
            return Profile.getUnknownProfile();
        }
        return realmGet$user().getProfile();
    }

    public long getSourceId() {
        return realmGet$sourceId();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public long getTargetId() {
        return realmGet$targetId();
    }

    @NonNull
    public User getUser() {
        if (realmGet$user() == null) {
            Logger.errorWithThrowable(TAG, "getUser() is called ", new NullPointerException("user is null for this connection : [" + getId() + "]"));
            return User.getUnknownUser();
        }
        return realmGet$user();
    }

    public boolean hasMeeting() {
        return ListUtils.isNotEmpty(getMeetings());
    }

    /**
     * True as soon as any exchange has a note with visible text. Null entries are skipped, and a
     * null or empty list gives false.
     */
    public boolean hasNote() {
        List<Exchange> exchanges = getExchanges();
        if (ListUtils.isNotEmpty(exchanges)) {
            for (int i = 0, size = exchanges.size(); i < size; i++) {
                Exchange exchange = exchanges.get(i);
                if (exchange != null && TextUtilsFrame.hasVisibleText(exchange.getNote())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }

    /**
     * Same scan as hasNote but for the bookmark flag: one bookmarked exchange is enough.
     */
    public boolean isBookmarked() {
        List<Exchange> exchanges = getExchanges();
        if (ListUtils.isNotEmpty(exchanges)) {
            for (int i = 0, size = exchanges.size(); i < size; i++) {
                Exchange exchange = exchanges.get(i);
                if (exchange != null && exchange.isBookmark()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A connection whose user is one's own account is never a friend, even with status "accepted".
     * getUser() runs first, so a null user is logged before the status is checked.
     */
    @Override
    public boolean isFriend() {
        if (getUser().isMyself()) return false;
        return "accepted".equals(realmGet$status());
    }

    @Override
    public boolean isPending() {
        return "pending".equals(realmGet$status());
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
        // Needs a current user from SessionManager. True only when that user's id equals sourceId.
        return SessionManager.getCurrentUser().getId() == realmGet$sourceId();
    }

    public void setConnectedAt(long connectedAt) {
        realmSet$connectedAt(connectedAt);
    }

    /**
     * Replaces the contents in place and keeps the same RealmList instance; a null or empty
     * argument leaves the list empty. setExchanges and setMeetings follow the same steps.
     */
    public void setEventsTogether(List<Event> eventsTogether) {
        if (realmGet$eventsTogether() == null) {
            realmSet$eventsTogether(new RealmList<>());
        }
        realmGet$eventsTogether().clear();
        if (ListUtils.isNotEmpty(eventsTogether)) {
            realmGet$eventsTogether().addAll(eventsTogether);
        }
    }

    public void setExchanges(List<Exchange> exchanges) {
        if (realmGet$exchanges() == null) {
            realmSet$exchanges(new RealmList<>());
        }
        realmGet$exchanges().clear();
        if (ListUtils.isNotEmpty(exchanges)) {
            realmGet$exchanges().addAll(exchanges);
        }
    }

    /**
     * friend true stores "accepted". friend false stores "pending" if the status was pending, else
     * an empty string, so an accepted connection becomes neither.
     */
    public void setFriend(boolean friend) {
        String status = isPending() ? "pending" : "";
        status = friend ? "accepted" : status;
        realmSet$status(status);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public void setMeetings(List<Meeting> meetings) {
        if (realmGet$meetings() == null) {
            realmSet$meetings(new RealmList<>());
        }
        realmGet$meetings().clear();
        if (ListUtils.isNotEmpty(meetings)) {
            realmGet$meetings().addAll(meetings);
        }
    }

    /**
     * Mirror of setFriend, built on isFriend. pending true stores "pending". pending false stores
     * "accepted" only if isFriend was true, so for a connection whose user is one's own account it
     * stores an empty string.
     */
    public void setPending(boolean pending) {
        String status = isFriend() ? "accepted" : "";
        status = pending ? "pending" : status;
        realmSet$status(status);
    }

    /**
     * Writes into the existing User; with no user, the profile is dropped.
     */
    @Override
    public void setProfile(Profile profile) {
        if (realmGet$user() != null) {
            realmGet$user().setProfile(profile);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void setSelectionActive(boolean active) {
        isSelectionActive = active;
    }

    public void setSourceId(long sourceId) {
        realmSet$sourceId(sourceId);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setTargetId(long targetId) {
        realmSet$targetId(targetId);
    }

    public void setUser(User user) {
        realmSet$user(user);
    }

    /**
     * Null and empty lists both print as null, and the user part calls User.toString.
     */
    @Override
    public String toString() {
        return "Connection{" +
                "id=" + realmGet$id() +
                ", status='" + realmGet$status() + '\'' +
                ", sourceId=" + realmGet$sourceId() +
                ", targetId=" + realmGet$targetId() +
                ", connectedAt=" + realmGet$connectedAt() +
                ", user=" + (realmGet$user() != null ? realmGet$user().toString() : null) +
                ", meetings=" + (ListUtils.isNotEmpty(realmGet$meetings()) ? realmGet$meetings().toString() : null) +
                ", exchanges=" + (ListUtils.isNotEmpty(realmGet$exchanges()) ? realmGet$exchanges().toString() : null) +
                ", eventsTogether=" + (ListUtils.isNotEmpty(realmGet$eventsTogether()) ? realmGet$eventsTogether().toString() : null) +
                ", listItemType=" + listItemType +
                ", isSelectionActive=" + isSelectionActive +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Plain field accessors for the proxy interface. The public methods call these rather than the
     * fields, so a RealmObjectProxy subclass that overrides them changes behaviour throughout. The
     * list accessors use the raw RealmList type.
     */
    @Override
    public long realmGet$connectedAt() {
        return connectedAt;
    }

    @Override
    public RealmList realmGet$eventsTogether() {
        return eventsTogether;
    }

    @Override
    public RealmList realmGet$exchanges() {
        return exchanges;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$meetings() {
        return meetings;
    }

    @Override
    public long realmGet$sourceId() {
        return sourceId;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$targetId() {
        return targetId;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$connectedAt(long value) {
        this.connectedAt = value;
    }

    @Override
    public void realmSet$eventsTogether(RealmList value) {
        this.eventsTogether = value;
    }

    @Override
    public void realmSet$exchanges(RealmList value) {
        this.exchanges = value;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public void realmSet$meetings(RealmList value) {
        this.meetings = value;
    }

    @Override
    public void realmSet$sourceId(long value) {
        this.sourceId = value;
    }

    @Override
    public void realmSet$status(String value) {
        this.status = value;
    }

    @Override
    public void realmSet$targetId(long value) {
        this.targetId = value;
    }

    @Override
    public void realmSet$user(User value) {
        this.user = value;
    }
}
