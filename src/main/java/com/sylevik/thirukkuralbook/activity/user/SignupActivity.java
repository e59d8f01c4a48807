/*
 * Shows the sign-up form and wires its three buttons to SignupClickListener, each given this
 * activity and an action number: 0 for the reset-password button, 1 for sign-in and 2 for sign-up.
 * The email and password fields, progress bar, buttons and FirebaseAuth are kept in public fields,
 * and the progress bar is hidden each time the activity resumes.
 */
package com.sylevik.thirukkuralbook.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.R;

import app.auth.listeners.SignupClickListener;

/**
 * Activity which displays a sign-up screen to the user.
 */
public final class SignupActivity extends AppCompatActivity {
    public static int initialFlag = 0;

    public EditText emailField;

    public EditText passwordField;

    public ProgressBar progressBar;

    public FirebaseAuth auth;

    public Button signInButton;

    public Button signUpButton;

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        this.setContentView(R.layout.activity_signup);

        // Initialize Firebase Auth
        this.auth = FirebaseAuth.getInstance();
        this.signInButton = (Button) this.findViewById(R.id.sign_in_button);
        this.signUpButton = (Button) this.findViewById(R.id.sign_up_button);
        this.emailField = this.findViewById(R.id.email);
        this.passwordField = this.findViewById(R.id.password);
        this.progressBar = this.findViewById(R.id.progressBar);
        // The reset-password button is looked up only to attach its listener and is not kept in a
        // field.
        Button button = (Button) this.findViewById(R.id.btn_reset_password);
        button.setOnClickListener(
                (new SignupClickListener(this, 0)));
        button = this.signInButton;
        button.setOnClickListener(
                (new SignupClickListener(this, 1)));
        button = this.signUpButton;
        button.setOnClickListener(
                (new SignupClickListener(this, 2)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume follows onCreate, so progressBar is already set; hiding it here clears a
        // spinner left visible when the user comes back to this screen.
        this.progressBar.setVisibility(View.GONE);
    }
}
