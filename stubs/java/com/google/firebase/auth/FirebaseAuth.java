/*
 * Stand-in for Firebase Authentication (sign-in services are not rebuilt here): e-mail accounts
 * kept in memory. Each call completes at once: signing in with the right password (h), creating
 * an account (o7.h0_2), a reset mail for a known address (b), changing the e-mail or password or
 * deleting the account (e_3, the API), signing out (d). f is the signed-in user.
 */
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import appcore.AppContextHolder;
import c5.i_2;
import c5.w;
import com.google.android.gms.internal.firebase_auth_api.u_2;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** e-mail address to password, for every account. */
    final Map<String, String> accounts = new HashMap<>();
    /** Reset mails sent, by address. */
    public final Map<String, Integer> resetMails = new HashMap<>();

    public o7.i_2 f;
    public String i;
    public String m;
    public AppContextHolder a;
    public p7.c0_2 r;
    public final u_2 e_3 = new u_2(this);

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(AppContextHolder app) {
        return INSTANCE;
    }

    public o7.i_2 getCurrentUser() {
        return f;
    }

    /** Signs in with e-mail and password. */
    public i_2 h(String email, String password, String tenantId, String recaptchaToken, boolean reauthenticate) {
        if (!password.equals(accounts.get(email))) {
            return w.done(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        }
        f = new o7.i_2(this, email);
        return w.done(null);
    }

    /** Creates an account and signs it in. */
    public i_2 create(String email, String password) {
        if (accounts.containsKey(email)) {
            return w.done(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return w.done(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid."));
        }
        accounts.put(email, password);
        f = new o7.i_2(this, email);
        return w.done(null);
    }

    /** Sends a password reset mail. */
    public i_2 b(String email) {
        if (!accounts.containsKey(email)) {
            return w.done(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        resetMails.merge(email, 1, Integer::sum);
        return w.done(null);
    }

    /** Signs out. */
    public void d() {
        f = null;
    }

    public Map<String, String> getAccounts() {
        return accounts;
    }

    public static class FirebaseAuthException extends Exception {
        public final String errorCode;

        public FirebaseAuthException(String errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }
}
