package io.realm;

/**
 * Accessor pairs for each persisted CustomTab field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_CustomTabRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public Boolean realmGet$forwardData();
    public void realmSet$forwardData(Boolean value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
}
