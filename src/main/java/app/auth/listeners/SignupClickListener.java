/*
 * Handles the signup screen's buttons, chosen by the action passed at construction. Action 0 opens
 * password reset, action 1 opens login and finishes signup, and any other value trims the email
 * and password fields and validates them before creating a Firebase account. Validation stops at
 * the first failure and shows its message as a toast. On success the progress bar is shown, and
 * the create-user task's result goes to SignupCompleteListener, registered against the activity.
 * The activity's fields, progress bar and auth instance must be set before a click, since each is
 * checked for null.
 */
package app.auth.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.activity.user.LoginActivity;
import com.sylevik.thirukkuralbook.activity.user.ResetPasswordActivity;
import com.sylevik.thirukkuralbook.activity.user.SignupActivity;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.auth.CreateUserCall;

import signupcallbacks.SignupCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class SignupClickListener implements View.OnClickListener
{
  /**
   * Values other than 0 and 1 all reach the account-creation branch.
   */
  public final int action;
  public final SignupActivity activity;

  public SignupClickListener(SignupActivity activity, int action)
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
          int initialFlag = SignupActivity.initialFlag;
          try
          {
            // Signup is not finished here, so Back from reset returns to it.
            this.activity.startActivity(new Intent(this.activity, ResetPasswordActivity.class));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }

          return;
        }
      case 1:
        {
          int initialFlag = SignupActivity.initialFlag;
          try
          {
            // Passes FromActivity 1, so LoginActivity shows its form even after a skip. Signup is finished so it does not stay
            // behind login on the back stack.
            this.activity.startActivity((new Intent(this.activity, LoginActivity.class)).putExtra("FromActivity", 1));
            this.activity.finish();
          }
          catch (Exception e)
          {
            // Failures are only printed, leaving the user on signup.
            e.printStackTrace();
          }

          return;
        }
      default:
        {
          int initialFlag = SignupActivity.initialFlag;
          EditText emailInput = this.activity.emailField;
          Intrinsics.checkNotNull(emailInput);
          String rawEmail = emailInput.getText().toString();
          // Trim characters up to and including space from both ends
          int end = rawEmail.length() - 1;
          int start = 0;
          boolean startFound = false;
          while (start <= end)
          {
            // For "  ab ", start stops at 2 and end steps back from 4 to 3, giving "ab".
            boolean isBlank = Intrinsics.compare(rawEmail.charAt(!startFound ? start : end), 32) <= 0;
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

          final String email = rawEmail.subSequence(start, end + 1).toString();
          final EditText passwordInput = this.activity.passwordField;
          Intrinsics.checkNotNull(passwordInput);
          String rawPassword = passwordInput.getText().toString();
          // Same trimming for the password
          end = rawPassword.length() - 1;
          start = 0;
          startFound = false;
          while (start <= end)
          {
            // Because the password is trimmed, "  abcde " becomes five characters and fails the
            // length check below, and surrounding spaces never reach Firebase.
            boolean isBlank = Intrinsics.compare(rawPassword.charAt(!startFound ? start : end), 32) <= 0;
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

          String password = rawPassword.subSequence(start, end + 1).toString();
          String msgId;
          // Checks run in the order email, password, length, so only the first failure is
          // reported.
          if (TextUtils.isEmpty(email))
          {
            msgId = "Enter email address!";
          }
          else if (TextUtils.isEmpty(password))
          {
            msgId = "Enter password!";
          }
          else
          {
            // The minimum of 6 applies to the trimmed length, so "abc123" passes.
            if (password.length() >= 6)
            {
              View progressBar = this.activity.progressBar;
              Intrinsics.checkNotNull(progressBar);
              progressBar.setVisibility(View.VISIBLE);
              final FirebaseAuth auth = this.activity.auth;
              Intrinsics.checkNotNull(auth);
              // These checks cannot fail after the branches above. The create call then reads
              // tenantId and recaptchaToken from the same auth instance.
              Preconditions.checkNotEmpty(email);
              Preconditions.checkNotEmpty(password);
              (new CreateUserCall(auth, email, password)).run(auth, auth.tenantId, auth.recaptchaToken).addOnCompleteListener(this.activity, new SignupCompleteListener(this.activity));
              return;
            }

            msgId = "Password too short, enter minimum 6 characters!";
          }

          // Shows whichever validation message was chosen, since the success path returned
          // earlier.
          Toast.makeText(this.activity, msgId, Toast.LENGTH_SHORT).show();
          return;
        }
    }
  }
}
