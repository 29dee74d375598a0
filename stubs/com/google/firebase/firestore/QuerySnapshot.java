// Stand-in for Firestore's QuerySnapshot: a query result and its changes since the previous one.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Iterable and without toObjects, unlike Firestore's QuerySnapshot.
 */
public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.documents = documents;
        this.documentChanges = documentChanges;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return new ArrayList<>(documentChanges);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }
}
