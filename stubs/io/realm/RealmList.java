// Stand-in for Realm's RealmList: a java.util.List. Unmanaged it is a plain list; once stored it is the
// to-many field of a managed object in the in-memory store (its unmanaged elements are copied in at the
// next commit).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.AbstractList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final ArrayList<E> elements = new ArrayList<>();
    InMemoryStore store;
    Object owner;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int location, E object) {
        E previous = elements.set(location, object);
        touch();
        return previous;
    }

    @Override
    public void add(int location, E object) {
        elements.add(location, object);
        modCount++;
        touch();
    }

    @Override
    public E remove(int location) {
        E removed = elements.remove(location);
        modCount++;
        touch();
        return removed;
    }

    @Override
    public void clear() {
        elements.clear();
        modCount++;
        touch();
    }

    /** Deletes every element from the store (a managed list only); the list is then empty. */
    public boolean deleteAllFromRealm() {
        checkManaged();
        store.checkInTransaction();
        if (elements.isEmpty()) {
            return false;
        }
        for (E element : new ArrayList<>(elements)) {
            store.delete(element);
        }
        clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        checkManaged();
        store.checkInTransaction();
        store.delete(remove(location));
    }

    private void checkManaged() {
        if (owner == null) {
            throw new IllegalStateException("This method is only available in managed mode.");
        }
    }

    private void touch() {
        if (store != null) {
            store.touch();
        }
    }

    // ---- used by the in-memory store ----------------------------------------------------------

    boolean isOwnedBy(InMemoryStore store, Object owner) {
        return this.store == store && this.owner == owner;
    }

    void attach(InMemoryStore store, Object owner) {
        this.store = store;
        this.owner = owner;
    }

    List<E> elements() {
        return elements;
    }

    @SuppressWarnings("unchecked")
    void setElements(Collection<?> values) {
        elements.clear();
        elements.addAll((Collection<? extends E>) values);
        modCount++;
    }
}
