/*
 * Declares the accessor contract for a StreamLiveData Realm model. Each stored property has a
 * realmGet$ and a realmSet$ method, which the model class and its Realm proxy implement. Apart
 * from the primitive long id, every property is a String or a boxed Boolean, so any of them except
 * id can be stored and read back as null.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_StreamLiveDataRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$streamProviderType();
    public void realmSet$streamProviderType(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * The three flags are Boolean rather than boolean, so each has three states: true, false and
     * null. A caller that unboxes one must check it for null first, or the unboxing throws a
     * NullPointerException.
     */
    public Boolean realmGet$isCcEnabled();
    public void realmSet$isCcEnabled(Boolean value);
    public Boolean realmGet$isEcdnEnabled();
    public void realmSet$isEcdnEnabled(Boolean value);
    public Boolean realmGet$isTtsEnabled();
    public void realmSet$isTtsEnabled(Boolean value);
    public String realmGet$ccProvider();
    public void realmSet$ccProvider(String value);
    public String realmGet$ccData();
    public void realmSet$ccData(String value);
    public String realmGet$ccWidgetTextCode();
    public void realmSet$ccWidgetTextCode(String value);
    public String realmGet$ccWidgetAudioCode();
    public void realmSet$ccWidgetAudioCode(String value);
    public String realmGet$ecdnProvider();
    public void realmSet$ecdnProvider(String value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
    public String realmGet$playerUrl();
    public void realmSet$playerUrl(String value);
    public String realmGet$urlSecondary();
    public void realmSet$urlSecondary(String value);
    public String realmGet$topicUID();
    public void realmSet$topicUID(String value);
}
