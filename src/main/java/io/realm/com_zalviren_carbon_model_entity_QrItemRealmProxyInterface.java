package io.realm;

/**
 * Accessor pairs for each persisted QrItem field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_QrItemRealmProxyInterface {
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$qrImage();
    public void realmSet$qrImage(String value);
}
