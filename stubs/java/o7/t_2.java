/*
 * Stand-in for Firebase Auth's update callback under its obfuscated name: after the e-mail or
 * password of the signed-in user changed.
 */
package o7;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.internal.firebase_auth_api.s_2;

public final class t_2 implements s_2.Callback {
    private final FirebaseAuth auth;

    public t_2(FirebaseAuth auth, int kind) {
        this.auth = auth;
    }

    @Override
    public void onSuccess(FirebaseUser user) {
        auth.f = user;
    }
}
