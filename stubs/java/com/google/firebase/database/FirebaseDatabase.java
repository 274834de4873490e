/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase from
 * com.google.firebase:firebase-database, which no registry reachable here serves. The database
 * service is not rebuilt: the app only obtains the instance (Dagger provider) and never reads or
 * writes through it. A stand-in by design, not a defect.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }
}
