// Stand-in for Realm's RealmChangeListener: called after a commit that concerns what it watches.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
