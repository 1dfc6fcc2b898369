// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree to read and write.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(String[] path) {
        super(path, null, 0);
    }

    /** The path may hold several keys separated by '/'. */
    public DatabaseReference child(String childPath) {
        List<String> keys = new ArrayList<>(Arrays.asList(path));
        for (String key : childPath.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return new DatabaseReference(keys.toArray(new String[0]));
    }

    /** Stores a copy of the value (an object's getter properties). */
    public void setValue(Object value) {
        FirebaseDatabase.getInstance().find(path, true).set(value);
    }

    public void setPriority(Object priority) {
        FirebaseDatabase.getInstance().find(path, true).priority = priority;
    }
}
