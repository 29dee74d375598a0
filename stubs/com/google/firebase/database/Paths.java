// Part of the Realtime Database stand-in (not a Firebase API): path handling and the database's
// key and value ordering over the in-memory tree of Maps and leaf values.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Paths {

    private Paths() {
    }

    /** "/a//b/" -> "a/b"; the root is "". */
    static String normalize(String path) {
        return String.join("/", segments(path));
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) out.add(segment);
            }
        }
        return out;
    }

    static String child(String path, String childPath) {
        String child = normalize(childPath);
        return path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child;
    }

    @SuppressWarnings("unchecked")
    static Object get(Object node, String path) {
        for (String segment : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    /** Returns the new node after storing value (null removes) under segments[from..]. */
    @SuppressWarnings("unchecked")
    static Object put(Object node, List<String> segments, int from, Object value) {
        if (from == segments.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<>();
        String key = segments.get(from);
        Object child = put(map.get(key), segments, from + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Deep copy with every map's children in key order. */
    @SuppressWarnings("unchecked")
    static Object ordered(Object node) {
        if (!(node instanceof Map)) return node;
        List<String> keys = new ArrayList<>(((Map<String, Object>) node).keySet());
        keys.sort(KEY_ORDER);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) out.put(key, ordered(((Map<String, Object>) node).get(key)));
        return out;
    }

    /** Keys that are 32-bit integers come first, in numeric order, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    /** null < false < true < numbers < strings < objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    private static Integer asInt(String key) {
        try {
            return key.equals("-0") || key.length() > 1 && key.startsWith("0") ? null : Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
