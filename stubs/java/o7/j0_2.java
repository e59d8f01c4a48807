/*
 * Stand-in for Firebase Auth's delete callback under its obfuscated name: the deleted user is
 * signed out.
 */
package o7;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.internal.firebase_auth_api.s_2;

public final class j0_2 implements s_2.Callback {
    private final FirebaseAuth auth;

    public j0_2(FirebaseAuth auth, FirebaseUser user) {
        this.auth = auth;
    }

    @Override
    public void onSuccess(FirebaseUser user) {
        auth.signOut();
    }
}
