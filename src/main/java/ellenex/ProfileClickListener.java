/*
 * Handles taps on the profile screen by reading its email or password field, checking the input,
 * and sending an email update, password update or account deletion for the given user through the
 * Firebase Auth API client. The constructor fixes one action code per listener, and onClick
 * switches on it. Each branch first shows the activity's progress view, then builds an auth
 * request carrying the user and a callback and executes it. Completion goes to a
 * ProfileTaskListener whose code maps back to the branch (email 2, password 1, delete 0). Rejected
 * input sets an error on the field and hides the progress view directly.
 */
package ellenex;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.CompletedTask;

import com.google.android.gms.internal.firebase_auth_api.AuthRequest;
import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;
import com.google.android.gms.internal.firebase_auth_api.DeleteUserRequest;
import com.google.android.gms.internal.firebase_auth_api.UpdateUserRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.sylevik.thirukkuralbook.activity.profile.ProfileScreenActivity;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.auth.DeleteUserCallback;
import com.google.firebase.auth.UpdateUserCallback;

import kotlin.jvm.internal.Intrinsics;

// action 0 updates the email, 1 updates the password, anything else deletes the account
public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed, so each button gets its own listener instance
     * with its own code.
     */
    public final int action;
    /**
     * Source of the email field, password field and progress view read on each click, and the
     * context passed on to the completion listener.
     */
    public final ProfileScreenActivity activity;
    /**
     * May be null; update and delete requests are sent only when it is not.
     */
    public final FirebaseUser user;

    public ProfileClickListener(ProfileScreenActivity profileScreenActivity, FirebaseUser user, int action) {
        this.action = action;
        this.activity = profileScreenActivity;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FirebaseUser user = this.user;
        ProfileScreenActivity profileScreenActivity = this.activity;
        switch (action) {
            case 0: {
                View progressView = profileScreenActivity.progressView;
                Intrinsics.checkNotNull(progressView);
                // Shown before any validation, so each branch that rejects input hides it again
                // itself.
                progressView.setVisibility(View.VISIBLE);
                if (user != null) {
                    TextView textView = profileScreenActivity.emailEditText;
                    Intrinsics.checkNotNull(textView);
                    // trim surrounding whitespace
                    String input = textView.getText().toString();
                    int end = input.length() - 1;
                    int start = 0;
                    boolean trimmingEnd = false;
                    while (start <= end) {
                        boolean isBlank = Intrinsics.compare(input.charAt(trimmingEnd ? end : start), 32) <= 0;
                        if (trimmingEnd) {
                            if (!isBlank) {
                                break;
                            }
                            end--;
                        } else if (!isBlank) {
                            trimmingEnd = true;
                        } else {
                            start++;
                        }
                    }
                    // Empty input leaves end at -1, so the loop never runs and subSequence(0, 0)
                    // is ""; all-blank input ends the same way once start passes end. Either case
                    // skips the request and falls to the check below.
                    if (!Intrinsics.areEqual(input.subSequence(start, end + 1).toString(), "")) {
                        EditText editText = profileScreenActivity.emailEditText;
                        Intrinsics.checkNotNull(editText);
                        // The field is read and trimmed a second time; this trimmed copy is the
                        // value actually sent as the new email.
                        String emailInput = editText.getText().toString();
                        int emailEnd = emailInput.length() - 1;
                        int emailStart = 0;
                        boolean emailTrimmingEnd = false;
                        while (emailStart <= emailEnd) {
                            boolean emailBlank = Intrinsics.compare(emailInput.charAt(emailTrimmingEnd ? emailEnd : emailStart), 32) <= 0;
                            if (emailTrimmingEnd) {
                                if (!emailBlank) {
                                    break;
                                }
                                emailEnd--;
                            } else if (!emailBlank) {
                                emailTrimmingEnd = true;
                            } else {
                                emailStart++;
                            }
                        }
                        String newEmail = emailInput.subSequence(emailStart, emailEnd + 1).toString();
                        // Both checkNotEmpty calls pass here because the trimmed text was just
                        // found non-empty; an empty string would make them throw
                        // IllegalArgumentException.
                        Preconditions.checkNotEmpty(newEmail);
                        // The auth instance is looked up for the user's own app, so its API client
                        // and app match the account being changed.
                        FirebaseAuth instance = FirebaseAuth.getInstance(user.getApp());
                        Preconditions.checkNotEmpty(newEmail);
                        // request the email change for the signed-in user
                        UpdateUserCallback callback = new UpdateUserCallback(instance, 0);
                        AuthApiClient api = instance.api;
                        // The second UpdateUserRequest argument differs by branch: 1 with the new
                        // email here, 2 with the new password below.
                        AuthRequest request = new UpdateUserRequest(newEmail, 1);
                        // The app, user and callback are all attached before execute is called;
                        // the delete branch below attaches no app.
                        request.setApp(instance.app);
                        request.setUser(user);
                        // The same callback is passed to setCallback() and also stored in
                        // request.callback, both before the request is handed to api.execute.
                        request.setCallback(callback);
                        request.callback = callback;
                        // Code 2 sends completion to the email handler, which shows the email
                        // messages, signs out on success and hides the progress view.
                        api.execute(request).addOnCompleteListener(new ProfileTaskListener(profileScreenActivity, 2));
                        return;
                    }
                }
                // Reached when the user is null or the trimmed email was empty; only an empty
                // value sets the "Enter email" error and hides the progress view.
                TextView emailView = profileScreenActivity.emailEditText;
                Intrinsics.checkNotNull(emailView);
                String input = emailView.getText().toString();
                int end = input.length() - 1;
                int start = 0;
                boolean trimmingEnd = false;
                while (start <= end) {
                    boolean isBlank = Intrinsics.compare(input.charAt(trimmingEnd ? end : start), 32) <= 0;
                    if (trimmingEnd) {
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    } else if (!isBlank) {
                        trimmingEnd = true;
                    } else {
                        start++;
                    }
                }
                if (Intrinsics.areEqual(input.subSequence(start, end + 1).toString(), "")) {
                    TextView errorView = profileScreenActivity.emailEditText;
                    Intrinsics.checkNotNull(errorView);
                    errorView.setError("Enter email");
                    View hiddenProgress = profileScreenActivity.progressView;
                    Intrinsics.checkNotNull(hiddenProgress);
                    hiddenProgress.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 1: {
                View progressView = profileScreenActivity.progressView;
                Intrinsics.checkNotNull(progressView);
                progressView.setVisibility(View.VISIBLE);
                if (user != null) {
                    // Same trimming as the email branch, applied to the password field.
                    TextView textView = profileScreenActivity.passwordEditText;
                    Intrinsics.checkNotNull(textView);
                    // trim surrounding whitespace
                    String input = textView.getText().toString();
                    int end = input.length() - 1;
                    int start = 0;
                    boolean trimmingEnd = false;
                    while (start <= end) {
                        boolean isBlank = Intrinsics.compare(input.charAt(trimmingEnd ? end : start), 32) <= 0;
                        if (trimmingEnd) {
                            if (!isBlank) {
                                break;
                            }
                            end--;
                        } else if (!isBlank) {
                            trimmingEnd = true;
                        } else {
                            start++;
                        }
                    }
                    // An empty or all-blank password skips both the length check and the request,
                    // ending at the "Enter password" check below.
                    if (!Intrinsics.areEqual(input.subSequence(start, end + 1).toString(), "")) {
                        TextView lengthView = profileScreenActivity.passwordEditText;
                        Intrinsics.checkNotNull(lengthView);
                        String lengthInput = lengthView.getText().toString();
                        int lengthEnd = lengthInput.length() - 1;
                        int lengthStart = 0;
                        boolean lengthTrimmingEnd = false;
                        while (lengthStart <= lengthEnd) {
                            boolean lengthBlank = Intrinsics.compare(lengthInput.charAt(lengthTrimmingEnd ? lengthEnd : lengthStart), 32) <= 0;
                            if (lengthTrimmingEnd) {
                                if (!lengthBlank) {
                                    break;
                                }
                                lengthEnd--;
                            } else if (!lengthBlank) {
                                lengthTrimmingEnd = true;
                            } else {
                                lengthStart++;
                            }
                        }
                        // Length is measured after trimming: "  abc12 " becomes "abc12", length 5,
                        // and is rejected, while "abc123" passes. Surrounding blanks never count
                        // toward the minimum of 6.
                        if (lengthInput.subSequence(lengthStart, lengthEnd + 1).toString().length() < 6) {
                            TextView errorView = profileScreenActivity.passwordEditText;
                            Intrinsics.checkNotNull(errorView);
                            errorView.setError("Password too short, enter minimum 6 characters");
                            View hiddenProgress = profileScreenActivity.progressView;
                            Intrinsics.checkNotNull(hiddenProgress);
                            hiddenProgress.setVisibility(View.GONE);
                            return;
                        }
                        EditText editText = profileScreenActivity.passwordEditText;
                        Intrinsics.checkNotNull(editText);
                        // Third read and trim of the field; the trimmed value, not the raw text,
                        // becomes the new password, so blanks typed at either end are dropped.
                        String passwordInput = editText.getText().toString();
                        int passwordEnd = passwordInput.length() - 1;
                        int passwordStart = 0;
                        boolean passwordTrimmingEnd = false;
                        while (passwordStart <= passwordEnd) {
                            boolean passwordBlank = Intrinsics.compare(passwordInput.charAt(passwordTrimmingEnd ? passwordEnd : passwordStart), 32) <= 0;
                            if (passwordTrimmingEnd) {
                                if (!passwordBlank) {
                                    break;
                                }
                                passwordEnd--;
                            } else if (!passwordBlank) {
                                passwordTrimmingEnd = true;
                            } else {
                                passwordStart++;
                            }
                        }
                        String newPassword = passwordInput.subSequence(passwordStart, passwordEnd + 1).toString();
                        Preconditions.checkNotEmpty(newPassword);
                        FirebaseAuth instance = FirebaseAuth.getInstance(user.getApp());
                        Preconditions.checkNotEmpty(newPassword);
                        // request the password change for the signed-in user
                        UpdateUserCallback callback = new UpdateUserCallback(instance, 0);
                        AuthApiClient api = instance.api;
                        AuthRequest request = new UpdateUserRequest(newPassword, 2);
                        request.setApp(instance.app);
                        request.setUser(user);
                        request.setCallback(callback);
                        request.callback = callback;
                        // Code 1 sends completion to the password handler, which signs out on
                        // success and hides the progress view either way.
                        api.execute(request).addOnCompleteListener(new ProfileTaskListener(profileScreenActivity, 1));
                        return;
                    }
                }
                // Reached when the user is null or the trimmed password was empty; only an empty
                // value sets the error and hides the progress view.
                TextView passwordView = profileScreenActivity.passwordEditText;
                Intrinsics.checkNotNull(passwordView);
                String input = passwordView.getText().toString();
                int end = input.length() - 1;
                int start = 0;
                boolean trimmingEnd = false;
                while (start <= end) {
                    boolean isBlank = Intrinsics.compare(input.charAt(trimmingEnd ? end : start), 32) <= 0;
                    if (trimmingEnd) {
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    } else if (!isBlank) {
                        trimmingEnd = true;
                    } else {
                        start++;
                    }
                }
                if (Intrinsics.areEqual(input.subSequence(start, end + 1).toString(), "")) {
                    TextView errorView = profileScreenActivity.passwordEditText;
                    Intrinsics.checkNotNull(errorView);
                    errorView.setError("Enter password");
                    View hiddenProgress = profileScreenActivity.progressView;
                    Intrinsics.checkNotNull(hiddenProgress);
                    hiddenProgress.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            default: {
                View progressView = profileScreenActivity.progressView;
                Intrinsics.checkNotNull(progressView);
                progressView.setVisibility(View.VISIBLE);
                if (user != null) {
                    // Deletion reads no field, so no validation runs before the request.
                    FirebaseAuth instance = FirebaseAuth.getInstance(user.getApp());
                    // request deletion of the signed-in user
                    DeleteUserCallback callback = new DeleteUserCallback(instance, user);
                    AuthApiClient api = instance.api;
                    AuthRequest request = new DeleteUserRequest();
                    request.setUser(user);
                    request.setCallback(callback);
                    request.callback = callback;
                    // The returned task is null-checked here but not in the update branches; when
                    // it is null no completion listener is attached.
                    CompletedTask task = api.execute(request);
                    if (task != null) {
                        // Code 0 selects the deletion handler, which opens the signup screen and
                        // finishes this activity on success.
                        task.addOnCompleteListener(new ProfileTaskListener(profileScreenActivity, 0));
                    }
                    return;
                }
                return;
            }
        }
    }
}
