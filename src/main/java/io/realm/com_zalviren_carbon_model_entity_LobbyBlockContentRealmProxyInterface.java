/*
 * Declares getter and setter pairs for a lobby block content entry: its id, item type, item id,
 * order value, block id and a nested LobbyBlockContentData object.
 */
package io.realm;

import com.zalviren.carbon.model.entity.LobbyBlockContentData;

public interface com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$itemType();
    public void realmSet$itemType(String value);
    /**
     * itemId is a boxed Long and may be null, unlike the primitive long id and blockId.
     */
    public Long realmGet$itemId();
    public void realmSet$itemId(Long value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    public long realmGet$blockId();
    public void realmSet$blockId(long value);
    public LobbyBlockContentData realmGet$data();
    public void realmSet$data(LobbyBlockContentData value);
}
