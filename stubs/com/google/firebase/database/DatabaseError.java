// Stand-in for Firebase Realtime Database: a failed read (the in-memory tree never fails one).
package com.google.firebase.database;

public class DatabaseError {
}
