/*
 * Stand-in for Firebase Auth's create-user call: run runs it.
 */
package com.google.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Task;

public final class CreateUserCall {
    private final FirebaseAuth auth;
    private final String email;
    private final String password;

    public CreateUserCall(FirebaseAuth auth, String email, String password) {
        this.auth = auth;
        this.email = email;
        this.password = password;
    }

    public Task run(FirebaseAuth auth, String tenantId, String recaptchaToken) {
        return this.auth.create(email, password);
    }
}
