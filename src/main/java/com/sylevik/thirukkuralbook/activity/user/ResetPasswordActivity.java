/*
 * Shows the password reset form: it inflates the layout, keeps the email field, progress bar, both
 * buttons and a FirebaseAuth instance in public fields, and gives ResetPasswordClickListener
 * instances this activity with action 0 on the back button and 1 on the reset button.
 */
package com.sylevik.thirukkuralbook.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.R;

import app.auth.listeners.ResetPasswordClickListener;

/**
 * Activity which lets the user reset their password.
 */
public final class ResetPasswordActivity extends AppCompatActivity {
    public static int initialFlag = 0;

    public EditText emailField;

    public ProgressBar progressBar;

    public Button resetButton;

    public Button backButton;

    public FirebaseAuth auth;

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        this.setContentView(R.layout.activity_reset_password);
        this.emailField = this.findViewById(R.id.email);
        this.resetButton = this.findViewById(R.id.btn_reset_password);
        this.backButton = this.findViewById(R.id.btn_back);
        this.progressBar = this.findViewById(R.id.progressBar);
        this.auth = FirebaseAuth.getInstance();

        Button button = this.backButton;
        // The number passed with this activity is the only thing that tells the two listeners
        // apart.
        button.setOnClickListener(new ResetPasswordClickListener(this, 0));

        button = this.resetButton;
        button.setOnClickListener(new ResetPasswordClickListener(this, 1));

    }
}
