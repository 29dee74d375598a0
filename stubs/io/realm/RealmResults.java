// Stand-in for Realm's RealmResults: a live, read-only java.util.List of the in-memory store's managed
// objects. It runs its query again whenever the store changed since the last read; iteration walks a
// snapshot, so deleting while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    /** The Realm instance that made these results; null for the inverse links of a managed object. */
    final Realm realm;
    private final InMemoryStore store;
    private final RealmQuery.Plan<E> plan;
    private List<E> data;
    private long dataVersion = -1;

    RealmResults(Realm realm, InMemoryStore store, RealmQuery.Plan<E> plan) {
        this.realm = realm;
        this.store = store;
        this.plan = plan;
    }

    /** The objects of the backlink's class whose link or list field points at {@code target}. */
    static RealmResults<Object> backlinks(InMemoryStore store, InMemoryModel.Backlink backlink, Object target) {
        @SuppressWarnings("unchecked")
        Class<Object> source = (Class<Object>) backlink.source;
        RealmQuery.Cond linksHere = object -> {
            Object value = InMemoryModel.of(object.getClass()).propsByName.get(backlink.sourceField).get(object);
            if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    if (element == target) {
                        return true;
                    }
                }
                return false;
            }
            return value == target;
        };
        return new RealmResults<>(null, store, new RealmQuery.Plan<>(() -> store.all(source), linksHere,
                new ArrayList<>()));
    }

    private synchronized List<E> data() {
        long version = store.modCount();
        if (data == null || version != dataVersion) {
            data = plan.run();
            dataVersion = version;
        }
        return data;
    }

    @Override
    public E get(int location) {
        return data().get(location);
    }

    @Override
    public int size() {
        return data().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(data()).iterator();
    }

    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        return new OrderedRealmCollectionSnapshot<>(data());
    }

    public E first() {
        List<E> objects = data();
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    public E last() {
        List<E> objects = data();
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(objects.size() - 1);
    }

    /** False once the Realm instance that made them is closed. */
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    /** Deletes all these objects from the store; true when there were any. */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> objects = new ArrayList<>(data());
        for (E object : objects) {
            store.delete(object);
        }
        return !objects.isEmpty();
    }

    public void deleteFromRealm(int location) {
        store.checkInTransaction();
        store.delete(get(location));
    }

    /** Called after each commit that adds, removes or changes (also through links) these objects. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        checkListener(listener);
        store.addListener(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListeners(this, null);
    }

    private static void checkListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
    }
}
