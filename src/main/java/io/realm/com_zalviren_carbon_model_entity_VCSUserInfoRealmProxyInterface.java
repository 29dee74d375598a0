/*
 * Declares the accessor contract for a VCSUserInfo Realm model, with one realmGet$/realmSet$ pair
 * per stored property.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_VCSUserInfoRealmProxyInterface {
    public String realmGet$topicUID();
    public void realmSet$topicUID(String value);
    public String realmGet$guid();
    public void realmSet$guid(String value);
    /**
     * group and timestamp are boxed Long values, so they may be null and must be checked before
     * they are unboxed.
     */
    public Long realmGet$group();
    public void realmSet$group(Long value);
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
}
