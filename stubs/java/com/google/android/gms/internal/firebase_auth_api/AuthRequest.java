/*
 * Stand-in for Firebase Auth's API request: the app, the user and the callback it is set up
 * with; run applies it to the accounts.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.FirebaseApp;

public abstract class AuthRequest {
    public Callback callback;
    FirebaseUser user;

    public void setApp(FirebaseApp app) {
    }

    public void setUser(FirebaseUser user) {
        this.user = user;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Applies the request; an exception fails it. */
    abstract void run(FirebaseAuth auth, java.util.Map<String, String> accounts) throws Exception;

    public interface Callback {
        void onSuccess(FirebaseUser user);
    }
}
