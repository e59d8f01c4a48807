/*
 * Stand-in for Firebase Authentication (sign-in services are not rebuilt here): e-mail accounts
 * kept in memory. Each call completes at once: signing in with the right password, creating an
 * account (CreateUserCall), a reset mail for a known address, changing the e-mail or password or
 * deleting the account (through the API client), signing out.
 */
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.CompletedTask;
import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** e-mail address to password, for every account. */
    final Map<String, String> accounts = new HashMap<>();
    /** Reset mails sent, by address. */
    public final Map<String, Integer> resetMails = new HashMap<>();

    /**
     * Held only in memory, so a restart starts signed out, unlike real Firebase Auth, which keeps
     * the signed-in user across restarts.
     */
    public FirebaseUser currentUser;
    public String tenantId;
    public String recaptchaToken;
    public FirebaseApp app;
    public TokenRefresher tokenRefresher;
    public final AuthApiClient api = new AuthApiClient(this);

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        // The app is ignored and all apps share one instance, while the real call keeps one
        // instance per app.
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in with e-mail and password. */
    public Task signIn(String email, String password, String tenantId, String recaptchaToken, boolean reauthenticate) {
        if (!password.equals(accounts.get(email))) {
            return CompletedTask.done(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        }
        currentUser = new FirebaseUser(this, email);
        return CompletedTask.done(null);
    }

    /** Creates an account and signs it in. */
    public Task create(String email, String password) {
        if (accounts.containsKey(email)) {
            return CompletedTask.done(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return CompletedTask.done(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid."));
        }
        accounts.put(email, password);
        currentUser = new FirebaseUser(this, email);
        return CompletedTask.done(null);
    }

    /** Sends a password reset mail. */
    public Task sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(email)) {
            return CompletedTask.done(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        // Only counts the request, with no mail sent as the real service would.
        resetMails.merge(email, 1, Integer::sum);
        return CompletedTask.done(null);
    }

    /** Signs out. */
    public void signOut() {
        currentUser = null;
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
