/*
 * Stand-in for Firebase Auth's delete-user request.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

public final class DeleteUserRequest extends AuthRequest {
    @Override
    void run(FirebaseAuth auth, Map<String, String> accounts) {
        // Removes only a local map entry, while Firebase deletes the account on its backend.
        accounts.remove(user.getEmail());
    }
}
