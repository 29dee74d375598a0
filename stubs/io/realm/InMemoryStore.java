// Stand-in internals for Realm: one in-memory store per Realm file path. It holds the managed model
// instances (the objects queries return), runs write transactions (a snapshot taken at begin is
// restored on cancel and diffed on commit) and delivers change notifications after each commit.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One static store per path is shared by every Realm opened on that path. A model instance is
 * managed while it sits in the managed set and OWNERS, and its non-embedded objects also sit in
 * tables and the key index; add, delete and Snapshot.restore keep these four in step. A write runs
 * begin, then copyIn/create/delete, then commit or cancel, all under writeLock. commit first
 * normalizes the graph, then diffs it against the snapshot, releases the lock and only then
 * notifies listeners.
 */
final class InMemoryStore {

    /** Realm reports changes of linked objects this many links deep. */
    private static final int NOTIFY_DEPTH = 4;

    /**
     * Data lives only in process memory and is lost when the process ends, while Realm keeps it in
     * a file on disk, so reopening a path in a new process starts empty here.
     */
    private static final Map<String, InMemoryStore> STORES = new HashMap<>();
    /** Every managed object, by identity (models define equals by id), to the store holding it. */
    private static final Map<Object, InMemoryStore> OWNERS = new IdentityHashMap<>();
    /** Objects that were managed and are deleted now, weakly, by identity hash. */
    private static final Map<Integer, List<WeakReference<Object>>> RETIRED = new HashMap<>();

    private long schemaVersion;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, Object>> keys = new HashMap<>();
    private final Set<Object> managed = identitySet();
    private final Map<String, Class<?>> classes = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private Snapshot transaction;
    private volatile long modCount;

