/*
 * Declares get and set accessor pairs for a stored record of stream provider settings. It holds
 * String fields for URLs, provider names and codes, a long id, and four boxed Boolean flags:
 * isCcEnabled, isEcdnEnabled, isRecording and isTtsEnabled.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_ProviderDataRealmProxyInterface {
    public String realmGet$ccData();
    public void realmSet$ccData(String value);
    public String realmGet$ccProvider();
    public void realmSet$ccProvider(String value);
    public String realmGet$ccWidgetAudioCode();
    public void realmSet$ccWidgetAudioCode(String value);
    public String realmGet$ccWidgetTextCode();
    public void realmSet$ccWidgetTextCode(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$ecdnProvider();
    public void realmSet$ecdnProvider(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * These flags are boxed Boolean rather than boolean, so each can be null, which lets a caller
     * tell an unset value from an explicit false. Code that unboxes them must check for null
     * first, or it will throw a NullPointerException.
     */
    public Boolean realmGet$isCcEnabled();
    public void realmSet$isCcEnabled(Boolean value);
    public Boolean realmGet$isEcdnEnabled();
    public void realmSet$isEcdnEnabled(Boolean value);
    public Boolean realmGet$isRecording();
    public void realmSet$isRecording(Boolean value);
    public Boolean realmGet$isTtsEnabled();
    public void realmSet$isTtsEnabled(Boolean value);
    public String realmGet$playerUrl();
    public void realmSet$playerUrl(String value);
    public String realmGet$streamProviderType();
    public void realmSet$streamProviderType(String value);
    public String realmGet$topicUID();
    public void realmSet$topicUID(String value);
    /**
     * url and urlSecondary are separate String fields, and nothing in this interface requires
     * either one to be set.
     */
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$urlSecondary();
    public void realmSet$urlSecondary(String value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
}
