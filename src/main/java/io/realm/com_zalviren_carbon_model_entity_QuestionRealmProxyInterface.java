/*
 * Declares get and set accessor pairs for a stored question: its body text, status string, long id
 * and updatedAt value, plus a single linked Profile object.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Profile;

public interface com_zalviren_carbon_model_entity_QuestionRealmProxyInterface {
    public String realmGet$body();
    public void realmSet$body(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public Profile realmGet$profile();
    public void realmSet$profile(Profile value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
}
