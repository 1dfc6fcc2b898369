// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a location when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Node node;

    DataSnapshot(Node node) {
        this.node = node;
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
            list.add(new DataSnapshot(entry.getValue()));
        }
        return list;
    }
}
