/*
 * Declares a realmGet$ and realmSet$ accessor pair for each of seven Filter fields. id is a String
 * here, while laneId and componentId are long values.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_FilterRealmProxyInterface {
    public String realmGet$id();
    public long realmGet$laneId();
    public long realmGet$componentId();
    public String realmGet$name();
    public boolean realmGet$isNotSelected();
    public boolean realmGet$isNoLane();
    public boolean realmGet$isFavorite();
    /**
     * Setters follow the getters' order and types.
     */
    public void realmSet$id(String value);
    public void realmSet$laneId(long value);
    public void realmSet$componentId(long value);
    public void realmSet$name(String value);
    public void realmSet$isNotSelected(boolean value);
    public void realmSet$isNoLane(boolean value);
    public void realmSet$isFavorite(boolean value);
}
