// Stand-in for Firebase Realtime Database's DatabaseError: why a read was cancelled (never happens with the in-memory tree).
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
