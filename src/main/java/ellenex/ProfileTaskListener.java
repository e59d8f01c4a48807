package ellenex;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import c5.d_2;
import c5.i_2;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.activity.profile.ProfileScreenActivity;
import com.sylevik.thirukkuralbook.activity.user.SignupActivity;

import p7.c0_2;
import p7.l_2;

import zd.g_2;

/**
 * Completion handler for the profile requests. Action 0 is delete, 1 is password, 2 is email, and
 * any other value reports the reset email.
 */
public final class ProfileTaskListener implements d_2 {
    public final int action;
    public final ProfileScreenActivity activity;

    public ProfileTaskListener(ProfileScreenActivity profileScreenActivity, int action) {
        this.action = action;
        this.activity = profileScreenActivity;
    }

    @Override
    public final void b(i_2 task) {
        int action = this.action;
        ProfileScreenActivity profileScreenActivity = this.activity;
        switch (action) {
            case 0:
                if (task.n()) {
                    try {
                        Toast.makeText(profileScreenActivity, "Your profile is deleted:( Create a account now!", 0).show();
                        // The signup screen is started before finish(), so it replaces the profile
                        // screen. Any exception in this block is only printed.
                        profileScreenActivity.startActivity(new Intent(profileScreenActivity, SignupActivity.class));
                        profileScreenActivity.finish();
                        View view = profileScreenActivity.progressView;
                        g_2.c(view);
                        // The progress view is hidden after finish() and only if nothing above
                        // threw.
                        view.setVisibility(8);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    Toast.makeText(profileScreenActivity, "Failed to delete your account!", 0).show();
                    View failedView = profileScreenActivity.progressView;
                    g_2.c(failedView);
                    failedView.setVisibility(8);
                    return;
                }
            case 1:
                if (task.n()) {
                    Toast.makeText(profileScreenActivity, "Password is updated, sign in with new password!", 0).show();
                    FirebaseAuth firebaseAuth = profileScreenActivity.firebaseAuth;
                    g_2.c(firebaseAuth);
                    firebaseAuth.d();
                    // stop the pending scheduled callback after signing out
                    c0_2 refresher = firebaseAuth.r;
                    if (refresher != null) {
                        l_2 scheduler = refresher.a;
                        scheduler.c.removeCallbacks(scheduler.d);
                    }
                } else {
                    Toast.makeText(profileScreenActivity, "Failed to update password!", 0).show();
                }
                // Reached from both outcomes, so the progress view is always hidden after a
                // password result.
                View passwordProgress = profileScreenActivity.progressView;
                g_2.c(passwordProgress);
                passwordProgress.setVisibility(8);
                return;
            case 2:
                if (task.n()) {
                    // The email messages use duration 1 (long), while the other messages use 0
                    // (short).
                    Toast.makeText(profileScreenActivity, "Email address is updated. Please sign in with new email id!", 1).show();
                    FirebaseAuth emailAuth = profileScreenActivity.firebaseAuth;
                    g_2.c(emailAuth);
                    emailAuth.d();
                    // stop the pending scheduled callback after signing out
                    c0_2 emailRefresher = emailAuth.r;
                    if (emailRefresher != null) {
                        l_2 emailScheduler = emailRefresher.a;
                        emailScheduler.c.removeCallbacks(emailScheduler.d);
                    }
                } else {
                    Toast.makeText(profileScreenActivity, "Failed to update email!", 1).show();
                }
                // Reached from both outcomes, matching the password case.
                View emailProgress = profileScreenActivity.progressView;
                g_2.c(emailProgress);
                emailProgress.setVisibility(8);
                return;
            default:
                // The reset outcome needs no extra steps, so a single toast picks one of the two
                // messages.
                Toast.makeText(profileScreenActivity, task.n() ? "Reset password email is sent!" : "Failed to send reset email!", 0).show();
                View resetProgress = profileScreenActivity.progressView;
                g_2.c(resetProgress);
                resetProgress.setVisibility(8);
                return;
        }
    }
}
