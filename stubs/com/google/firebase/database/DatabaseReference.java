// Stand-in for Firebase Realtime Database: a path into FirebaseDatabase's in-memory tree. Writes
// apply at once; reads are delivered on the main thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCount;
    private final FirebaseDatabase db;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        // Accepts any characters, while Firebase throws on keys containing . # $ [ or ].
        for (String p : path.split("/")) if (!p.isEmpty()) parts.add(p);
        return parts;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(split(pathString));
        return new DatabaseReference(db, p);
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            // Push keys here are "-" plus 13 millisecond digits and a 4-digit same-millisecond
            // counter, not Firebase's 20-character push IDs.
            return child(String.format("-%013d%04d", now, pushCount));
        }
    }

    public Task<Void> setValue(Object value) {
        synchronized (db) {
            if (path.isEmpty()) {
                db.root.clear();
                if (value instanceof Map) db.root.putAll(copy((Map<?, ?>) value));
            } else {
                // The maps from the root down to the parent of the written node
                List<TreeMap<String, Object>> chain = new ArrayList<>();
                chain.add(db.root);
                for (String key : path.subList(0, path.size() - 1)) {
                    Object next = chain.get(chain.size() - 1).get(key);
                    if (!(next instanceof TreeMap)) {
                        next = new TreeMap<String, Object>();
                        chain.get(chain.size() - 1).put(key, next);
                    }
                    chain.add(cast(next));
                }
                Object stored = normalize(value);
                if (stored == null) chain.get(chain.size() - 1).remove(getKey());
                else chain.get(chain.size() - 1).put(getKey(), stored);
                // The database holds no empty nodes: drop the maps a removal left empty
                for (int i = chain.size() - 1; i > 0 && chain.get(i).isEmpty(); i--) {
                    chain.get(i - 1).remove(path.get(i - 1));
                }
            }
        }
        // Completes at once, whereas Firebase completes the task when the server confirms the
        // write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (db) {
            value = normalize(find());
        }
        DataSnapshot snapshot = new DataSnapshot(getKey(), value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object find() {
        Object node = db.root;
        for (String key : path) {
            if (!(node instanceof TreeMap)) return null;
            node = cast(node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> cast(Object o) {
        return (TreeMap<String, Object>) o;
    }

    private static TreeMap<String, Object> copy(Map<?, ?> map) {
        TreeMap<String, Object> out = new TreeMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object v = normalize(e.getValue());
            // Non-String keys are turned into strings, where Firebase throws for them.
            if (v != null) out.put(String.valueOf(e.getKey()), v);
        }
        return out.isEmpty() ? null : out;
    }

    /** Deep copy; numbers are kept as the database keeps them, as Long or Double. */
    static Object normalize(Object value) {
        if (value instanceof Map) return copy((Map<?, ?>) value);
        if (value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        // Object[] is accepted here; Firebase rejects arrays and asks for a List.
        if (value instanceof Object[]) return normalize(Arrays.asList((Object[]) value));
        if (value instanceof List) {
            TreeMap<String, Object> out = new TreeMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) out.put(String.valueOf(i), list.get(i));
            return copy(out);
        }
        return value;
    }
}
