/*
 * Declares get and set accessor pairs for the persisted fields of a profile. These are mostly
 * String text, plus long id and userId values and a RealmList of linked Account objects.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Account;

public interface com_zalviren_carbon_model_entity_ProfileRealmProxyInterface {
    public RealmList<Account> realmGet$accounts();
    public void realmSet$accounts(RealmList<Account> value);
    public String realmGet$bio();
    public void realmSet$bio(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * isUnknown is a primitive boolean, so it can never hold null, unlike the String fields around
     * it.
     */
    public boolean realmGet$isUnknown();
    public void realmSet$isUnknown(boolean value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$placeAddress();
    public void realmSet$placeAddress(String value);
    public String realmGet$placeId();
    public void realmSet$placeId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
}
