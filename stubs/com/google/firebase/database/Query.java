// Stand-in for Firebase Realtime Database's Query: reads a location of the in-memory tree, optionally ordered and limited.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class Query {

    final String[] path;
    private final String orderBy;
    private final int limit;

    Query(String[] path, String orderBy, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public Query orderByChild(String property) {
        return new Query(path, property, limit);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderBy, limit);
    }

    /** Answers once, later on the main looper, with the data as it is then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot());
            }
        });
    }

    private DataSnapshot snapshot() {
        Node node = FirebaseDatabase.getInstance().find(path, false);
        Node copy = node == null ? new Node() : node.copy();
        if (orderBy != null) copy.orderByChild(orderBy);
        if (limit > 0) copy.limitToLast(limit);
        return new DataSnapshot(copy);
    }
}
