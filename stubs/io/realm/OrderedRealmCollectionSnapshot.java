// Stand-in for Realm's OrderedRealmCollectionSnapshot: the objects of a RealmResults at the time the
// snapshot was made; deleting them from the store leaves the snapshot's size and order unchanged.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> {

    private final List<E> objects;

    OrderedRealmCollectionSnapshot(List<E> objects) {
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
