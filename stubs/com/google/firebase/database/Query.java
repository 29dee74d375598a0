// Stand-in for the Realtime Database's Query: a location with an optional ordering by a child
// value and a lower bound, over the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseDatabase database;
    final String path;
    private final String orderByChild;
    private final Double startAt;

    Query(FirebaseDatabase database, String path, String orderByChild, Double startAt) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
    }

    public Query orderByChild(String childPath) {
        return new Query(database, path, Paths.normalize(childPath), startAt);
    }

    /** Keeps the children whose ordering value sorts at or after value. */
    public Query startAt(double value) {
        return new Query(database, path, orderByChild, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addRegistration(new FirebaseDatabase.Registration(this, null, listener, false));
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addRegistration(new FirebaseDatabase.Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addRegistration(new FirebaseDatabase.Registration(this, listener, null, true));
    }

    /** On a plain reference this removes the listener from every query at the location. */
    public void removeEventListener(ChildEventListener listener) {
        database.removeRegistrations(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeRegistrations(this, listener);
    }

    boolean isDefault() {
        return orderByChild == null && startAt == null;
    }

    boolean sameSpec(Query other) {
        return Objects.equals(orderByChild, other.orderByChild) && Objects.equals(startAt, other.startAt);
    }

    /** The data this query sees at node: ordered, and for a query with a spec, filtered. */
    @SuppressWarnings("unchecked")
    Object view(Object node) {
        if (isDefault() || !(node instanceof Map)) {
            return Paths.ordered(node);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        children.sort((a, b) -> {
            int byValue = Paths.compareValues(orderValue(a.getValue()), orderValue(b.getValue()));
            return byValue != 0 ? byValue : Paths.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            if (startAt == null || Paths.compareValues(orderValue(child.getValue()), startAt) >= 0) {
                out.put(child.getKey(), Paths.ordered(child.getValue()));
            }
        }
        return out.isEmpty() ? null : out;
    }

    private Object orderValue(Object child) {
        return orderByChild == null ? null : Paths.get(child, orderByChild);
    }
}
