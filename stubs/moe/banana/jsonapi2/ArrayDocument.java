// Stand-in for moshi-jsonapi's ArrayDocument: a JSON:API document whose primary data is a list of
// resources; the document is that list. Resources added to it resolve their relationships
// against it.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Every insertion path (add, add at an index, addAll, set) binds the element to this document
 * before storing it, so its relationships resolve against this list; removing an element does not
 * unbind it. equals needs both the superclass members and the list to match, and its cast is
 * reached only after Document.equals has checked that both classes are the same.
 */
public class ArrayDocument<DATA extends ResourceIdentifier> extends Document implements List<DATA> {

    private static final long serialVersionUID = 1L;

    private final ArrayList<DATA> data = new ArrayList<>();

    public ArrayDocument() {
    }

    public ArrayDocument(Document document) {
        super(document);
    }

    @Override
    List<? extends ResourceIdentifier> primaryData() {
        return data;
    }

    @Override
    public int size() {
        return data.size();
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return data.contains(o);
    }

    @Override
    public Iterator<DATA> iterator() {
        return data.iterator();
    }

    @Override
    public Object[] toArray() {
        return data.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return data.toArray(a);
    }

    @Override
    public boolean add(DATA element) {
        bind(element);
        return data.add(element);
    }

    @Override
    public boolean remove(Object o) {
        return data.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return data.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends DATA> c) {
        for (DATA element : c) {
            bind(element);
        }
        return data.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends DATA> c) {
        for (DATA element : c) {
            bind(element);
        }
        return data.addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return data.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return data.retainAll(c);
    }

    @Override
    public void clear() {
        data.clear();
    }

    @Override
    public DATA get(int index) {
        return data.get(index);
    }

    @Override
    public DATA set(int index, DATA element) {
        bind(element);
        return data.set(index, element);
    }

    @Override
    public void add(int index, DATA element) {
        bind(element);
        data.add(index, element);
    }

    @Override
    public DATA remove(int index) {
        return data.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return data.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return data.lastIndexOf(o);
    }

    @Override
    public ListIterator<DATA> listIterator() {
        return data.listIterator();
    }

    @Override
    public ListIterator<DATA> listIterator(int index) {
        return data.listIterator(index);
    }

    @Override
    public List<DATA> subList(int fromIndex, int toIndex) {
        return data.subList(fromIndex, toIndex);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && data.equals(((ArrayDocument<?>) o).data);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + data.hashCode();
    }
}
