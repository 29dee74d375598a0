package io.realm;

/**
 * Accessor pairs for each persisted PropertyGroup field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_PropertyGroupRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList realmGet$properties();
    public void realmSet$properties(RealmList value);
    public RealmResults realmGet$realmItemList();
    public RealmResults realmGet$realmSessionList();
}
