/*
 * Accessor pairs for Connection's columns: scalar ids and status, a link to one User, and three
 * lists.
 */
package io.realm;

import com.zalviren.carbon.model.entity.User;

/**
 * Accessor pairs for each persisted Connection field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_ConnectionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public long realmGet$sourceId();
    public void realmSet$sourceId(long value);
    public long realmGet$targetId();
    public void realmSet$targetId(long value);
    /**
     * A primitive long, so connectedAt can't be null, and an unset value reads as 0.
     */
    public long realmGet$connectedAt();
    public void realmSet$connectedAt(long value);
    public User realmGet$user();
    public void realmSet$user(User value);
    /**
     * RealmList is declared raw here, so these getters give callers no element type, and whatever
     * is read from them must be cast.
     */
    public RealmList realmGet$meetings();
    public void realmSet$meetings(RealmList value);
    public RealmList realmGet$exchanges();
    public void realmSet$exchanges(RealmList value);
    public RealmList realmGet$eventsTogether();
    public void realmSet$eventsTogether(RealmList value);
}
