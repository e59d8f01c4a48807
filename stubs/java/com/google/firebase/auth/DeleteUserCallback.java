/*
 * Stand-in for Firebase Auth's delete callback: the deleted user is
 * signed out.
 */
package com.google.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.internal.firebase_auth_api.AuthRequest;

public final class DeleteUserCallback implements AuthRequest.Callback {
    private final FirebaseAuth auth;

    public DeleteUserCallback(FirebaseAuth auth, FirebaseUser user) {
        this.auth = auth;
    }

    @Override
    public void onSuccess(FirebaseUser user) {
        auth.signOut();
    }
}
