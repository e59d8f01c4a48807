/*
 * Runs as the Firebase task's callback once the signup screen has asked to create an account. It
 * always hides the screen's progress bar first. It then either opens HomeActivity and finishes
 * signup so back does not return to it, or shows a short toast.
 */
package signupcallbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.user.SignupActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * End of an account creation: the new, signed-in user goes to the home screen; a failure is
 * reported.
 */
public final class SignupCompleteListener implements OnCompleteListener {
    public final SignupActivity activity;

    public SignupCompleteListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        activity.progressBar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        } else {
            // The toast adds the task's exception message to the fixed text, so the cause of the
            // failure is shown.
            Toast.makeText(activity, "Authentication failed. " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
