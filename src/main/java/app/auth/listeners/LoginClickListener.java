/*
 * Routes every click on the login screen through one listener, choosing the branch by the integer
 * action fixed at construction. Action 0 stores a skip flag through the activity's preferences
 * editor, opens HomeActivity and finishes login. Action 1 opens signup and action 2 opens password
 * reset. Any other value reads the email and password fields and shows a toast if either is empty;
 * otherwise it shows the progress bar and starts a Firebase sign-in whose result goes to
 * LoginCompleteListener. The activity's editor, fields, progress bar and auth instance must be set
 * before a click, since each is checked for null.
 */
package app.auth.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.user.LoginActivity;
import com.sylevik.thirukkuralbook.activity.user.ResetPasswordActivity;
import com.sylevik.thirukkuralbook.activity.user.SignupActivity;

import com.google.android.gms.common.internal.Preconditions;

import logincallbacks.LoginCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener
{
  /**
   * Values other than 0, 1 and 2 all fall to the default sign-in branch.
   */
  public final int action;
  public final LoginActivity activity;

  public LoginClickListener(LoginActivity activity, int action)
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
          final SharedPreferences preferences = LoginActivity.skipPrefs;
          try
          {
            SharedPreferences.Editor editor = this.activity.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putBoolean("isSkipEnabled", true);
            editor = this.activity.prefsEditor;
            Intrinsics.checkNotNull(editor);
            // commit writes synchronously, so the flag is stored before HomeActivity is started.
            editor.commit();
            this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
            // Finishing removes login from the back stack, so Back from home does not return here.
            this.activity.finish();
          }
          catch (Exception e)
          {
            // Failures are only printed, and the user stays on the login screen.
            e.printStackTrace();
          }
        }

        return;
      }
      case 1:
      {
        {
          final SharedPreferences preferences = LoginActivity.skipPrefs;
          try
          {
            this.activity.startActivity(new Intent(this.activity, SignupActivity.class));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }

        return;
      }
      case 2:
      {
        {
          final SharedPreferences preferences = LoginActivity.skipPrefs;
          try
          {
            this.activity.startActivity(new Intent(this.activity, ResetPasswordActivity.class));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }

        return;
      }
      default:
        {
          {
            final SharedPreferences preferences = LoginActivity.skipPrefs;
            EditText field = this.activity.emailField;
            Intrinsics.checkNotNull(field);
            String email = field.getText().toString();
            field = this.activity.passwordField;
            Intrinsics.checkNotNull(field);
            String password = field.getText().toString();
            String msgId;
            // Email is checked first, so with both fields empty only the email prompt shows.
            // Fields are not trimmed here, so a lone space counts as filled.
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
              View progressBar = this.activity.progressBar;
              Intrinsics.checkNotNull(progressBar);
              progressBar.setVisibility(View.VISIBLE);
              final FirebaseAuth auth = this.activity.auth;
              Intrinsics.checkNotNull(auth);
              Preconditions.checkNotEmpty(email);
              Preconditions.checkNotEmpty(password);
              // The task listener is registered with the activity, so it is dropped when the
              // activity stops. The password is passed on to the completion listener.
              auth.signIn(email, password, auth.tenantId, null, false).addOnCompleteListener(
                this.activity,
                new LoginCompleteListener(21, this.activity, password)
              );
              // Returning here skips the toast, which runs only for a validation message.
              return;
            }

            Toast.makeText(this.activity, msgId, Toast.LENGTH_SHORT).show();
          }

          return;
        }
    }
  }
}
