/*
 * Declares realmGet$ and realmSet$ accessor pairs for six Group fields; unlike the Filter
 * interface, id is a long, and color and name are the only String fields.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_GroupRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$color();
    public long realmGet$eventId();
    public boolean realmGet$isNoLane();
    public boolean realmGet$isNotSelected();
    public String realmGet$name();
    public void realmSet$id(long value);
    public void realmSet$color(String value);
    public void realmSet$eventId(long value);
    public void realmSet$isNoLane(boolean value);
    public void realmSet$isNotSelected(boolean value);
    public void realmSet$name(String value);
}
