// Stand-in for Firebase Realtime Database: an immutable copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A map of the children for an inner node, the stored value for a leaf, null when absent. */
    public Object getValue() {
        // Always a Map; Firebase may return keys 0, 1, 2 as a List.
        return value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String key = null;
        for (String part : DatabaseReference.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            key = part;
        }
        return new DataSnapshot(key, node);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        // Orders "10" before "2"; Firebase orders integer keys numerically.
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }
}
