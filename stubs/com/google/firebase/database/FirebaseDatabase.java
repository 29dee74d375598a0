// Stand-in for the Realtime Database's FirebaseDatabase: one in-memory JSON tree per process that
// never reaches a server. Writes apply at once; listeners get the current data when registered
// and again after every change at, above or below their location. All listener callbacks are
// posted to the main Looper (android.os.Handler), never called synchronously.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.internal.BeanMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final BeanMapper mapper = new BeanMapper(PropertyName.class, null, null, null, null);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // This stub does not check the path for the characters '.', '#', '$', '[' or ']', unlike
        // the Realtime Database, which throws a DatabaseException for such a path.
        return new DatabaseReference(this, Paths.normalize(path));
    }

    // Tree access, called by DatabaseReference and Query.

    synchronized void set(String path, Object value) {
        root = Paths.put(root, Paths.segments(path), 0, normalize(mapper.toPlain(value)));
        dispatchChanges();
    }

    synchronized void update(String path, Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String childPath = Paths.child(path, entry.getKey());
            root = Paths.put(root, Paths.segments(childPath), 0, normalize(mapper.toPlain(entry.getValue())));
        }
        dispatchChanges();
    }

    synchronized void addRegistration(Registration registration) {
        registration.deliver(registration.query.view(Paths.get(root, registration.query.path)), mainHandler);
        if (!registration.once) {
            registrations.add(registration);
        }
    }

    synchronized void removeRegistrations(Query query, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener() == listener && registration.query.path.equals(query.path)
                    && (query.isDefault() || registration.query.sameSpec(query))) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private void dispatchChanges() {
        for (Registration registration : registrations) {
            registration.deliver(registration.query.view(Paths.get(root, registration.query.path)), mainHandler);
        }
    }

    /**
     * Stored form: maps without null or empty children, lists as index-keyed maps, whole doubles
     * as longs. Empty maps and lists become null (nothing stored).
     */
    private static Object normalize(Object value) {
        if (value instanceof Map || value instanceof Collection) {
            Map<String, Object> out = new LinkedHashMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object child = normalize(entry.getValue());
                    if (child != null) out.put((String) entry.getKey(), child);
                }
            } else {
                int index = 0;
                for (Object element : (Collection<?>) value) {
                    Object child = normalize(element);
                    if (child != null) out.put(String.valueOf(index), child);
                    index++;
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Double) {
            double number = (Double) value;
            if (number == Math.rint(number) && !Double.isInfinite(number) && Math.abs(number) < 9.007199254740992E15) {
                return (long) number;
            }
        }
        return value;
    }

    /** One listener on one query. view is the last data it was given. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;
        private boolean delivered;
        private Object lastView;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }

        void deliver(Object view, Handler handler) {
            Object previous = lastView;
            boolean first = !delivered;
            delivered = true;
            lastView = view;
            DatabaseReference ref = query.getRef();
            if (valueListener != null) {
                if (first || !Objects.equals(previous, view)) {
                    // Only onDataChange is ever posted, and onCancelled is never called in this
                    // stub, unlike the Realtime Database, which calls onCancelled when it refuses
                    // a listener, for example under its security rules.
                    DataSnapshot snapshot = new DataSnapshot(ref, view);
                    post(handler, () -> valueListener.onDataChange(snapshot));
                }
                return;
            }
            Map<String, Object> before = children(previous);
            Map<String, Object> after = children(view);
            for (Map.Entry<String, Object> entry : before.entrySet()) {
                if (!after.containsKey(entry.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                    post(handler, () -> childListener.onChildRemoved(snapshot));
                }
            }
            List<String> beforeKeys = new ArrayList<>(before.keySet());
            String previousKey = null;
            for (Map.Entry<String, Object> entry : after.entrySet()) {
                String key = entry.getKey();
                String previousName = previousKey;
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), entry.getValue());
                if (!before.containsKey(key)) {
                    post(handler, () -> childListener.onChildAdded(snapshot, previousName));
                } else if (!Objects.equals(before.get(key), entry.getValue())) {
                    int index = beforeKeys.indexOf(key);
                    String oldPrevious = index > 0 ? beforeKeys.get(index - 1) : null;
                    if (!Objects.equals(oldPrevious, previousName)) {
                        post(handler, () -> childListener.onChildMoved(snapshot, previousName));
                    }
                    post(handler, () -> childListener.onChildChanged(snapshot, previousName));
                }
                previousKey = key;
            }
        }

        private void post(Handler handler, Runnable callback) {
            handler.post(() -> {
                if (active || once) {
                    callback.run();
                }
            });
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> children(Object view) {
            return view instanceof Map ? (Map<String, Object>) view : new LinkedHashMap<>();
        }
    }
}
