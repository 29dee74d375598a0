/*
 * Declares getter and setter pairs for a lobby block: primitive id, active flag, order value and
 * component id, string name and type, a list of content entries and one settings object.
 */
package io.realm;

import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.LobbyBlockSettings;

public interface com_zalviren_carbon_model_entity_LobbyBlockRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    /**
     * Content entries are held as a RealmList of LobbyBlockContent, each of which carries its own
     * orderValue and blockId.
     */
    public RealmList<LobbyBlockContent> realmGet$contentList();
    public void realmSet$contentList(RealmList<LobbyBlockContent> value);
    /**
     * Settings is a single nested LobbyBlockSettings object rather than a list.
     */
    public LobbyBlockSettings realmGet$settings();
    public void realmSet$settings(LobbyBlockSettings value);
}