    private InMemoryStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    static <T> Set<T> identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }

    // ---- opening ------------------------------------------------------------------------------

    /** The store of the configuration's path, created empty on first use, migrated when needed. */
    static InMemoryStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            String path = configuration.getPath();
            InMemoryStore store = STORES.get(path);
            long version = configuration.getSchemaVersion();
            if (store == null) {
                store = new InMemoryStore(version);
                STORES.put(path, store);
            } else if (version < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + store.schemaVersion + ".");
            } else if (version > store.schemaVersion) {
                if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    store.clear();
                } else if (configuration.getMigration() != null) {
                    store.migrate(configuration);
                } else {
                    throw new RealmMigrationNeededException(path, "Migration is required due to schema version "
                            + "change from " + store.schemaVersion + " to " + version + ".");
                }
                store.schemaVersion = version;
            }
            return store;
        }
    }

    /** The store at that path if one was opened. */
    static InMemoryStore find(String path) {
        synchronized (STORES) {
            return STORES.get(path);
        }
    }

    /** The store holding this object, or null for an unmanaged (or deleted) object. */
    static InMemoryStore ownerOf(Object object) {
        synchronized (OWNERS) {
            return OWNERS.get(object);
        }
    }

    /** True for an object that was managed and has been deleted (or rolled back). */
    static boolean wasDeleted(Object object) {
        synchronized (OWNERS) {
            List<WeakReference<Object>> refs = RETIRED.get(System.identityHashCode(object));
            if (refs != null) {
                for (WeakReference<Object> ref : refs) {
                    if (ref.get() == object) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** Moves an object between the managed (store != null) and the deleted state. Holds OWNERS. */
    private static void own(Object object, InMemoryStore store) {
        int hash = System.identityHashCode(object);
        List<WeakReference<Object>> refs = RETIRED.get(hash);
        if (refs != null) {
            refs.removeIf(ref -> ref.get() == null || ref.get() == object);
            if (refs.isEmpty()) {
                RETIRED.remove(hash);
            }
        }
        if (store != null) {
            OWNERS.put(object, store);
        } else if (OWNERS.remove(object) != null) {
            RETIRED.computeIfAbsent(hash, h -> new ArrayList<>(1)).add(new WeakReference<>(object));
        }
    }

    private void migrate(RealmConfiguration configuration) {
        writeLock.lock();
        try {
            configuration.getMigration().migrate(new DynamicRealm(this, configuration), schemaVersion,
                    configuration.getSchemaVersion());
            modCount++;
        } finally {
            writeLock.unlock();
        }
    }

    private synchronized void clear() {
        synchronized (OWNERS) {
            for (Object object : managed) {
                own(object, null);
            }
        }
        managed.clear();
        tables.clear();
        keys.clear();
        modCount++;
    }

    // ---- reading ------------------------------------------------------------------------------

    long modCount() {
        return modCount;
    }

    /** Marks that stored content changed, so live results query again. */
    void touch() {
        modCount++;
    }

    synchronized void register(Class<?> type) {
        classes.put(InMemoryModel.of(type).className, type);
    }

    synchronized Class<?> classNamed(String className) {
        return classes.get(className);
    }

    synchronized Set<Class<? extends RealmModel>> classes() {
        Set<Class<? extends RealmModel>> result = new LinkedHashSet<>();
        for (Class<?> type : classes.values()) {
            result.add(type.asSubclass(RealmModel.class));
        }
        return result;
    }

    /** The stored objects of a class, in insertion order, as a copy. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> type) {
        List<Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    synchronized boolean isEmpty() {
        for (List<Object> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized boolean contains(Object object) {
        return managed.contains(object);
    }

    // ---- transactions -------------------------------------------------------------------------

    /** Blocks while another thread writes, then snapshots the store for cancel and for the diff. */
    void begin(Realm owner) {
        writeLock.lock();
        synchronized (this) {
            transaction = new Snapshot(owner);
        }
    }

    synchronized boolean inTransaction() {
        return transaction != null;
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void commit() {
        Changes changes;
        synchronized (this) {
            Snapshot snapshot = transaction;
            try {
                // Dangling links are cleared and unmanaged objects copied in only here, at commit.
                // Realm does this when an object is deleted or a field is set, so during a
                // transaction a managed field here can still point at a deleted or unmanaged
                // object.
                normalize(snapshot);
                changes = diff(snapshot);
            } catch (RuntimeException | Error e) {
                snapshot.restore();
                transaction = null;
                modCount++;
                writeLock.unlock();
                throw e;
            }
            transaction = null;
            modCount++;
        }
        writeLock.unlock();
        notifyListeners(changes);
    }

    void cancel() {
        synchronized (this) {
            transaction.restore();
            transaction = null;
            modCount++;
        }
        writeLock.unlock();
    }

    // ---- writing ------------------------------------------------------------------------------

    /**
     * Copies an unmanaged object graph in and returns the managed object. With {@code update} an
     * object whose primary key is stored overwrites the stored one (which keeps its identity);
     * without it that is a RealmPrimaryKeyConstraintException. Managed objects are returned as is.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (object == null || managed.contains(object)) {
            return object;
        }
        Object target = done.get(object);
        if (target != null) {
            return (E) target;
        }
        InMemoryModel model = InMemoryModel.of(object.getClass());
        if (model.primaryKey != null) {
            Object key = InMemoryModel.keyOf(model.primaryKey.get(object));
            target = keyIndex(model.type).get(key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key
                        + " in " + model.className + ".");
            }
        }
        if (target == null) {
            target = model.newInstance();
            if (model.primaryKey != null) {
                model.primaryKey.set(target, model.primaryKey.get(object));
            }
            add(model, target);
        }
        done.put(object, target);
        for (InMemoryModel.Prop prop : model.props) {
            Object value = prop.get(object);
            switch (prop.kind) {
                case LINK:
                    prop.set(target, copyIn(value, update, done));
                    break;
                case LIST:
                    setList(target, prop, value, value == null ? null : copyElements((List<?>) value, update, done));
                    break;
                default:
                    prop.set(target, InMemoryModel.copyValue(value));
                    break;
            }
        }
        return (E) target;
    }

    /** A new managed object with only its primary key set (when it has one). */
    @SuppressWarnings("unchecked")
    synchronized <E> E create(Class<E> type, Object primaryKeyValue, boolean withKey) {
        InMemoryModel model = InMemoryModel.of(type);
        if (withKey && model.primaryKey == null) {
            throw new IllegalArgumentException(model.className + " has no primary key.");
        }
        if (!withKey && model.primaryKey != null) {
            throw new IllegalArgumentException(model.className + " has a primary key; use createObject(Class, Object).");
        }
        Object target = model.newInstance();
        if (withKey) {
            Object key = InMemoryModel.keyOf(primaryKeyValue);
            if (keyIndex(type).containsKey(key)) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key
                        + " in " + model.className + ".");
            }
            model.primaryKey.set(target, convert(primaryKeyValue, model.primaryKey.field.getType()));
        }
        for (InMemoryModel.Prop prop : model.props) {
            if (prop.kind == InMemoryModel.Kind.LIST) {
                setList(target, prop, null, new ArrayList<>());
            }
        }
        add(model, target);
        return (E) target;
    }

    synchronized void delete(Object object) {
        if (!managed.remove(object)) {
            return;
        }
        synchronized (OWNERS) {
            own(object, null);
        }
        InMemoryModel model = InMemoryModel.of(object.getClass());
        if (!model.embedded) {
            List<Object> table = tables.get(model.type);
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
            if (model.primaryKey != null) {
                keyIndex(model.type).remove(InMemoryModel.keyOf(model.primaryKey.get(object)));
            }
        }
        if (transaction != null) {
            transaction.deleted.add(object);
        }
        // Embedded objects go with their parent.
        for (InMemoryModel.Prop prop : model.props) {
            Object value = prop.get(object);
            if (prop.kind == InMemoryModel.Kind.LINK && isEmbedded(value)) {
                delete(value);
            } else if (prop.kind == InMemoryModel.Kind.LIST && value != null) {
                for (Object element : new ArrayList<>((List<?>) value)) {
                    if (isEmbedded(element)) {
                        delete(element);
                    }
                }
            }
        }
        modCount++;
    }

    synchronized void deleteAll(Class<?> type) {
        for (Object object : all(type)) {
            delete(object);
        }
    }

    synchronized void deleteEverything() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            deleteAll(type);
        }
    }

    private boolean isEmbedded(Object value) {
        return value instanceof RealmModel && managed.contains(value) && InMemoryModel.of(value.getClass()).embedded;
    }

    private List<Object> copyElements(List<?> source, boolean update, Map<Object, Object> done) {
        List<Object> elements = new ArrayList<>(source.size());
        for (Object element : source) {
            elements.add(InMemoryModel.isModel(element) ? copyIn(element, update, done)
                    : InMemoryModel.copyValue(element));
        }
        return elements;
    }

    /** Puts the elements into the object's own managed list, which keeps its identity. */
    @SuppressWarnings("unchecked")
    private void setList(Object target, InMemoryModel.Prop prop, Object source, List<Object> elements) {
        if (elements == null) {
            prop.set(target, null);
            return;
        }
        RealmList<Object> list = (RealmList<Object>) prop.get(target);
        if (list == null || !list.isOwnedBy(this, target)) {
            list = list != null && list != source && list.owner == null ? list : new RealmList<>();
            list.attach(this, target);
            prop.set(target, list);
        }
        list.setElements(elements);
    }

    private void add(InMemoryModel model, Object target) {
        managed.add(target);
        synchronized (OWNERS) {
            own(target, this);
        }
        if (!model.embedded) {
            tables.computeIfAbsent(model.type, type -> new ArrayList<>()).add(target);
            classes.put(model.className, model.type);
            if (model.primaryKey != null) {
                keyIndex(model.type).put(InMemoryModel.keyOf(model.primaryKey.get(target)), target);
            }
        }
        for (InMemoryModel.Backlink backlink : model.backlinks) {
            try {
                backlink.field.set(target, RealmResults.backlinks(this, backlink, target));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        modCount++;
    }

    private Map<Object, Object> keyIndex(Class<?> type) {
        return keys.computeIfAbsent(type, t -> new HashMap<>());
    }

    /**
     * Brings the store back to a closed graph before a commit: links to objects deleted in this
     * transaction are cleared (lists drop them), unmanaged objects put into managed objects' fields
     * or lists are copied in, and embedded objects no longer held by a parent are removed.
     */
    private void normalize(Snapshot snapshot) {
        Map<Object, Object> done = new IdentityHashMap<>();
        Set<Object> seen = identitySet();
        Deque<Object> work = new ArrayDeque<>();
        for (List<Object> table : tables.values()) {
            work.addAll(table);
        }
        while (!work.isEmpty()) {
            Object object = work.pop();
            InMemoryModel model = InMemoryModel.of(object.getClass());
            for (InMemoryModel.Prop prop : model.props) {
                if (prop.kind == InMemoryModel.Kind.LINK) {
                    Object value = prop.get(object);
                    if (value == null) {
                        continue;
                    }
                    if (snapshot.deleted.contains(value) && !managed.contains(value)) {
                        prop.set(object, null);
                        continue;
                    }
                    if (!managed.contains(value)) {
                        value = copyIn(value, true, done);
                        prop.set(object, value);
                    }
                    if (InMemoryModel.of(value.getClass()).embedded && seen.add(value)) {
                        work.push(value);
                    }
                } else if (prop.kind == InMemoryModel.Kind.LIST) {
                    normalizeList(object, prop, snapshot, done, seen, work);
                }
            }
        }
        // Orphaned embedded objects are deleted only at commit. Realm deletes an embedded object
        // as soon as its parent's link to it is replaced or cleared.
        pruneEmbedded();
    }

    @SuppressWarnings("unchecked")
    private void normalizeList(Object object, InMemoryModel.Prop prop, Snapshot snapshot, Map<Object, Object> done,
            Set<Object> seen, Deque<Object> work) {
        RealmList<Object> list = (RealmList<Object>) prop.get(object);
        if (list == null) {
            return;
        }
        if (!list.isOwnedBy(this, object)) {
            if (list.owner != null) {
                RealmList<Object> copy = new RealmList<>();
                copy.setElements(list.elements());
                list = copy;
            }
            list.attach(this, object);
            prop.set(object, list);
        }
        List<Object> elements = new ArrayList<>(list.size());
        boolean changed = false;
        for (Object element : list.elements()) {
            if (InMemoryModel.isModel(element)) {
                if (snapshot.deleted.contains(element) && !managed.contains(element)) {
                    changed = true;
                    continue;
                }
                if (!managed.contains(element)) {
                    element = copyIn(element, true, done);
                    changed = true;
                }
                if (InMemoryModel.of(element.getClass()).embedded && seen.add(element)) {
                    work.push(element);
                }
            }
            elements.add(element);
        }
        if (changed) {
            list.setElements(elements);
        }
    }

    /** Deletes the embedded objects that no stored object reaches any more. */
    private void pruneEmbedded() {
        Set<Object> reachable = identitySet();
        Deque<Object> work = new ArrayDeque<>();
        for (List<Object> table : tables.values()) {
            work.addAll(table);
        }
        while (!work.isEmpty()) {
            Object object = work.pop();
            for (InMemoryModel.Prop prop : InMemoryModel.of(object.getClass()).props) {
                Object value = prop.get(object);
                if (prop.kind == InMemoryModel.Kind.LINK) {
                    if (isEmbedded(value) && reachable.add(value)) {
                        work.push(value);
                    }
                } else if (prop.kind == InMemoryModel.Kind.LIST && value != null) {
                    for (Object element : (List<?>) value) {
                        if (isEmbedded(element) && reachable.add(element)) {
                            work.push(element);
                        }
                    }
                }
            }
        }
        for (Object object : new ArrayList<>(managed)) {
            if (!reachable.contains(object) && InMemoryModel.of(object.getClass()).embedded) {
                delete(object);
            }
        }
    }

    // ---- snapshot and diff --------------------------------------------------------------------

    private static final class ListState {
        final RealmList<Object> list;
        final Object[] elements;

        ListState(RealmList<Object> list) {
            this.list = list;
            this.elements = list.toArray();
        }
    }

    private final class Snapshot {
        final Realm owner;
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Set<Object> deleted = identitySet();

        @SuppressWarnings("unchecked")
        Snapshot(Realm owner) {
            this.owner = owner;
            for (Map.Entry<Class<?>, List<Object>> entry : InMemoryStore.this.tables.entrySet()) {
                tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Object object : managed) {
                InMemoryModel model = InMemoryModel.of(object.getClass());
                Object[] state = new Object[model.props.size()];
                for (int i = 0; i < state.length; i++) {
                    InMemoryModel.Prop prop = model.props.get(i);
                    Object value = prop.get(object);
                    state[i] = prop.kind == InMemoryModel.Kind.LIST && value != null
                            ? new ListState((RealmList<Object>) value) : value;
                }
                values.put(object, state);
            }
        }

        void restore() {
            synchronized (OWNERS) {
                for (Object object : managed) {
                    own(object, null);
                }
                for (Object object : values.keySet()) {
                    own(object, InMemoryStore.this);
                }
            }
            managed.clear();
            managed.addAll(values.keySet());
            InMemoryStore.this.tables.clear();
            InMemoryStore.this.tables.putAll(tables);
            keys.clear();
            for (Map.Entry<Object, Object[]> entry : values.entrySet()) {
                Object object = entry.getKey();
                InMemoryModel model = InMemoryModel.of(object.getClass());
                Object[] state = entry.getValue();
                for (int i = 0; i < state.length; i++) {
                    InMemoryModel.Prop prop = model.props.get(i);
                    if (state[i] instanceof ListState) {
                        ListState listState = (ListState) state[i];
                        listState.list.setElements(java.util.Arrays.asList(listState.elements));
                        prop.set(object, listState.list);
                    } else {
                        prop.set(object, state[i]);
                    }
                }
                if (!model.embedded && model.primaryKey != null) {
                    keyIndex(model.type).put(InMemoryModel.keyOf(model.primaryKey.get(object)), object);
                }
            }
        }
    }

    /** What one commit did. */
    static final class Changes {
        final Map<Object, List<String>> changed = new IdentityHashMap<>();
        final Set<Object> deleted = identitySet();
        final Set<Object> inserted = identitySet();

        /** Own changed fields plus link fields whose targets changed, NOTIFY_DEPTH links deep. */
        List<String> changedFields(Object object) {
            List<String> fields = new ArrayList<>();
            List<String> own = changed.get(object);
            if (own != null) {
                fields.addAll(own);
            }
            InMemoryModel model = InMemoryModel.of(object.getClass());
            for (InMemoryModel.Prop prop : model.props) {
                if (prop.kind != InMemoryModel.Kind.VALUE && !fields.contains(prop.name)
                        && linkedChanged(prop.get(object), NOTIFY_DEPTH, identitySet())) {
                    fields.add(prop.name);
                }
            }
            return fields;
        }

        boolean affects(Object object) {
            return changed.containsKey(object) || deleted.contains(object)
                    || !changedFields(object).isEmpty();
        }

        private boolean linkedChanged(Object value, int depth, Set<Object> seen) {
            if (depth == 0 || value == null) {
                return false;
            }
            if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    if (linkedChanged(element, depth, seen)) {
                        return true;
                    }
                }
                return false;
            }
            if (!InMemoryModel.isModel(value) || !seen.add(value)) {
                return false;
            }
            if (changed.containsKey(value) || deleted.contains(value)) {
                return true;
            }
            for (InMemoryModel.Prop prop : InMemoryModel.of(value.getClass()).props) {
                if (prop.kind != InMemoryModel.Kind.VALUE && linkedChanged(prop.get(value), depth - 1, seen)) {
                    return true;
                }
            }
            return false;
        }
    }

    private Changes diff(Snapshot snapshot) {
        Changes changes = new Changes();
        for (Map.Entry<Object, Object[]> entry : snapshot.values.entrySet()) {
            Object object = entry.getKey();
            if (!managed.contains(object)) {
                changes.deleted.add(object);
                continue;
            }
            InMemoryModel model = InMemoryModel.of(object.getClass());
            Object[] before = entry.getValue();
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < before.length; i++) {
                InMemoryModel.Prop prop = model.props.get(i);
                if (!sameValue(before[i], prop.get(object))) {
                    fields.add(prop.name);
                }
            }
            if (!fields.isEmpty()) {
                changes.changed.put(object, fields);
            }
        }
        for (Object object : managed) {
            if (!snapshot.values.containsKey(object)) {
                changes.inserted.add(object);
            }
        }
        return changes;
    }

    private static boolean sameValue(Object before, Object now) {
        if (before instanceof ListState) {
            ListState state = (ListState) before;
            if (state.list != now) {
                return false;
            }
            Object[] elements = state.list.toArray();
            if (elements.length != state.elements.length) {
                return false;
            }
            for (int i = 0; i < elements.length; i++) {
                if (!sameElement(elements[i], state.elements[i])) {
                    return false;
                }
            }
            return true;
        }
        return sameElement(before, now);
    }

    private static boolean sameElement(Object a, Object b) {
        if (InMemoryModel.isModel(a) || InMemoryModel.isModel(b)) {
            return a == b;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    // ---- listeners ----------------------------------------------------------------------------

    /**
     * A listener with the thread it was added on. After a commit it runs at once when that thread
     * committed (or has no Looper), else it is posted to that thread's Looper.
     */
    static final class Registration {
        final Object target;
        final Object listener;
        final Thread thread = Thread.currentThread();
        final Looper looper = Looper.myLooper();
        /** For results: the objects seen at the last notification, to tell whether they changed. */
        List<Object> lastSeen;
        volatile boolean removed;

        Registration(Object target, Object listener) {
            this.target = target;
            this.listener = listener;
        }
    }

    void addListener(Object target, Object listener) {
        Registration registration = new Registration(target, listener);
        if (target instanceof RealmResults) {
            registration.lastSeen = new ArrayList<>((RealmResults<?>) target);
        }
        registrations.add(registration);
    }

    /** Removes the target's registrations of that listener, or all of them when listener is null. */
    void removeListeners(Object target, Object listener) {
        for (Registration registration : registrations) {
            if (registration.target == target && (listener == null || registration.listener == listener)) {
                registration.removed = true;
                registrations.remove(registration);
            }
        }
    }

    /** Drops the listeners of a closed Realm instance and of the results it made. */
    void removeListenersOf(Realm realm) {
        for (Registration registration : registrations) {
            Object target = registration.target;
            if (target == realm || target instanceof RealmResults && ((RealmResults<?>) target).realm == realm) {
                registration.removed = true;
                registrations.remove(registration);
            }
        }
    }

    private void notifyListeners(Changes changes) {
        for (Registration registration : registrations) {
            Runnable action = actionFor(registration, changes);
            if (action == null) {
                continue;
            }
            // A listener added on a thread without a Looper is run on the committing thread. Realm
            // refuses to add change listeners on such a thread and throws IllegalStateException.
            if (registration.thread == Thread.currentThread() || registration.looper == null) {
                action.run();
            } else {
                new Handler(registration.looper).post(() -> {
                    if (!registration.removed) {
                        action.run();
                    }
                });
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Runnable actionFor(Registration registration, Changes changes) {
        Object target = registration.target;
        Object listener = registration.listener;
        if (target instanceof Realm) {
            Realm realm = (Realm) target;
            return () -> {
                if (!realm.isClosed()) {
                    ((RealmChangeListener) listener).onChange(realm);
                }
            };
        }
        if (target instanceof RealmResults) {
            RealmResults<?> results = (RealmResults<?>) target;
            return () -> {
                if (!results.isValid()) {
                    return;
                }
                List<Object> now = new ArrayList<>(results);
                boolean fire = !sameObjects(registration.lastSeen, now);
                for (int i = 0; !fire && i < now.size(); i++) {
                    fire = InMemoryModel.isModel(now.get(i)) && changes.affects(now.get(i));
                }
                registration.lastSeen = now;
                if (fire) {
                    ((RealmChangeListener) listener).onChange(results);
                }
            };
        }
        boolean deleted = changes.deleted.contains(target);
        List<String> fields = deleted ? Collections.emptyList() : changes.changedFields(target);
        if (!deleted && fields.isEmpty()) {
            return null;
        }
        if (deleted) {
            removeListeners(target, null);
        }
        ObjectChangeSet changeSet = new ChangeSet(deleted, fields);
        return () -> {
            if (listener instanceof RealmObjectChangeListener) {
                ((RealmObjectChangeListener) listener).onChange((RealmModel) target, changeSet);
            } else {
                ((RealmChangeListener) listener).onChange(target);
            }
        };
    }

    private static boolean sameObjects(List<Object> a, List<Object> b) {
        if (a == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!sameElement(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static final class ChangeSet implements ObjectChangeSet {
        private final boolean deleted;
        private final List<String> fields;

        ChangeSet(boolean deleted, List<String> fields) {
            this.deleted = deleted;
            this.fields = fields;
        }

        @Override
        public boolean isDeleted() {
            return deleted;
        }

        @Override
        public String[] getChangedFields() {
            return fields.toArray(new String[0]);
        }

        @Override
        public boolean isFieldChanged(String fieldName) {
            return fields.contains(fieldName);
        }
    }

    // ---- values -------------------------------------------------------------------------------

    /** A number or other value converted to a field's type (migrations set long on int fields). */
    static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == short.class || type == Short.class) {
            return number.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        if (type == Date.class) {
            return new Date(number.longValue());
        }
        return value;
    }
}
