// Stand-in for Realm's RealmObjectProxy: the in-memory store keeps plain model instances and makes no
// proxies, so no class implements this; model constructors only test for it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
