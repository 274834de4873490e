/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth from com.google.firebase:firebase-auth, which
 * no registry reachable here serves. Firebase sign-in is not rebuilt: this keeps no user, and only
 * the members the app calls exist, so the app's code runs. A stand-in by design, not a defect.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    // No Firebase user is ever signed in here, so there is nothing to sign out.
    public void signOut() {
    }
}
