/*
 * Part of the in-memory Realtime Database replacement (see FirebaseDatabase): the value at a path.
 * getValue fills a class with a no-argument constructor through its public fields.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        if (!(value instanceof Map) || type.isInstance(value)) {
            return type.cast(value);
        }
        Map<?, ?> fields = (Map<?, ?>) value;
        try {
            T object = type.getConstructor().newInstance();
            // Only public fields are filled in this stub, unlike Firebase, which also maps through
            // setters and getters.
            for (Field field : type.getFields()) {
                if (fields.containsKey(field.getName())) {
                    field.set(object, fields.get(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't fill " + type.getName(), e);
        }
    }
}
