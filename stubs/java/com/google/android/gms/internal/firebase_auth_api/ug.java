/*
 * Stand-in for Firebase Auth's delete-user request under its obfuscated name.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

public final class ug extends s_2 {
    @Override
    void run(FirebaseAuth auth, Map<String, String> accounts) {
        accounts.remove(user.getEmail());
    }
}
