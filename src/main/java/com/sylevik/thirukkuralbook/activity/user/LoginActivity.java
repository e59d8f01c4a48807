/*
 * Decides on start whether the login screen is needed, then builds it. A signed-in Firebase user,
 * or a stored skip flag when the launching intent carries no nonzero "FromActivity" extra, sends
 * the user to HomeActivity and finishes this activity. The layout and the four click handlers are
 * set up in every case. Each handler is a LoginClickListener given this activity and a number that
 * picks its action, and the views and FirebaseAuth are kept in public fields.
 */
package com.sylevik.thirukkuralbook.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;

import app.auth.listeners.LoginClickListener;

/**
 * Activity which displays a login screen to the user, offering registration as well.
 */
public final class LoginActivity extends AppCompatActivity {
    public static SharedPreferences skipPrefs;
    public SharedPreferences.Editor prefsEditor;
    public Boolean skipEnabled;
    
    public EditText emailField;

    public EditText passwordField;

    public ProgressBar progressBar;

    public Button signupButton;

    public Button loginButton;

    public Button resetPasswordButton;

    public FirebaseAuth auth;

    @Override
    public final void onCreate(Bundle bundle) {
        
        super.onCreate(bundle);
        
        
        // The file name and the key are both "isSkipEnabled". The field is static, so it holds the preferences object of the last instance created.
        skipPrefs = this.getSharedPreferences("isSkipEnabled", Context.MODE_PRIVATE);
        // An editor on the same preferences is kept for later writes; onCreate itself writes
        // nothing through it.
        this.prefsEditor = skipPrefs.edit();
        
        
        Intent intent;
        // getBoolean returns a primitive that defaults to false, so skipEnabled is never null and
        // stays false until the key is stored.
        this.skipEnabled = skipPrefs.getBoolean("isSkipEnabled", false);
        
        // check for current user
        this.auth = FirebaseAuth.getInstance();
        // finish() only schedules the close, so onCreate carries on and still inflates the layout
        // and attaches listeners after either redirect.
        if (this.auth.getCurrentUser() != null) {
            try {
                this.startActivity(new Intent(this, HomeActivity.class));
                this.finish();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if ((skipEnabled != null) && (skipEnabled)) {
            // A missing extra reads as 0, so while skipping is enabled, only a caller that passes
            // a nonzero "FromActivity", e.g. 1, keeps the login screen up.
            if (getIntent().getIntExtra("FromActivity", 0) == 0) {
                try {
                    intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        
        
        this.setContentView(R.layout.activity_login);
        
        
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.getDelegate().setSupportActionBar(toolbar);
        this.emailField = findViewById(R.id.email);

        this.passwordField = this.findViewById(R.id.password);
        this.progressBar = this.findViewById(R.id.progressBar);
        this.signupButton = this.findViewById(R.id.btn_signup);
        this.loginButton = this.findViewById(R.id.btn_login);
        this.resetPasswordButton = this.findViewById(R.id.btn_reset_password);
        // The skip view gets action 0; the signup, reset and login buttons below get 1, 2 and 3.
        findViewById(R.id.skip_login).setOnClickListener(new LoginClickListener(this, 0));
        this.auth = FirebaseAuth.getInstance();
        
        Button button = this.signupButton;
        button.setOnClickListener(new LoginClickListener(this, 1));
        
        button = this.resetPasswordButton;
        button.setOnClickListener(new LoginClickListener(this, 2));
        
        button = this.loginButton;
        button.setOnClickListener(new LoginClickListener(this, 3));
    }
}
