package io.realm;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Profile;

/**
 * Accessor pairs for each persisted Attendee field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_AttendeeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public RealmList realmGet$groups();
    public void realmSet$groups(RealmList value);
    public String realmGet$visibility();
    public void realmSet$visibility(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Profile realmGet$profile();
    public void realmSet$profile(Profile value);
    public RealmList realmGet$groupIds();
    public void realmSet$groupIds(RealmList value);
    public Connection realmGet$connection();
    public void realmSet$connection(Connection value);
}
