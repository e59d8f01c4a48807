/*
 * Stand-in for Firebase Auth's update-user request: kind 1 changes the
 * e-mail address, kind 2 the password (6 characters or more).
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Map;

public final class UpdateUserRequest extends AuthRequest {
    private final String value;
    private final int kind;

    public UpdateUserRequest(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    void run(FirebaseAuth auth, Map<String, String> accounts) throws Exception {
        String email = user.getEmail();
        // Checks use the local account map, not Firebase's backend; any kind but 1 changes the
        // password.
        if (kind == 1) {
            if (accounts.containsKey(value)) {
                throw new FirebaseAuth.FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            }
            accounts.put(value, accounts.remove(email));
            user = new FirebaseUser(auth, value);
        } else {
            if (value.length() < 6) {
                throw new FirebaseAuth.FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid.");
            }
            accounts.put(email, value);
        }
    }
}
