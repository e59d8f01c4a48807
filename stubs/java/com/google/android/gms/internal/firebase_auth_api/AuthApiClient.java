/*
 * Stand-in for Firebase Auth's API client: execute runs a request against
 * the accounts and tells its callback on success.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.CompletedTask;

public final class AuthApiClient {
    private final FirebaseAuth auth;

    public AuthApiClient(FirebaseAuth auth) {
        this.auth = auth;
    }

    public CompletedTask execute(AuthRequest request) {
        try {
            // Runs at once on the caller's thread, while the real client sends requests to the
            // server.
            request.run(auth, auth.getAccounts());
        } catch (Exception e) {
            return CompletedTask.done(e);
        }
        if (request.callback != null) {
            request.callback.onSuccess(request.user);
        }
        return CompletedTask.done(null);
    }
}
