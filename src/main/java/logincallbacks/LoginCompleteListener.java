/*
 * Built by the login screen with the typed password and run as the completion callback of a
 * Firebase task. It hides the screen's progress bar in every case, then branches on the task's
 * result. The password's length decides only how a failure is shown, not whether sign-in is tried.
 */
package logincallbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.user.LoginActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * End of a sign-in (id 21): on success the home screen opens and the login screen closes; on
 * failure a password under 6 characters is marked on its field, any other failure is reported.
 */
public final class LoginCompleteListener implements OnCompleteListener {
    public final int id;
    public final LoginActivity activity;
    public final String password;

    public LoginCompleteListener(int id, LoginActivity activity, String password) {
        this.id = id;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        activity.progressBar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        } else if (password.length() < 6) {
            // A failure with a 5-character password marks the field, while the same failure with 8
            // characters shows the general toast instead.
            activity.passwordField.setError(activity.getString(R.string.minimum_password));
        } else {
            Toast.makeText(activity, activity.getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
        }
    }
}
