/*
 * Stand-in for Firebase Auth's API request under its obfuscated name: e sets the app, f the
 * user, d (and the field f) the callback; run applies it to the accounts.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.FirebaseApp;

public abstract class s_2 {
    public Callback f;
    FirebaseUser user;

    public void e(FirebaseApp app) {
    }

    public void f(FirebaseUser user) {
        this.user = user;
    }

    public void d(Callback callback) {
        this.f = callback;
    }

    /** Applies the request; an exception fails it. */
    abstract void run(FirebaseAuth auth, java.util.Map<String, String> accounts) throws Exception;

    public interface Callback {
        void onSuccess(FirebaseUser user);
    }
}
