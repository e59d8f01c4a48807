/*
 * Stand-in for Firebase Auth's create-user call under its obfuscated name: b runs it.
 */
package o7;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Task;

public final class h0_2 {
    private final FirebaseAuth auth;
    private final String email;
    private final String password;

    public h0_2(FirebaseAuth auth, String email, String password) {
        this.auth = auth;
        this.email = email;
        this.password = password;
    }

    public Task b(FirebaseAuth auth, String tenantId, String recaptchaToken) {
        return this.auth.create(email, password);
    }
}
