/*
 * Chat participant read by chatkit through IUser as string id, name and avatar, and mapped by
 * Firestore through the annotated accessors. The numeric id is stored under the id key and handed
 * to chatkit as a String. name and image are excluded from Firestore, so they must be set in code
 * after a document is read.
 */
package com.zalviren.carbon.model.chatkit;

import com.zalviren.carbon.model.chatkit.entity.Image;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.stfalcon.chatkit.commons.models.IUser;

public class ChatUser implements IUser {

    private long    id;
    private String  uid;
    @Exclude
    private String  name;
    @Exclude
    private Image image;
    private boolean online;
    @PropertyName("updated_at")
    private long    updatedAt;

    public ChatUser() {
    }

    /**
     * Long.parseLong throws NumberFormatException unless id is a decimal long: "42" works, while
     * "abc" throws.
     */
    public ChatUser(String id, String name, String avatar, boolean online) {
        this.id = Long.parseLong(id);
        this.name = name;
        this.image = new Image(avatar);
        this.online = online;
    }

    @PropertyName("id")
    public long getPrimaryId() {
        return id;
    }

    @Exclude
    @Override
    public String getId() {
        return String.valueOf(id);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @PropertyName("updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Exclude
    @Override
    public String getName() {
        return name;
    }

    @Exclude
    @Override
    public String getAvatar() {
        // Returns an empty string rather than null when there is no image or its URL fails the
        // non-empty check.
        return (image != null && TextUtilsFrame.isNotEmptyString(image.getUrl()))
                ? image.getUrl()
                : "";
    }

    public boolean isOnline() {
        return online;
    }

    @PropertyName("id")
    public void setId(long id) {
        this.id = id;
    }

    @PropertyName("updated_at")
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Exclude
    public void setName(String name) {
        this.name = name;
    }

    @Exclude
    public void setAvatar(Image image) {
        this.image = image;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public boolean equals(Object object) {
        // Equality compares the string form of the numeric id, so two users with id 7 are equal
        // whatever their name or online state.
        return object instanceof ChatUser && getId().equals(((ChatUser) object).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        if (TextUtilsFrame.isNotEmptyString(id)) {
            return id.hashCode();
        }
        return super.hashCode();
    }
}
