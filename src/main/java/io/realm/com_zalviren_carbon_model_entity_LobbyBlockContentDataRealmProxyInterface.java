/*
 * Declares paired getters and setters for six fields of a lobby block content data record: five
 * strings for text and image details, and one Boolean image flag.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxyInterface {
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$displayDescription();
    public void realmSet$displayDescription(String value);
    public String realmGet$descriptionText();
    public void realmSet$descriptionText(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$imageAltText();
    public void realmSet$imageAltText(String value);
    /**
     * imageIsDecorative is a boxed Boolean, so it can hold null as well as true or false.
     */
    public Boolean realmGet$imageIsDecorative();
    public void realmSet$imageIsDecorative(Boolean value);
}
