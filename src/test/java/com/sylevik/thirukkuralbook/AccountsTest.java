/*
 * Drives the login, signup, password reset and profile screens through Robolectric against the
 * shared FirebaseAuth instance, whose account map each test seeds and then inspects. Each test
 * taps buttons, reads the latest toast or field error, and checks which activity was started next
 * and whether the screen finished. Because the auth instance is one object shared by every test,
 * signOut runs after each test so that no test starts with a user signed in.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.follow;
import static testing.Screens.open;
import static testing.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.profile.ProfileScreenActivity;
import com.sylevik.thirukkuralbook.activity.user.LoginActivity;
import com.sylevik.thirukkuralbook.activity.user.ResetPasswordActivity;
import com.sylevik.thirukkuralbook.activity.user.SignupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * Runs after every test; without it a user signed in by one test would still be current in the
     * next, and the screens would take their signed-in path.
     */
    @After
    public void signOut() {
        auth.signOut();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Takes the oldest unread start intent off the shadow's queue, so a second call never sees it
     * again; returns the target class name, or null when nothing was started since the last call.
     */
    private static String started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Puts an email and password straight into the auth account map, so a test can sign in without
     * going through signup.
     */
    private void account(String email, String password) {
        auth.getAccounts().put(email, password);
    }

    @Test
    public void loginChecksItsFieldsAndThePassword() {
        account("reader@example.com", "secret12");
        LoginActivity login = open(LoginActivity.class);
        // Checks run in a fixed order: an empty email is reported first, then an empty password,
        // then the length rule, and only after that is the account itself tried.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter email address!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.email, "reader@example.com");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter password!", ShadowToast.getTextOfLatestToast());

        // "wrong" has five characters, so it is stopped by the minimum-length rule as an error on
        // the field, before any sign-in attempt.
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.minimum_password), ((EditText) login.findViewById(R.id.password)).getError().toString());
        // Fourteen characters pass the length rule, so this reaches sign-in, which fails against
        // the stored password: a toast, no current user and no new screen.
        type(login, R.id.password, "wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
        assertNull(auth.getCurrentUser());
        assertNull(started(login));

        // The right password signs in, opens HomeActivity and finishes the login screen.
        type(login, R.id.password, "secret12");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertEquals("reader@example.com", auth.getCurrentUser().getEmail());
    }

    @Test
    public void skipIsRememberedForTheNextStart() {
        LoginActivity login = open(LoginActivity.class);
        // The skip is persisted, so a later LoginActivity forwards straight to HomeActivity
        // without any tap.
        login.findViewById(R.id.skip_login).performClick();
        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        LoginActivity later = open(LoginActivity.class);
        assertEquals(HomeActivity.class.getName(), started(later));
    }

    @Test
    public void signUpValidatesCreatesAndSignsIn() {
        SignupActivity signup = open(SignupActivity.class);
        signup.findViewById(R.id.sign_up_button).performClick();
        assertEquals("Enter email address!", ShadowToast.getTextOfLatestToast());
        // Leading and trailing spaces must be trimmed, since the account is later found under the
        // bare address.
        type(signup, R.id.email, "  new@example.com ");
        signup.findViewById(R.id.sign_up_button).performClick();
        assertEquals("Enter password!", ShadowToast.getTextOfLatestToast());
        // Five digits are one short of the six-character minimum; the six digits in the next step
        // pass.
        type(signup, R.id.password, "12345");
        signup.findViewById(R.id.sign_up_button).performClick();
        assertEquals("Password too short, enter minimum 6 characters!", ShadowToast.getTextOfLatestToast());

        type(signup, R.id.password, "123456");
        signup.findViewById(R.id.sign_up_button).performClick();
        // A successful signup both creates the account and signs it in before HomeActivity opens.
        assertEquals("123456", auth.getAccounts().get("new@example.com"));
        assertEquals("new@example.com", auth.getCurrentUser().getEmail());
        assertEquals(HomeActivity.class.getName(), started(signup));

        // After signing out, signing up again with the same address must fail as a duplicate and
        // leave the screen where it is.
        auth.signOut();
        signup = open(SignupActivity.class);
        signup.findViewById(R.id.sign_up_button).performClick();
        type(signup, R.id.email, "new@example.com");
        type(signup, R.id.password, "another1");
        signup.findViewById(R.id.sign_up_button).performClick();
        assertEquals("Authentication failed. The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        assertNull(started(signup));
    }

    @Test
    public void signInFromSignUpShowsTheFormAfterASkip() {
        // Uses the same name for the preferences file and the key, leaving the state an earlier
        // skip would leave; even so, login opened from signup's sign-in button must show its form
        // rather than forward to HomeActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("isSkipEnabled", 0).edit().putBoolean("isSkipEnabled", true).commit();
        SignupActivity signup = open(SignupActivity.class);
        signup.findViewById(R.id.sign_in_button).performClick();
        LoginActivity login = follow(signup, LoginActivity.class);
        assertNull(started(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetMailForAKnownAddressOnly() {
        // Reset mails are counted per address in the auth instance's resetMails map; an address
        // with no account gets the failure toast.
        account("known@example.com", "secret12");
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals("Enter your registered email id", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.email, "known@example.com");
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals("We have sent you instructions to reset your password!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) auth.resetMails.get("known@example.com"));
        type(reset, R.id.email, "stranger@example.com");
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals("Failed to send reset email!", ShadowToast.getTextOfLatestToast());
        reset.findViewById(R.id.btn_back).performClick();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void profileChangesEmailAndPasswordAndDeletesTheAccount() {
        // With nobody signed in, the profile screen sends the reader to SignupActivity.
        assertEquals(SignupActivity.class.getName(), started(open(ProfileScreenActivity.class)));

        account("me@example.com", "secret12");
        auth.signIn("me@example.com", "secret12", null, null, false);
        ProfileScreenActivity profile = open(ProfileScreenActivity.class);
        assertEquals("me@example.com", text(profile.getWindow().getDecorView(), R.id.user_email));
        // Changing the email moves the stored password to the new key and removes the old key.
        type(profile, R.id.new_email, "me2@example.com");
        profile.findViewById(R.id.change_email_button).performClick();
        assertEquals("Email address is updated. Please sign in with new email id!", ShadowToast.getTextOfLatestToast());
        assertEquals("secret12", auth.getAccounts().get("me2@example.com"));
        assertFalse(auth.getAccounts().containsKey("me@example.com"));

        // Signs in again under the new address before reopening, so the screen has a current user
        // for the next change.
        auth.signIn("me2@example.com", "secret12", null, null, false);
        profile = open(ProfileScreenActivity.class);
        // "short" has five characters; the error goes on the field and the stored password stays
        // as it was.
        type(profile, R.id.new_password, "short");
        profile.findViewById(R.id.change_password_button).performClick();
        assertEquals("Password too short, enter minimum 6 characters", ((EditText) profile.findViewById(R.id.new_password)).getError().toString());
        assertEquals("secret12", auth.getAccounts().get("me2@example.com"));
        type(profile, R.id.new_password, "longer-secret");
        profile.findViewById(R.id.change_password_button).performClick();
        assertEquals("Password is updated, sign in with new password!", ShadowToast.getTextOfLatestToast());
        assertEquals("longer-secret", auth.getAccounts().get("me2@example.com"));

        auth.signIn("me2@example.com", "longer-secret", null, null, false);
        profile = open(ProfileScreenActivity.class);
        // Removal deletes the account, signs out and opens SignupActivity.
        profile.findViewById(R.id.remove_user_button).performClick();
        assertFalse(auth.getAccounts().containsKey("me2@example.com"));
        assertEquals(SignupActivity.class.getName(), started(profile));
        assertNull(auth.getCurrentUser());
    }
}
