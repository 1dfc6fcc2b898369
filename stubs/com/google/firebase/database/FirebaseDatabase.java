// Stand-in for Firebase Realtime Database: a game's server, here one tree kept in memory for the process.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Node root = new Node();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    /**
     * The node at the path. With create, missing nodes are made and values on the way give way to
     * branches; without it, a missing node gives null.
     */
    Node find(String[] path, boolean create) {
        Node node = root;
        for (String key : path) {
            if (create) node.value = null;
            Node child = node.children.get(key);
            if (child == null) {
                if (!create) return null;
                child = new Node();
                node.children.put(key, child);
            }
            node = child;
        }
        return node;
    }
}
