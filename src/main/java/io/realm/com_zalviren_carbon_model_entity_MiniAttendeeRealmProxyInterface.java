package io.realm;

/**
 * Accessor pairs for each persisted MiniAttendee field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_MiniAttendeeRealmProxyInterface {
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public long realmGet$parentId();
    public void realmSet$parentId(long value);
    public long realmGet$attendeeId();
    public void realmSet$attendeeId(long value);
    public long realmGet$profileId();
    public void realmSet$profileId(long value);
    public String realmGet$parentType();
    public void realmSet$parentType(String value);
    public String realmGet$visibility();
    public void realmSet$visibility(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
