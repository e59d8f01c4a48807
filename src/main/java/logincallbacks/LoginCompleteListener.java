package logincallbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.user.LoginActivity;

import c5.d_2;
import c5.i_2;

/**
 * End of a sign-in (id 21): on success the home screen opens and the login screen closes; on
 * failure a password under 6 characters is marked on its field, any other failure is reported.
 */
public final class LoginCompleteListener implements d_2 {
    public final int id;
    public final LoginActivity activity;
    public final String password;

    public LoginCompleteListener(int id, LoginActivity activity, String password) {
        this.id = id;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void b(i_2 task) {
        activity.progressBar.setVisibility(View.GONE);
        if (task.n()) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        } else if (password.length() < 6) {
            activity.passwordField.setError(activity.getString(R.string.minimum_password));
        } else {
            Toast.makeText(activity, activity.getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
        }
    }
}
