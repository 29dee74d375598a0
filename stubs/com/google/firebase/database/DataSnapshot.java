// Stand-in for the Realtime Database's DataSnapshot: an immutable copy of the data at a location,
// children in the order of the query that produced it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    /** Map, List (for index-keyed children), Long, Double, Boolean, String or null. */
    public Object getValue() {
        return toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ref.database.mapper.toClass(getValue(), valueType, null);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Paths.get(node, path));
    }

    public boolean hasChild(String path) {
        return Paths.get(node, path) != null;
    }

    /**
     * Any non-null node counts as present, so an empty Map would exist here, while the real SDK
     * treats an empty location as absent.
     */
    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** Index-keyed maps become lists when most indexes are present, as the real SDK does. */
    @SuppressWarnings("unchecked")
    private static Object toJava(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = (Map<String, Object>) node;
        int maxIndex = -1;
        boolean allIndexes = true;
        for (String key : map.keySet()) {
            if (key.matches("0|[1-9][0-9]{0,8}")) {
                maxIndex = Math.max(maxIndex, Integer.parseInt(key));
            } else {
                allIndexes = false;
                break;
            }
        }
        // An empty Map passes this test (maxIndex -1 < 0) and becomes an empty list, where the
        // real SDK gives null.
        if (allIndexes && maxIndex < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) list.add(toJava(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) out.put(entry.getKey(), toJava(entry.getValue()));
        return out;
    }
}
