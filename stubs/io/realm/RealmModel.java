// Stand-in for Realm's RealmModel: the marker interface of model classes kept by the in-memory store.
package io.realm;

public interface RealmModel {
}
