/*
 * Declares the accessor contract for a stored post record. Each persisted field gets a realmGet$
 * and realmSet$ pair. Scalars are primitives or String, and the to-many links to comments and
 * liking attendees are RealmList collections.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.MiniAttendee;

public interface com_zalviren_carbon_model_entity_PostRealmProxyInterface {
    public long realmGet$attendeeId();
    public void realmSet$attendeeId(long value);
    public String realmGet$caption();
    public void realmSet$caption(String value);
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
    /**
     * Comments are held as a Realm RealmList of Comment objects, not a plain java.util list.
     * commentCount is a separate int, and nothing in this interface keeps it equal to the list
     * size.
     */
    public RealmList<Comment> realmGet$comments();
    public void realmSet$comments(RealmList<Comment> value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public boolean realmGet$isCommented();
    public void realmSet$isCommented(boolean value);
    public boolean realmGet$isLiked();
    public void realmSet$isLiked(boolean value);
    public boolean realmGet$isReporting();
    public void realmSet$isReporting(boolean value);
    public int realmGet$likeCount();
    public void realmSet$likeCount(int value);
    /**
     * likeCount and this liker list are likewise independent, so a setter on one does not update
     * the other.
     */
    public RealmList<MiniAttendee> realmGet$likerAttendees();
    public void realmSet$likerAttendees(RealmList<MiniAttendee> value);
    public String realmGet$pictureAltText();
    public void realmSet$pictureAltText(String value);
    /**
     * This uses a boxed Boolean, unlike isLiked and the other flags, so it can hold null as well
     * as true and false; callers must check for null before unboxing.
     */
    public Boolean realmGet$pictureIsDecorative();
    public void realmSet$pictureIsDecorative(Boolean value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public long realmGet$profileId();
    public void realmSet$profileId(long value);
}
