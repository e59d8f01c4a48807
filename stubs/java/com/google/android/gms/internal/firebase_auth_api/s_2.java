/*
 * Stand-in for Firebase Auth's API request under its obfuscated name: e sets the app, f the
 * user, d (and the field f) the callback; run applies it to the accounts.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import appcore.AppContextHolder;
import o7.i_2;

public abstract class s_2 {
    public Callback f;
    i_2 user;

    public void e(AppContextHolder app) {
    }

    public void f(i_2 user) {
        this.user = user;
    }

    public void d(Callback callback) {
        this.f = callback;
    }

    /** Applies the request; an exception fails it. */
    abstract void run(FirebaseAuth auth, java.util.Map<String, String> accounts) throws Exception;

    public interface Callback {
        void onSuccess(i_2 user);
    }
}
