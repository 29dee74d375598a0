package io.realm;

/**
 * Accessor pairs for each persisted CommentedPostIds field; Realm proxies implement them so reads and writes
 * reach the stored object.
 */
public interface com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList realmGet$interactedPostIds();
    public void realmSet$interactedPostIds(RealmList value);
}
