/*
 * Declares the accessor contract for a User Realm model, with one realmGet$/realmSet$ pair per
 * stored property.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Profile;

public interface com_zalviren_carbon_model_entity_UserRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public boolean realmGet$isUnknown();
    public void realmSet$isUnknown(boolean value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    /**
     * This is a to-many link to Profile objects. On a managed User the list is live, and it must
     * be changed inside a write transaction.
     */
    public RealmList<Profile> realmGet$profiles();
    public void realmSet$profiles(RealmList<Profile> value);
}
