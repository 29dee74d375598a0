/*
 * Declares the accessor contract for a Track Realm model: each stored property is read through
 * realmGet$ and written through realmSet$ by the model class and its Realm proxy.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_TrackRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    /**
     * Both flags are primitive booleans, so they cannot be null and read false until they are set.
     */
    public boolean realmGet$isNoLane();
    public void realmSet$isNoLane(boolean value);
    public boolean realmGet$isNotSelected();
    public void realmSet$isNotSelected(boolean value);
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
}
