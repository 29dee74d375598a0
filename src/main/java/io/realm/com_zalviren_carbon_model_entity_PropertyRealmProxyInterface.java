package io.realm;

/**
 * Accessor pairs for each persisted Property field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_PropertyRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
    public boolean realmGet$forwardData();
    public void realmSet$forwardData(boolean value);
    public RealmResults realmGet$realmPropertyGroupList();
}
