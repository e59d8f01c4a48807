/*
 * Reacts to a finished profile auth task by showing a toast, adjusting the session and hiding the
 * profile screen's progress view, with the branch chosen by the code given at construction.
 * ProfileClickListener passes 0 for account deletion, 1 for a password update and 2 for an email
 * update; any other code reports on a reset-password email. Successful password and email changes
 * sign the user out and cancel the refresher's queued callback, while a successful deletion moves
 * to the signup screen.
 */
package ellenex;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.activity.profile.ProfileScreenActivity;
import com.sylevik.thirukkuralbook.activity.user.SignupActivity;

import com.google.firebase.auth.TokenRefresher;
import com.google.firebase.auth.RefreshScheduler;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileTaskListener implements OnCompleteListener {
    /**
     * Selects the branch in onComplete and stays fixed for the listener's life.
     */
    public final int action;
    public final ProfileScreenActivity activity;

    public ProfileTaskListener(ProfileScreenActivity profileScreenActivity, int action) {
        this.action = action;
        this.activity = profileScreenActivity;
    }

    @Override
    public final void onComplete(Task task) {
        int action = this.action;
        ProfileScreenActivity profileScreenActivity = this.activity;
        switch (action) {
            case 0:
                // On success the toast is shown and the signup screen started before finish(); the
                // progress view is hidden last, and any exception in this sequence is only
                // printed.
                if (task.isSuccessful()) {
                    try {
                        Toast.makeText(profileScreenActivity, "Your profile is deleted:( Create a account now!", Toast.LENGTH_SHORT).show();
                        profileScreenActivity.startActivity(new Intent(profileScreenActivity, SignupActivity.class));
                        profileScreenActivity.finish();
                        View view = profileScreenActivity.progressView;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // On failure the user stays on the profile screen, so only a toast and hiding
                    // the progress view are needed.
                    Toast.makeText(profileScreenActivity, "Failed to delete your account!", Toast.LENGTH_SHORT).show();
                    View failedView = profileScreenActivity.progressView;
                    Intrinsics.checkNotNull(failedView);
                    failedView.setVisibility(View.GONE);
                    return;
                }
            case 1:
                if (task.isSuccessful()) {
                    Toast.makeText(profileScreenActivity, "Password is updated, sign in with new password!", Toast.LENGTH_SHORT).show();
                    FirebaseAuth firebaseAuth = profileScreenActivity.firebaseAuth;
                    Intrinsics.checkNotNull(firebaseAuth);
                    firebaseAuth.signOut();
                    // stop the pending scheduled callback after signing out
                    TokenRefresher refresher = firebaseAuth.tokenRefresher;
                    // tokenRefresher may be null, in which case there is no queued callback to
                    // remove.
                    if (refresher != null) {
                        RefreshScheduler scheduler = refresher.scheduler;
                        scheduler.handler.removeCallbacks(scheduler.refresh);
                    }
                } else {
                    Toast.makeText(profileScreenActivity, "Failed to update password!", Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and failure, so the progress view is hidden in either
                // case.
                View passwordProgress = profileScreenActivity.progressView;
                Intrinsics.checkNotNull(passwordProgress);
                passwordProgress.setVisibility(View.GONE);
                return;
            case 2:
                if (task.isSuccessful()) {
                    // The email messages are long, while the other messages are short.
                    Toast.makeText(profileScreenActivity, "Email address is updated. Please sign in with new email id!", Toast.LENGTH_LONG).show();
                    FirebaseAuth emailAuth = profileScreenActivity.firebaseAuth;
                    Intrinsics.checkNotNull(emailAuth);
                    emailAuth.signOut();
                    // stop the pending scheduled callback after signing out
                    TokenRefresher emailRefresher = emailAuth.tokenRefresher;
                    if (emailRefresher != null) {
                        RefreshScheduler emailScheduler = emailRefresher.scheduler;
                        emailScheduler.handler.removeCallbacks(emailScheduler.refresh);
                    }
                } else {
                    Toast.makeText(profileScreenActivity, "Failed to update email!", Toast.LENGTH_LONG).show();
                }
                View emailProgress = profileScreenActivity.progressView;
                Intrinsics.checkNotNull(emailProgress);
                emailProgress.setVisibility(View.GONE);
                return;
            default:
                // Any code other than 0, 1 or 2 lands here; success and failure differ only in the
                // toast text.
                Toast.makeText(profileScreenActivity, task.isSuccessful() ? "Reset password email is sent!" : "Failed to send reset email!", Toast.LENGTH_SHORT).show();
                View resetProgress = profileScreenActivity.progressView;
                Intrinsics.checkNotNull(resetProgress);
                resetProgress.setVisibility(View.GONE);
                return;
        }
    }
}
