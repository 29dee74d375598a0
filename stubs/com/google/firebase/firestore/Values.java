// Part of the Firestore stand-in (not a Firebase API): Firestore's value ordering and equality,
// dotted field paths, and how set/update/merge and FieldValue markers change stored data.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Values {

    private Values() {
    }

    /** null < booleans < numbers < dates < strings < arrays < maps. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (isIntegral(a) && isIntegral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                // Double.compare puts NaN above every number, whereas Firestore orders NaN below
                // all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                List<Object> la = (List<Object>) a;
                List<Object> lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 6: {
                Map<String, Object> ma = (Map<String, Object>) a;
                Map<String, Object> mb = (Map<String, Object>) b;
                List<String> ka = new ArrayList<>(new TreeSet<>(ma.keySet()));
                List<String> kb = new ArrayList<>(new TreeSet<>(mb.keySet()));
                for (int i = 0; i < Math.min(ka.size(), kb.size()); i++) {
                    int c = ka.get(i).compareTo(kb.get(i));
                    if (c == 0) c = compare(ma.get(ka.get(i)), mb.get(kb.get(i)));
                    if (c != 0) return c;
                }
                return Integer.compare(ka.size(), kb.size());
            }
            default:
                return 0;
        }
    }

    static boolean sameType(Object a, Object b) {
        return rank(a) == rank(b);
    }

    static boolean equal(Object a, Object b) {
        return sameType(a, b) && compare(a, b) == 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        if (value instanceof Map) return 6;
        // Anything else, a Timestamp included, ranks 7 and compares equal to every other such
        // value, whereas Firestore orders timestamps and Dates together by time, between numbers
        // and strings.
        return 7;
    }

    private static boolean isIntegral(Object value) {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }

    /** The value at a dotted path, or MISSING. */
    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> data, String fieldPath) {
        Object node = data;
        for (String segment : fieldPath.split("\\.")) {
            if (!(node instanceof Map) || !((Map<String, Object>) node).containsKey(segment)) return MISSING;
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    static final Object MISSING = new Object();

    /** update(): each key is a dotted path that replaces (or, with a marker, edits) one field. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> update(Map<String, Object> data, Map<String, Object> updates) {
        Map<String, Object> out = (Map<String, Object>) copy(data);
        for (Map.Entry<String, Object> entry : updates.entrySet()) {
            String[] segments = entry.getKey().split("\\.");
            Map<String, Object> node = out;
            for (int i = 0; i < segments.length - 1; i++) {
                Object child = node.get(segments[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(segments[i], child);
                }
                node = (Map<String, Object>) child;
            }
            String last = segments[segments.length - 1];
            node.put(last, write(node.get(last), entry.getValue(), false));
        }
        return out;
    }

    /**
     * The value stored when incoming is written over existing: markers edit the existing array,
     * with merge nested maps are merged field by field, otherwise incoming replaces existing.
     */
    @SuppressWarnings("unchecked")
    static Object write(Object existing, Object incoming, boolean merge) {
        if (incoming instanceof FieldValue) {
            FieldValue marker = (FieldValue) incoming;
            List<Object> out = existing instanceof List ? new ArrayList<>((List<Object>) existing) : new ArrayList<>();
            for (Object element : marker.elements) {
                Object plain = element instanceof Integer ? Long.valueOf((Integer) element) : element;
                if (marker.union) {
                    if (!contains(out, plain)) out.add(plain);
                } else {
                    out.removeIf(present -> equal(present, plain));
                }
            }
            return out;
        }
        if (incoming instanceof Map) {
            Map<String, Object> base = merge && existing instanceof Map
                    ? (Map<String, Object>) copy(existing) : new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) incoming).entrySet()) {
                base.put(entry.getKey(), write(base.get(entry.getKey()), entry.getValue(), merge));
            }
            return base;
        }
        if (incoming instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object element : (List<Object>) incoming) out.add(write(null, element, false));
            return out;
        }
        return incoming;
    }

    static boolean contains(List<Object> list, Object value) {
        for (Object element : list) {
            if (equal(element, value)) return true;
        }
        return false;
    }

    /** Deep copy of maps and lists. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                out.put(entry.getKey(), copy(entry.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object element : (List<Object>) value) out.add(copy(element));
            return out;
        }
        return value;
    }
}
