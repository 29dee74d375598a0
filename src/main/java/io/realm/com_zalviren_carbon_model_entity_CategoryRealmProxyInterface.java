/*
 * Declares matching read and write accessors, named realmGet$ and realmSet$, for eight fields: two
 * long, one int, three String and two boolean.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_CategoryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    /**
     * String accessors pass object references, so unlike the primitive pairs they can take and
     * return null.
     */
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public boolean realmGet$isNoLane();
    public void realmSet$isNoLane(boolean value);
    public boolean realmGet$isNotSelected();
    public void realmSet$isNotSelected(boolean value);
}
