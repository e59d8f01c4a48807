/*
 * Stand-in for Firebase Auth's update callback: after the e-mail or
 * password of the signed-in user changed.
 */
package com.google.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.internal.firebase_auth_api.AuthRequest;

public final class UpdateUserCallback implements AuthRequest.Callback {
    private final FirebaseAuth auth;

    public UpdateUserCallback(FirebaseAuth auth, int kind) {
        this.auth = auth;
    }

    @Override
    public void onSuccess(FirebaseUser user) {
        auth.currentUser = user;
    }
}
