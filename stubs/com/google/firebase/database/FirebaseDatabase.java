// Stand-in for Firebase Realtime Database (not served here): one in-memory tree shared by the
// process, holding only what the app writes.
package com.google.firebase.database;

import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final TreeMap<String, Object> root = new TreeMap<>();

    /**
     * Needs no FirebaseApp initialisation here, unlike the real client.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }
}
