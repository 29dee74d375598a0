package io.realm;

/**
 * Accessor pairs for each persisted WebItem field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_WebItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
    public boolean realmGet$forwardData();
    public void realmSet$forwardData(boolean value);
}
