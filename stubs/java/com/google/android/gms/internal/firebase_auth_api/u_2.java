/*
 * Stand-in for Firebase Auth's API client under its obfuscated name: a runs a request against
 * the accounts and tells its callback on success.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.CompletedTask;

public final class u_2 {
    private final FirebaseAuth auth;

    public u_2(FirebaseAuth auth) {
        this.auth = auth;
    }

    public CompletedTask a(s_2 request) {
        try {
            request.run(auth, auth.getAccounts());
        } catch (Exception e) {
            return CompletedTask.done(e);
        }
        if (request.f != null) {
            request.f.onSuccess(request.user);
        }
        return CompletedTask.done(null);
    }
}
