// Stand-in for Firestore's DocumentSnapshot: an immutable copy of one document (or its absence).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    /** Stored data; the store replaces documents on write and never changes this map. */
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) Values.copy(data);
    }

    /** The value at a dotted field path, or null. */
    public Object get(String field) {
        if (data == null) {
            return null;
        }
        Object value = Values.get(data, field);
        return value == Values.MISSING ? null : Values.copy(value);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    /** Maps the document onto a new valueType object; null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : reference.firestore.mapper.toClass(Values.copy(data), valueType, getId());
    }
}
