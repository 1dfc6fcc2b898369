// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a location when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Node node;

    DataSnapshot(String key, Node node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node.exists();
    }

    /** A new object built from the data, or null when nothing is here. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) node.toObject(type);
    }

    /** In the query's order, or by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Node> entry : node.children.entrySet()) {
            list.add(new DataSnapshot(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}
