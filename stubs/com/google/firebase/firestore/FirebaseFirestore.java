// Stand-in for Cloud Firestore's FirebaseFirestore: one in-memory document store per process that
// never reaches a server. Writes apply at once and their Tasks are already complete; queries
// really filter, order and limit. Snapshot listeners get the current result when registered and
// a snapshot with DocumentChanges after every write that changes their result. Listener
// callbacks are posted to the main Looper (android.os.Handler), never called synchronously; a
// listener registered with an Executor is handed to that Executor from there.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.internal.BeanMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final BeanMapper mapper = new BeanMapper(PropertyName.class, Exclude.class, DocumentId.class, FieldValue.class,
            ServerTimestamp.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** Logging has no effect in the stand-in. */
    public static void setLoggingEnabled(boolean loggingEnabled) {
    }

    public CollectionReference collection(String collectionPath) {
        // This stub does not count the path's segments, unlike Firestore, which throws
        // IllegalArgumentException for a collection path with an even number of segments. Empty
        // segments from repeated slashes are dropped rather than rejected.
        return new CollectionReference(this, normalize(collectionPath));
    }

    /** "/a//b/" -> "a/b". */
    static String normalize(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return String.join("/", segments);
    }

    // Store access, called by DocumentReference and Query.

    synchronized Map<String, Object> read(String documentPath) {
        return documents.get(documentPath);
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String documentPath, Object data, boolean merge) {
        Object plain = mapper.toPlain(data);
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("Invalid document data: " + data);
        }
        documents.put(documentPath, (Map<String, Object>) Values.write(documents.get(documentPath), plain, merge));
        dispatchChanges();
    }

    @SuppressWarnings("unchecked")
    synchronized Task<Void> update(String documentPath, Map<String, Object> updates) {
        Map<String, Object> existing = documents.get(documentPath);
        if (existing == null) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "No document to update: " + documentPath, FirebaseFirestoreException.Code.NOT_FOUND));
        }
        documents.put(documentPath, Values.update(existing, (Map<String, Object>) mapper.toPlain(updates)));
        dispatchChanges();
        return Tasks.forResult(null);
    }

    synchronized void delete(String documentPath) {
        documents.remove(documentPath);
        dispatchChanges();
    }

    /** Documents directly in the collection, keyed by id. */
    synchronized Map<String, Map<String, Object>> collectionDocuments(String collectionPath) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                out.put(path.substring(prefix.length()), entry.getValue());
            }
        }
        return out;
    }

    synchronized ListenerRegistration listen(Registration registration) {
        registration.deliver(mainHandler);
        registrations.add(registration);
        return () -> {
            synchronized (FirebaseFirestore.this) {
                registration.active = false;
                registrations.remove(registration);
            }
        };
    }

    private void dispatchChanges() {
        for (Registration registration : registrations) {
            registration.deliver(mainHandler);
        }
    }

    /** A snapshot listener on a document (query == null) or on a query. */
    static final class Registration {
        final DocumentReference document;
        final Query query;
        final Executor executor;
        final EventListener<?> listener;
        volatile boolean active = true;
        private boolean delivered;
        private Map<String, Object> lastDocument;
        private List<DocumentSnapshot> lastResult;

        Registration(DocumentReference document, Query query, Executor executor, EventListener<?> listener) {
            this.document = document;
            this.query = query;
            this.executor = executor;
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        void deliver(Handler handler) {
            boolean first = !delivered;
            delivered = true;
            Object snapshot;
            if (query == null) {
                Map<String, Object> data = document.firestore.read(document.path);
                if (!first && Objects.equals(data, lastDocument)) {
                    return;
                }
                lastDocument = data;
                snapshot = new DocumentSnapshot(document, data);
            } else {
                List<DocumentSnapshot> result = query.evaluate();
                List<DocumentChange> changes = changes(lastResult == null ? new ArrayList<>() : lastResult, result);
                if (!first && changes.isEmpty()) {
                    return;
                }
                lastResult = result;
                snapshot = new QuerySnapshot(result, changes);
            }
            EventListener<Object> target = (EventListener<Object>) listener;
            handler.post(() -> {
                Runnable call = () -> {
                    if (active) {
                        // The error argument is always null in this stub, unlike Firestore, which
                        // passes a FirebaseFirestoreException (for example PERMISSION_DENIED) when
                        // it refuses a listener and then stops sending it snapshots.
                        target.onEvent(snapshot, null);
                    }
                };
                if (executor != null) {
                    executor.execute(call);
                } else {
                    call.run();
                }
            });
        }

        /** Removals first, then additions and modifications in result order. */
        private static List<DocumentChange> changes(List<DocumentSnapshot> before, List<DocumentSnapshot> after) {
            Map<String, DocumentSnapshot> beforeById = new LinkedHashMap<>();
            for (DocumentSnapshot snapshot : before) beforeById.put(snapshot.getId(), snapshot);
            Map<String, DocumentSnapshot> afterById = new LinkedHashMap<>();
            for (DocumentSnapshot snapshot : after) afterById.put(snapshot.getId(), snapshot);
            // These DocumentChange objects carry only a type and a document, unlike Firestore's,
            // which also give the old and new index of the document in the result.
            List<DocumentChange> changes = new ArrayList<>();
            for (DocumentSnapshot snapshot : before) {
                if (!afterById.containsKey(snapshot.getId())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, (QueryDocumentSnapshot) snapshot));
                }
            }
            for (DocumentSnapshot snapshot : after) {
                DocumentSnapshot old = beforeById.get(snapshot.getId());
                if (old == null) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, (QueryDocumentSnapshot) snapshot));
                } else if (!old.data.equals(snapshot.data)) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, (QueryDocumentSnapshot) snapshot));
                }
            }
            return changes;
        }
    }
}
