/*
 * Accessor pairs for Component's stored columns; settings links to one Settings object, and the
 * other columns hold plain values, some primitive and some boxed.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Settings;

/**
 * Accessor pairs for each persisted Component field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_ComponentRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$pictureAltText();
    public void realmSet$pictureAltText(String value);
    /**
     * Boxed Boolean, so null is possible besides true and false.
     */
    public Boolean realmGet$pictureIsDecorative();
    public void realmSet$pictureIsDecorative(Boolean value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    public Settings realmGet$settings();
    public void realmSet$settings(Settings value);
    /**
     * Primitive int, so typeId always has a value, while featureTypeId below is a boxed Integer
     * that can also be null.
     */
    public int realmGet$typeId();
    public void realmSet$typeId(int value);
    public Integer realmGet$featureTypeId();
    public void realmSet$featureTypeId(Integer value);
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public boolean realmGet$isUpdated();
    public void realmSet$isUpdated(boolean value);
}
