/*
 * Declares matching realmGet$ and realmSet$ accessors for six fields: five long values and one
 * String.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_CommentRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$postId();
    public void realmSet$postId(long value);
    public long realmGet$profileId();
    public void realmSet$profileId(long value);
    public long realmGet$attendeeId();
    public void realmSet$attendeeId(long value);
    /**
     * Only this String pair can carry null; the long accessors always take and return a number.
     */
    public String realmGet$caption();
    public void realmSet$caption(String value);
}
