// Stand-in for Firestore's Query: filters, orderings and a limit over one collection of the
// in-memory store, evaluated with Firestore's rules (typed comparisons, documents lacking an
// ordered field left out, ties broken by document id).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    private enum Operator {
        EQUAL, GREATER_THAN, LESS_THAN, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY
    }

    private static final class Filter {
        final String field;
        final Operator operator;
        final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final Long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>(), null);
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<Order> orders, Long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Operator.EQUAL, value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, Operator.GREATER_THAN, value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, Operator.LESS_THAN, value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, Operator.ARRAY_CONTAINS, value);
    }

    /**
     * Accepts any list, even an empty one, unlike Firestore, which throws IllegalArgumentException
     * when the list for array-contains-any is empty.
     */
    public Query whereArrayContainsAny(String field, List<? extends Object> values) {
        return where(field, Operator.ARRAY_CONTAINS_ANY, values);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(field, direction));
        return new Query(firestore, path, filters, newOrders, limit);
    }

    /**
     * Takes any number, unlike Firestore, which throws IllegalArgumentException when the limit is
     * not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, path, filters, orders, limit);
    }

    /**
     * Evaluates the query at once on the calling thread and returns an already completed Task,
     * unlike Firestore, whose get() completes later after reading the cache or the server.
     */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> result = evaluate();
        List<DocumentChange> changes = new ArrayList<>();
        for (DocumentSnapshot snapshot : result) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, (QueryDocumentSnapshot) snapshot));
        }
        return Tasks.forResult(new QuerySnapshot(result, changes));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.Registration(null, this, null, listener));
    }

    private Query where(String field, Operator operator, Object value) {
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(field, operator, firestore.mapper.toPlain(value)));
        return new Query(firestore, path, newFilters, orders, limit);
    }

    /** The current result, in query order. */
    List<DocumentSnapshot> evaluate() {
        List<Order> effectiveOrders = new ArrayList<>(orders);
        if (effectiveOrders.isEmpty()) {
            for (Filter filter : filters) {
                if (filter.operator == Operator.GREATER_THAN || filter.operator == Operator.LESS_THAN) {
                    effectiveOrders.add(new Order(filter.field, Direction.ASCENDING));
                    break;
                }
            }
        }
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.collectionDocuments(path).entrySet()) {
            Map<String, Object> data = entry.getValue();
            if (matches(data, effectiveOrders)) {
                result.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path + "/" + entry.getKey()), data));
            }
        }
        Direction lastDirection = effectiveOrders.isEmpty() ? Direction.ASCENDING
                : effectiveOrders.get(effectiveOrders.size() - 1).direction;
        Comparator<DocumentSnapshot> comparator = (a, b) -> {
            for (Order order : effectiveOrders) {
                int c = Values.compare(Values.get(a.data, order.field), Values.get(b.data, order.field));
                if (c != 0) return order.direction == Direction.ASCENDING ? c : -c;
            }
            int c = a.getId().compareTo(b.getId());
            return lastDirection == Direction.ASCENDING ? c : -c;
        };
        result.sort(comparator);
        if (limit != null && result.size() > limit) {
            return new ArrayList<>(result.subList(0, (int) (long) limit));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private boolean matches(Map<String, Object> data, List<Order> effectiveOrders) {
        for (Order order : effectiveOrders) {
            if (Values.get(data, order.field) == Values.MISSING) return false;
        }
        for (Filter filter : filters) {
            Object value = Values.get(data, filter.field);
            if (value == Values.MISSING) return false;
            switch (filter.operator) {
                case EQUAL:
                    if (!Values.equal(value, filter.value)) return false;
                    break;
                case GREATER_THAN:
                    if (!Values.sameType(value, filter.value) || Values.compare(value, filter.value) <= 0) return false;
                    break;
                case LESS_THAN:
                    if (!Values.sameType(value, filter.value) || Values.compare(value, filter.value) >= 0) return false;
                    break;
                case ARRAY_CONTAINS:
                    if (!(value instanceof List) || !Values.contains((List<Object>) value, filter.value)) return false;
                    break;
                case ARRAY_CONTAINS_ANY:
                    boolean any = false;
                    if (value instanceof List) {
                        for (Object candidate : (List<Object>) filter.value) {
                            any |= Values.contains((List<Object>) value, candidate);
                        }
                    }
                    if (!any) return false;
                    break;
            }
        }
        return true;
    }
}
