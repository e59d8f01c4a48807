/*
 * Handles the reset-password screen's buttons, chosen by the action passed at construction. Action
 * 0 closes the screen. Any other value trims the email field and toasts if nothing is left;
 * otherwise it shows the progress bar and asks Firebase to send a reset email, passing the result
 * to SuccessListener.
 */
package app.auth.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.activity.user.ResetPasswordActivity;

import callbacks.SuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordClickListener implements View.OnClickListener
{
  public final int action;
  public final ResetPasswordActivity activity;

  public ResetPasswordClickListener(ResetPasswordActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.action)
    {
      case 0:
      {
        {
          int initialFlag = ResetPasswordActivity.initialFlag;
          // Finishing alone serves as the back action, and no email is read.
          this.activity.finish();
        }

        return;
      }
      default:
        {
          {
            int initialFlagCpy = ResetPasswordActivity.initialFlag;
            EditText emailInput = this.activity.emailField;
            Intrinsics.checkNotNull(emailInput);
            String text = emailInput.getText().toString();
            // Trim characters up to and including space from both ends
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            // If every character is blank, start passes end and the result is empty, which the
            // check below catches.
            while (start <= end)
            {
              boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
              if (!startFound)
              {
                if (!isBlank)
                {
                  startFound = true;
                }
                else
                {
                  start++;
                }
                continue;
              }
              if (!isBlank)
              {
                break;
              }
              end--;
            }

            String email = text.subSequence(start, end + 1).toString();
            if (TextUtils.isEmpty(email))
            {
              String msgId = "Enter your registered email id";
              Toast.makeText(this.activity.getApplication(), msgId, Toast.LENGTH_SHORT).show();
            }
            else
            {
              View progressBar = this.activity.progressBar;
              Intrinsics.checkNotNull(progressBar);
              progressBar.setVisibility(View.VISIBLE);
              final FirebaseAuth auth = this.activity.auth;
              Intrinsics.checkNotNull(auth);
              // No activity is passed to addOnCompleteListener, so unlike sign-in this listener is
              // not tied to the activity's lifecycle.
              auth.sendPasswordResetEmail(email).addOnCompleteListener(new SuccessListener(this.activity, 29));
            }
          }

          return;
        }
    }
  }
}
