/*
 * Stand-in for FirebaseUser: its e-mail address and the Firebase app it belongs to.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public class FirebaseUser {
    final FirebaseAuth auth;
    String email;

    public FirebaseUser(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public FirebaseApp getApp() {
        return auth.app;
    }
}
