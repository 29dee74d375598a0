/*
 * Each stored Banner column appears as a realmGet$/realmSet$ pair whose Java type sets what the
 * column can hold: primitive columns can't be null, while boxed and String columns can.
 */
package io.realm;

/**
 * Accessor pairs for each persisted Banner field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_BannerRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$pictureAltText();
    public void realmSet$pictureAltText(String value);
    /**
     * Boxed Boolean, so unlike the primitive forwardData this column can hold null as well as true
     * or false.
     */
    public Boolean realmGet$pictureIsDecorative();
    public void realmSet$pictureIsDecorative(Boolean value);
    public String realmGet$targetType();
    public void realmSet$targetType(String value);
    public long realmGet$targetId();
    public void realmSet$targetId(long value);
    public String realmGet$targetUrl();
    public void realmSet$targetUrl(String value);
    /**
     * Primitive int, so an unset order reads as 0 rather than null.
     */
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    public boolean realmGet$forwardData();
    public void realmSet$forwardData(boolean value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
}
