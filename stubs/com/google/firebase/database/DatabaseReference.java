/*
 * Part of the in-memory Realtime Database replacement (see FirebaseDatabase): a path in the tree.
 * setValue stores an object's non-null getter values, keyed by getter name less "get", decapitalized.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        Map<String, Object> node = database.root;
        String[] keys = path.substring(1).split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new TreeMap<String, Object>());
        }
        Map<String, Object> fields = new TreeMap<>();
        // Only getters are read in this stub, and a String or a number is not stored as itself,
        // unlike Firebase, which also reads public fields and stores plain values directly.
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && getter.getParameterCount() == 0 && getter.getDeclaringClass() != Object.class) {
                try {
                    Object field = getter.invoke(value);
                    if (field != null) {
                        fields.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), field);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Can't read " + name, e);
                }
            }
        }
        node.put(keys[keys.length - 1], fields);
        // Listeners on this path or above it see the change.
        database.listeners.forEach((listener, watched) -> {
            if ((path + "/").startsWith(watched.path + "/")) {
                listener.onDataChange(watched.snapshot());
            }
        });
        return Tasks.forResult(null);
    }

    /** Delivers the value now, then again on every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        // The listener is called at once, on the caller's thread, in this stub, unlike Firebase,
        // which calls back later on the main thread.
        listener.onDataChange(snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    private DataSnapshot snapshot() {
        Object node = database.root;
        for (String key : path.substring(1).split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }
}
