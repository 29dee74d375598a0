package io.realm;

import com.zalviren.carbon.model.entity.User;

/**
 * Accessor pairs for each persisted ConnectionV2 field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_ConnectionV2RealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$sourceId();
    public void realmSet$sourceId(long value);
    public long realmGet$targetId();
    public void realmSet$targetId(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public long realmGet$connectedAt();
    public void realmSet$connectedAt(long value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public boolean realmGet$bookmark();
    public void realmSet$bookmark(boolean value);
    public boolean realmGet$hasNote();
    public void realmSet$hasNote(boolean value);
}
