/*
 * Represents a stored connection between a source user and a target user, with status, connection
 * time, note and bookmark fields plus the linked User. Public getters and setters route through
 * the realmGet$/realmSet$ accessors, so a managed Realm proxy can serve values from the database
 * while an unmanaged instance uses its own fields. The status string holds both friend and pending
 * state, so setFriend and setPending each rewrite it with regard to the other. The list and
 * selection fields are marked @Ignore and exist only on the in-memory instance for display.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;

import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.helper.Logger;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_ConnectionV2RealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ConnectionV2 implements RealmModel, AttendeeItem,
        com_zalviren_carbon_model_entity_ConnectionV2RealmProxyInterface {

    /**
     * Primary key; equals and hashCode use only this id, so two instances with the same id are
     * equal whatever their other fields hold.
     */
    @PrimaryKey
    private long id;

    @Ignore
    protected static final String TAG = "ConnectionV2";
    @SerializedName("source_id")
    @Index
    private long sourceId;
    @SerializedName("target_id")
    @Index
    private long targetId;
    private String status;
    @SerializedName("connected_at")
    private long connectedAt;
    @RealmInteractorImpl.SkipDelete
    private User user;
    /**
     * Not persisted by Realm, so these values start from their field defaults on each new instance
     * and are never saved.
     */
    @Ignore
    private int listItemType = 2;
    @Ignore
    private boolean isSelectionActive = true;
    @Ignore
    private boolean isSelected;
    private String note;
    private boolean bookmark;
    @SerializedName("has_note")
    private boolean hasNote;

    /**
     * When this instance is a managed proxy, its Realm object context is bound in the constructor
     * so the accessors can read from the database.
     */
    public ConnectionV2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConnectionV2 && ((ConnectionV2) o).getId() == getId();
    }

    public long getConnectedAt() {
        return realmGet$connectedAt();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    public String getNote() {
        return realmGet$note();
    }

    @NonNull
    @Override
    public Profile getProfile() {
        // A connection without a linked user does not throw: the NullPointerException is only
        // built to give the log a stack trace, and the unknown-profile placeholder is returned in
        // place of null.
        if (realmGet$user() == null) {
            Logger.errorWithThrowable(TAG, "getProfile() is called ",
                    new NullPointerException("user is null for this connection : [" + getId() + "]"));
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
        // Same fallback as getProfile: logs with a stack trace and returns User.getUnknownUser()
        // in place of null.
        if (realmGet$user() == null) {
            Logger.errorWithThrowable(TAG, "getUser() is called ",
                    new NullPointerException("user is null for " + "this connection : " + "[" + getId() + "]"));
            return User.getUnknownUser();
        }
        return realmGet$user();
    }

    public boolean hasNote() {
        return realmGet$hasNote();
    }

    @Override
    public int hashCode() {
        // Boxes the id to reuse Long's hash, matching equals, which compares ids only.
        return ((Long)getId()).hashCode();
    }

    public boolean isBookmark() {
        return realmGet$bookmark();
    }

    @Override
    public boolean isFriend() {
        // Goes through getUser(), so a missing user logs an error; a connection whose user is the
        // current user is never reported as a friend, even with status accepted.
        if (getUser().isMyself()) {
            return false;
        }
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
        // Compares the session's current user id with sourceId, so the result changes if the
        // logged-in user changes.
        return SessionManager.getCurrentUser().getId() == realmGet$sourceId();
    }

    @Override
    public boolean realmGet$bookmark() {
        return bookmark;
    }

    @Override
    public long realmGet$connectedAt() {
        return connectedAt;
    }

    @Override
    public boolean realmGet$hasNote() {
        return hasNote;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$note() {
        return note;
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
    public void realmSet$bookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public void realmSet$connectedAt(long connectedAt) {
        this.connectedAt = connectedAt;
    }

    @Override
    public void realmSet$hasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$sourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$targetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }

    public void setBookmark(boolean bookmark) {
        realmSet$bookmark(bookmark);
    }

    public void setConnectedAt(long connectedAt) {
        realmSet$connectedAt(connectedAt);
    }

    public void setFriend(boolean friend) {
        // Setting false keeps a pending status but clears any other: pending stays pending,
        // accepted becomes an empty string. Setting true overwrites with accepted, dropping
        // pending, since status holds one value.
        String fallbackStatus;
        if (isPending()) {
            fallbackStatus = "pending";
        } else {
            fallbackStatus = "";
        }
        realmSet$status(friend ? "accepted" : fallbackStatus);
    }

    public void setHasNote(boolean hasNote) {
        realmSet$hasNote(hasNote);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public void setPending(boolean pending) {
        // Mirror of setFriend: false keeps accepted when isFriend() is true and otherwise writes
        // an empty string; true overwrites with pending.
        String fallbackStatus;
        if (isFriend()) {
            fallbackStatus = "accepted";
        } else {
            fallbackStatus = "";
        }
        realmSet$status(pending ? "pending" : fallbackStatus);
    }

    @Override
    public void setProfile(Profile profile) {
        // Without a linked user the profile is silently dropped.
        if (realmGet$user() != null) {
            realmGet$user().setProfile(profile);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void setSelectionActive(boolean isSelectionActive) {
        this.isSelectionActive = isSelectionActive;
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

    @Override
    public String toString() {
        // A null user is printed as null rather than dereferenced.
        return "Connection{" + "id=" + realmGet$id() + ", status='" + realmGet$status() + '\'' + ", sourceId=" + realmGet$sourceId() + '\'' + ", targetId=" + realmGet$targetId() + '\'' + ", connectedAt=" + realmGet$connectedAt() + '\'' + ", user=" + (realmGet$user() != null ? realmGet$user().toString() : null) + '\'' + ", listItemType=" + listItemType + '\'' + ", isSelectionActive=" + isSelectionActive + '\'' + ", isSelected=" + isSelected + '\'' + ", note=" + realmGet$note() + '\'' + ", bookmark=" + realmGet$bookmark() + '\'' + ", hasNote=" + realmGet$hasNote() + '}';
    }
}
