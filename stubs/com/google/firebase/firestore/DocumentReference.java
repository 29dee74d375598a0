// Stand-in for Firestore's DocumentReference: a document of the in-memory store. Writes apply at
// once and their Tasks are already complete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.Executor;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + FirebaseFirestore.normalize(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    public Task<Void> set(Object data) {
        firestore.set(path, data, false);
        return Tasks.forResult(null);
    }

    /**
     * The options argument is ignored and every field of data is merged, unlike Firestore, where
     * SetOptions.mergeFields restricts the merge to the named fields only.
     */
    public Task<Void> set(Object data, SetOptions options) {
        firestore.set(path, data, true);
        return Tasks.forResult(null);
    }

    /** Keys are dotted field paths; fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.update(path, data);
    }

    public Task<Void> delete() {
        firestore.delete(path);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.Registration(this, null, null, listener));
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<DocumentSnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.Registration(this, null, executor, listener));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && path.equals(((DocumentReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
