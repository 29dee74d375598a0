// Stand-in for Realm's RealmObject: the static helpers on model objects of the in-memory store
// (model classes here implement RealmModel and hold their data in plain fields).
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** False for null, and for a managed object once it is deleted; true for any unmanaged object. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object == null) {
            return false;
        }
        return InMemoryStore.ownerOf(object) != null || !InMemoryStore.wasDeleted(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return InMemoryStore.ownerOf(object) != null;
    }

    /** Deletes a managed object; needs a write transaction. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        InMemoryStore store = InMemoryStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.delete(object);
    }

    /** Called after each commit that changed (also through its links) or deleted the object. */
    public static <E extends RealmModel> void addChangeListener(E object, RealmObjectChangeListener<E> listener) {
        addListener(object, listener);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        addListener(object, listener);
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        InMemoryStore store = InMemoryStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot remove listeners from this unmanaged RealmObject (created outside of Realm)");
        }
        store.removeListeners(object, null);
    }

    private static void addListener(Object object, Object listener) {
        if (object == null) {
            throw new IllegalArgumentException("Object should not be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        InMemoryStore store = InMemoryStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        store.addListener(object, listener);
    }
}
