/*
 * Stand-in for FirebaseUser under its obfuscated name: D = getEmail, J = the Firebase app.
 */
package o7;

import com.google.firebase.auth.FirebaseAuth;

import appcore.AppContextHolder;

public class i_2 {
    final FirebaseAuth auth;
    String email;

    public i_2(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
    }

    public String D() {
        return email;
    }

    public AppContextHolder J() {
        return auth.a;
    }
}
