// Stand-in for Realm's RealmQuery: builds a predicate over the in-memory store's objects (field names
// are Java field names, dotted paths follow links and lists, a list matches when any element does),
// then runs it. Consecutive predicates are ANDed, or() makes an OR, and AND binds tighter than OR.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {

    /** One condition on an object. */
    interface Cond {
        boolean test(Object object);
    }

    /** OR of ANDs: {@code or()} starts a new AND list. */
    private static final class Group implements Cond {
        final List<List<Cond>> terms = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            terms.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object object) {
            boolean any = false;
            for (List<Cond> and : terms) {
                boolean all = true;
                for (Cond cond : and) {
                    if (!cond.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    any = true;
                    break;
                }
            }
            return any != negated;
        }

        Group copy() {
            Group copy = new Group(negated);
            copy.terms.clear();
            for (List<Cond> and : terms) {
                copy.terms.add(new ArrayList<>(and));
            }
            return copy;
        }
    }

    /** A query frozen for running again: the source, the predicate, and sort/distinct/limit in call order. */
    static final class Plan<E> {
        final Supplier<List<E>> source;
        final Cond predicate;
        final List<Op> ops;

        Plan(Supplier<List<E>> source, Cond predicate, List<Op> ops) {
            this.source = source;
            this.predicate = predicate;
            this.ops = ops;
        }

        List<E> run() {
            List<E> result = new ArrayList<>();
            for (E object : source.get()) {
                if (predicate.test(object)) {
                    result.add(object);
                }
            }
            for (Op op : ops) {
                result = op.apply(result);
            }
            return result;
        }

        Plan<E> with(Op op) {
            List<Op> more = new ArrayList<>(ops);
            more.add(op);
            return new Plan<>(source, predicate, more);
        }
    }

    interface Op {
        <T> List<T> apply(List<T> objects);
    }

    private final Realm realm;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Op> ops = new ArrayList<>();
    private boolean negateNext;

    /** A query over all stored objects of a class. */
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        realm.store.register(clazz);
        this.source = () -> realm.store.all(clazz);
        groups.push(new Group(false));
    }

    // ---- predicates ---------------------------------------------------------------------------

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        boolean insensitive = casing == Case.INSENSITIVE;
        return any(fieldName, v -> same(v, value, insensitive));
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return any(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return any(fieldName, v -> !same(v, value, false));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return any(fieldName, v -> !same(v, value, false));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return any(fieldName, v -> oneOf(v, values, false));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return any(fieldName, v -> oneOf(v, values, false));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return any(fieldName, v -> oneOf(v, values, false));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        boolean insensitive = casing == Case.INSENSITIVE;
        return any(fieldName, v -> v instanceof String && fold((String) v, insensitive).contains(fold(value, insensitive)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(object -> {
            for (Object value : terminalValues(object, fieldName)) {
                if (value == null) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(object -> {
            for (Object value : terminalValues(object, fieldName)) {
                if (value != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Matches the empty string, an empty byte array, and an empty (or missing) list. */
    public RealmQuery<E> isEmpty(String fieldName) {
        // A field of any other type simply never matches in this stub, unlike Realm, which throws
        // IllegalArgumentException when isEmpty() is used on a field that is not a string, binary
        // or list.
        return add(object -> isEmptyValue(object, fieldName));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(object -> !isEmptyValue(object, fieldName));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return any(fieldName, v -> compareTo(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return any(fieldName, v -> compareTo(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return any(fieldName, v -> compareTo(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return any(fieldName, v -> compareTo(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return any(fieldName, v -> compareTo(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return any(fieldName, v -> compareTo(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return any(fieldName, v -> compareTo(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return any(fieldName, v -> compareTo(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return any(fieldName, v -> compareTo(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return any(fieldName, v -> compareTo(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return any(fieldName, v -> compareTo(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return any(fieldName, v -> compareTo(v, value) <= 0);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, int from, int to) {
        return any(fieldName, v -> compareTo(v, from) >= 0 && compareTo(v, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return any(fieldName, v -> compareTo(v, from) >= 0 && compareTo(v, to) <= 0);
    }

    // ---- grouping -----------------------------------------------------------------------------

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup().");
        }
        Group group = groups.pop();
        groups.peek().terms.get(groups.peek().terms.size() - 1).add(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().terms.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** Negates the next predicate or group. */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    // ---- ordering -----------------------------------------------------------------------------

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        ops.add(sortOp(fieldNames, sortOrders));
        return this;
    }

    /** Keeps the first object of each distinct combination of the fields' values. */
    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        String[] fields = new String[remainingFieldNames.length + 1];
        fields[0] = fieldName;
        System.arraycopy(remainingFieldNames, 0, fields, 1, remainingFieldNames.length);
        ops.add(new Op() {
            @Override
            public <T> List<T> apply(List<T> objects) {
                Set<List<Object>> seen = new HashSet<>();
                List<T> result = new ArrayList<>();
                for (T object : objects) {
                    List<Object> key = new ArrayList<>();
                    for (String field : fields) {
                        key.add(distinctKey(single(object, field)));
                    }
                    if (seen.add(key)) {
                        result.add(object);
                    }
                }
                return result;
            }
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        ops.add(new Op() {
            @Override
            public <T> List<T> apply(List<T> objects) {
                return objects.size() <= limit ? objects : new ArrayList<>(objects.subList(0, (int) limit));
            }
        });
        return this;
    }

    // ---- running ------------------------------------------------------------------------------

    public RealmResults<E> findAll() {
        checkValid();
        return new RealmResults<>(realm, realm.store, plan());
    }

    /** The first match, or null. */
    public E findFirst() {
        checkValid();
        List<E> result = plan().run();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        checkValid();
        return plan().run().size();
    }

    /** Largest value of a numeric field over the matches (a Long for integral fields), or null when none. */
    public Number max(String fieldName) {
        // Values that are not numbers are skipped, so a non-numeric field gives null in this stub,
        // unlike Realm, which throws IllegalArgumentException for such a field.
        checkValid();
        Number best = null;
        for (E object : plan().run()) {
            Object value = single(object, fieldName);
            if (value instanceof Number && (best == null || compareTo(value, best) > 0)) {
                best = (Number) value;
            }
        }
        if (best instanceof Byte || best instanceof Short || best instanceof Integer) {
            return best.longValue();
        }
        return best;
    }

    Plan<E> plan() {
        if (groups.size() != 1) {
            throw new IllegalStateException("Missing endGroup().");
        }
        return new Plan<>(source, groups.peek().copy(), new ArrayList<>(ops));
    }

    private void checkValid() {
        realm.checkIfValid();
    }

    private RealmQuery<E> add(Cond cond) {
        Cond added = cond;
        if (negateNext) {
            negateNext = false;
            added = object -> !cond.test(object);
        }
        Group group = groups.peek();
        group.terms.get(group.terms.size() - 1).add(added);
        return this;
    }

    /** True when any value at the path (list elements count one by one) passes the test. */
    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        return add(object -> {
            for (Object value : terminalValues(object, fieldName)) {
                if (value instanceof Collection) {
                    for (Object element : (Collection<?>) value) {
                        if (test.test(element)) {
                            return true;
                        }
                    }
                } else if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    // ---- field access and comparison ----------------------------------------------------------

    /**
     * The values at a dotted path. A to-many step continues with each element; a null to-one link
     * gives a null value. The last field's value is returned as is (a list stays a list).
     */
    static List<Object> terminalValues(Object object, String path) {
        List<Object> out = new ArrayList<>(1);
        collect(object, path.split("\\."), 0, out);
        return out;
    }

    private static void collect(Object object, String[] path, int index, List<Object> out) {
        if (object == null) {
            out.add(null);
            return;
        }
        Object value = read(object, path[index]);
        if (index == path.length - 1) {
            out.add(value);
        } else if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                collect(element, path, index + 1, out);
            }
        } else {
            collect(value, path, index + 1, out);
        }
    }

    /**
     * Field names are checked only when an object is actually tested, so a misspelt field on a
     * class with no stored objects passes silently in this stub, unlike Realm, which throws
     * IllegalArgumentException as soon as the predicate is built.
     */
    private static Object read(Object object, String fieldName) {
        Field field = InMemoryModel.of(object.getClass()).field(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + object.getClass().getSimpleName() + "'.");
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value at a to-one path (the first one, for a path through a list). */
    static Object single(Object object, String path) {
        List<Object> values = terminalValues(object, path);
        return values.isEmpty() ? null : values.get(0);
    }

    private static boolean isEmptyValue(Object object, String path) {
        for (Object value : terminalValues(object, path)) {
            if (value instanceof String && ((String) value).isEmpty()
                    || value instanceof byte[] && ((byte[]) value).length == 0
                    || value instanceof Collection && ((Collection<?>) value).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    static boolean same(Object a, Object b, boolean insensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareTo(a, b) == 0;
        }
        if (a instanceof String && b instanceof String) {
            return insensitive ? ((String) a).equalsIgnoreCase((String) b) : a.equals(b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (InMemoryModel.isModel(a)) {
            return a == b;
        }
        return a.equals(b);
    }

    private static boolean oneOf(Object value, Object[] candidates, boolean insensitive) {
        for (Object candidate : candidates) {
            if (same(value, candidate, insensitive)) {
                return true;
            }
        }
        return false;
    }

    private static String fold(String value, boolean insensitive) {
        return insensitive ? value.toLowerCase(Locale.ROOT) : value;
    }

    /** Numbers by value, dates by time, strings by code point, false before true; null first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareTo(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            if (isIntegral(x) && isIntegral(y)) {
                return Long.compare(x.longValue(), y.longValue());
            }
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with "
                + b.getClass().getSimpleName() + ".");
    }

    private static boolean isIntegral(Number number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    private static Object distinctKey(Object value) {
        if (value instanceof Number) {
            Number number = (Number) value;
            return isIntegral(number) ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        }
        if (InMemoryModel.isModel(value)) {
            return new IdentityKey(value);
        }
        return value;
    }

    private static final class IdentityKey {
        final Object object;

        IdentityKey(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdentityKey && ((IdentityKey) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    static Op sortOp(String[] fieldNames, Sort[] sortOrders) {
        return new Op() {
            @Override
            public <T> List<T> apply(List<T> objects) {
                Comparator<T> comparator = (a, b) -> {
                    for (int i = 0; i < fieldNames.length; i++) {
                        int order = compareTo(single(a, fieldNames[i]), single(b, fieldNames[i]));
                        if (order != 0) {
                            return sortOrders[i] == Sort.DESCENDING ? -order : order;
                        }
                    }
                    return 0;
                };
                List<T> sorted = new ArrayList<>(objects);
                sorted.sort(comparator);
                return sorted;
            }
        };
    }
}
