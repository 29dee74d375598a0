/*
 * Declares the accessor contract for a TosDetail Realm model, with one realmGet$/realmSet$ pair
 * per stored property. The long appId and the boolean hasCustomPrivacyTerms are primitives and so
 * can never be null. Every text and URL property is a String and may hold null.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_TosDetailRealmProxyInterface {
    public long realmGet$appId();
    public void realmSet$appId(long value);
    public String realmGet$modalReAcceptText();
    public void realmSet$modalReAcceptText(String value);
    public String realmGet$additionalText();
    public void realmSet$additionalText(String value);
    public String realmGet$customTosVersion();
    public void realmSet$customTosVersion(String value);
    public String realmGet$entityName();
    public void realmSet$entityName(String value);
    public String realmGet$termsOfServiceUrl();
    public void realmSet$termsOfServiceUrl(String value);
    public boolean realmGet$hasCustomPrivacyTerms();
    public void realmSet$hasCustomPrivacyTerms(boolean value);
    public String realmGet$privacyPolicyUrl();
    public void realmSet$privacyPolicyUrl(String value);
}
